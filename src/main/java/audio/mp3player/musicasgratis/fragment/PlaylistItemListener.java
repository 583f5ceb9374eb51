package audio.mp3player.musicasgratis.fragment;

import android.view.View;

import unnamed.OnPlaylistListener;
import unnamed.Playlist;

/**
 * Records the tapped playlist before acting, because the menu and song view read selectedPlaylist.
 */
class PlaylistItemListener implements OnPlaylistListener {
    final FragmentPlaylist playlist;

    PlaylistItemListener(FragmentPlaylist playlist) {
        this.playlist = playlist;
    }

    @Override
    public void onPlaylistSongMenu(View view, Playlist clickedPlaylist) {
        playlist.selectedPlaylist = clickedPlaylist;
        playlist.showPlaylistMenu(view);
    }

    @Override
    public void onPlaylistSongClick(Playlist clickedPlaylist) {
        playlist.selectedPlaylist = clickedPlaylist;
        playlist.showPlaylistDetail(clickedPlaylist);
    }
}
