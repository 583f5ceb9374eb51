package audio.mp3player.musicasgratis.fragment;

import java.util.ArrayList;

import unnamed.LoadTaskListener;
import unnamed.Playlist;

/**
 * Saved tracks are loaded before playlists, and the playlist list is captured on the worker
 * thread.
 */
class PlaylistLoadCallback implements LoadTaskListener {
    private ArrayList<Playlist> playlists;
    final FragmentPlaylist playlist;

    PlaylistLoadCallback(FragmentPlaylist playlist) {
        this.playlist = playlist;
    }

    @Override
    public void onPreExecute() {
        playlist.activity.showLoading();
    }

    @Override
    public void doInBackground() {
        playlist.activity.playlistManager.loadSavedTracks(playlist.activity);
        playlist.activity.playlistManager.loadPlaylists(playlist.activity);
        playlists = playlist.activity.playlistManager.getPlaylists();
    }

    @Override
    public void onPostExecute() {
        playlist.activity.hideProgress();
        playlist.showPlaylists(playlists);
    }
}
