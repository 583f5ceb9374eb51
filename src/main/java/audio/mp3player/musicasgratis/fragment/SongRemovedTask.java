package audio.mp3player.musicasgratis.fragment;

import unnamed.Callback;
import unnamed.Playlist;

/**
 * A null item means a new playlist was created. That playlist is assumed to be last in the list
 * and to be non-empty.
 */
class SongRemovedTask implements Callback {
    final FragmentPlaylist playlist;
    final Playlist song;

    SongRemovedTask(FragmentPlaylist playlist, Playlist item) {
        this.playlist = playlist;
        this.song = item;
    }

    @Override
    public void onCallback() {
        playlist.refreshPlaylists();
        if (song == null) {
            playlist.activity
                    .showHomeItem(playlist.playlists.get(playlist
                            .playlists
                            .size() - 1));
        }
    }
}
