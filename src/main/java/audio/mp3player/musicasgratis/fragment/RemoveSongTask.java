package audio.mp3player.musicasgratis.fragment;

import unnamed.Callback;
import unnamed.MusicLibrary;
import unnamed.Playlist;

/**
 * Deletes a playlist. Its home entry is hidden first, then it is removed from the library and the
 * list is redrawn.
 */
class RemoveSongTask implements Callback {
    final FragmentPlaylist playlist;
    final Playlist song;

    RemoveSongTask(FragmentPlaylist playlist, Playlist item) {
        this.playlist = playlist;
        this.song = item;
    }

    @Override
    public void onCallback() {
        playlist.activity.hideHomeItem(song);
        MusicLibrary.getInstance().deletePlaylist(playlist.activity, song);
        if (playlist.playlistAdapter != null) {
            playlist.playlistAdapter.notifyDataSetChanged();
        }
    }
}
