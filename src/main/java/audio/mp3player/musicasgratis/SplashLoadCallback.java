package audio.mp3player.musicasgratis;

import android.view.View;

import unnamed.TaskListener;

/**
 * Reads every library list in the background, with all tracks and recent tracks read last.
 */
class SplashLoadCallback implements TaskListener{
	final SplashActivity activity;
	SplashLoadCallback(SplashActivity activity){
		this.activity = activity;
	}
	@Override
	public void onPreExecute() {
		
	}

	@Override
	public void onDoInBackground() {
    	activity.playlistManager.readPlaylists(activity);
    	activity.playlistManager.readFavorites(activity);
    	activity.playlistManager.readAlbums(activity);
    	activity.playlistManager.readArtists(activity);
    	activity.playlistManager.readGenres(activity);
    	activity.playlistManager.readFolders(activity);
    	activity.playlistManager.readAllTracks(activity);
    	activity.playlistManager.readRecentTracks(activity);
	}

	@Override
	public void onPostExecute() {
		// Runs after loading ends, where the view can be changed.
		activity.progressBar.setVisibility(View.INVISIBLE);
		activity.onDataLoaded();
	}

}
