/*
 * Callback that removes the playlist given at construction. It hides the playlist's home item,
 * deletes the playlist through MusicLibrary, then redraws the fragment's playlist adapter if one
 * exists.
 */
package audio.mp3player.musicasgratis.fragment;

import unnamed.Callback;
import unnamed.MusicLibrary;
import unnamed.Playlist;

class RemoveSongTask implements Callback {
    final FragmentPlaylist fragment;
    final Playlist playlist;

    RemoveSongTask(FragmentPlaylist fragment, Playlist playlist) {
        this.fragment = fragment;
        this.playlist = playlist;
    }

    @Override
    public void onCallback() {
        fragment.activity.hideHomeItem(playlist);
        MusicLibrary.getInstance().deletePlaylist(fragment.activity, playlist);
        if (fragment.playlistAdapter != null) {
            fragment.playlistAdapter.notifyDataSetChanged();
        }
    }
}
