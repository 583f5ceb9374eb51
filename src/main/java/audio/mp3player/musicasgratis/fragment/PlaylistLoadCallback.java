/*
 * Load-task steps for the playlist screen. It shows loading, loads saved tracks and then playlists
 * in the background step, and hands the resulting list to the fragment after hiding progress.
 */
package audio.mp3player.musicasgratis.fragment;

import java.util.ArrayList;

import unnamed.LoadTaskListener;
import unnamed.Playlist;

class PlaylistLoadCallback implements LoadTaskListener {
    /**
     * Captured in doInBackground and read in onPostExecute, so the fragment shows exactly the list
     * fetched during this load.
     */
    private ArrayList<Playlist> playlists;
    final FragmentPlaylist fragment;

    PlaylistLoadCallback(FragmentPlaylist fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPreExecute() {
        fragment.activity.showLoading();
    }

    @Override
    public void doInBackground() {
        fragment.activity.playlistManager.loadSavedTracks(fragment.activity);
        fragment.activity.playlistManager.loadPlaylists(fragment.activity);
        playlists = fragment.activity.playlistManager.getPlaylists();
    }

    @Override
    public void onPostExecute() {
        fragment.activity.hideProgress();
        fragment.showPlaylists(playlists);
    }
}
