/*
 * Runs a track search in the all-music fragment, first opening screen 1 when that fragment does
 * not exist yet.
 */
package audio.mp3player.musicasgratis;

import audio.mp3player.musicasgratis.fragment.FragmentAllMusic;

import unnamed.Callback;

class ShowAllMusicCallback implements Callback {
	final MainActivity activity;
	final String query;
	ShowAllMusicCallback(MainActivity activity, String query){
		this.activity = activity;
		this.query = query;
	}
	@Override
	public void onCallback() {
		if (activity.getAllMusicFragment() == null) {
			activity.showMenuScreen(1);
		}
		FragmentAllMusic fragment = activity
				.getAllMusicFragment();
		// If opening the screen still leaves no fragment, the query is dropped.
		if (fragment != null) {
			fragment.searchTracks(query);
		}
	}

}
