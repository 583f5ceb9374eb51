/*
 * Takes the last playlist held by the playlist manager and passes it to the home fragment's
 * addPlaylist. An empty list makes get(-1) throw IndexOutOfBoundsException.
 */
package audio.mp3player.musicasgratis.fragment;

import java.util.ArrayList;

import unnamed.Callback;
import unnamed.Playlist;

class PlayLastSongTask implements Callback {
    final HomeLoadListener owner;

    PlayLastSongTask(HomeLoadListener homeLoadListener) {
        this.owner = homeLoadListener;
    }

    @Override
    public void onCallback() {
        ArrayList<Playlist> playlists = owner.fragment.activity.playlistManager.getPlaylists();
        owner.fragment.addPlaylist(playlists.get(playlists.size() - 1));
    }
}
