package audio.mp3player.musicasgratis.fragment;

import unnamed.Callback;
import unnamed.Playlist;

/**
 * A null playlist means a new one was created. That playlist is assumed to be last in the list
 * and to be non-empty.
 */
class SongRemovedTask implements Callback {
    final FragmentPlaylist fragment;
    final Playlist playlist;

    SongRemovedTask(FragmentPlaylist fragment, Playlist playlist) {
        this.fragment = fragment;
        this.playlist = playlist;
    }

    @Override
    public void onCallback() {
        fragment.refreshPlaylists();
        if (playlist == null) {
            fragment.activity
                    .showHomeItem(fragment.playlists.get(fragment
                            .playlists
                            .size() - 1));
        }
    }
}
