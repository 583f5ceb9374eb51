package audio.mp3player.musicasgratis;

import android.view.View;

import unnamed.LoadTaskListener;

/**
 * Reads every library list in the background: all tracks first (albums, artists and folders are
 * built from them), saved tracks before playlists, recent tracks last.
 */
class SplashLoadCallback implements LoadTaskListener{
	final SplashActivity activity;
	SplashLoadCallback(SplashActivity activity){
		this.activity = activity;
	}
	@Override
	public void onPreExecute() {
		
	}

	@Override
	public void doInBackground() {
    	activity.playlistManager.loadTracks(activity);
    	activity.playlistManager.loadSavedTracks(activity);
    	activity.playlistManager.loadPlaylists(activity);
    	activity.playlistManager.loadAlbums(activity);
    	activity.playlistManager.loadArtists(activity);
    	activity.playlistManager.loadFolders(activity);
    	activity.playlistManager.loadRecentAddedTracks(activity);
    	activity.playlistManager.loadRecentPlayedTracks(activity);
	}

	@Override
	public void onPostExecute() {
		// Runs after loading ends, where the view can be changed.
		activity.progressBar.setVisibility(View.INVISIBLE);
		activity.onDataLoaded();
	}

}
