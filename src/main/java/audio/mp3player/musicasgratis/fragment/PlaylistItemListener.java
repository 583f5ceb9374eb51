/*
 * Handles playlist-row actions. The menu tap and the row tap both store the playlist as the
 * fragment's selected one first. The menu tap then opens the playlist menu, and the row tap opens
 * its detail view.
 */
package audio.mp3player.musicasgratis.fragment;

import android.view.View;

import unnamed.OnPlaylistListener;
import unnamed.Playlist;

class PlaylistItemListener implements OnPlaylistListener {
    final FragmentPlaylist fragment;

    PlaylistItemListener(FragmentPlaylist fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPlaylistMenu(View view, Playlist playlist) {
        fragment.selectedPlaylist = playlist;
        fragment.showPlaylistMenu(view);
    }

    @Override
    public void onPlaylistClick(Playlist playlist) {
        fragment.selectedPlaylist = playlist;
        fragment.showPlaylistDetail(playlist);
    }
}
