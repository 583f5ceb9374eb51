/*
 * Does the same as ShowAllMusicCallback: it opens screen 1 if the all-music fragment is missing,
 * then searches that fragment for the query.
 */
package audio.mp3player.musicasgratis;

import audio.mp3player.musicasgratis.fragment.FragmentAllMusic;

import unnamed.Callback;

class ShowAllMusicFilterCallback implements Callback{
	final MainActivity activity;
	final String query;
	ShowAllMusicFilterCallback(MainActivity activity, String query){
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
		// If the fragment is still missing after that, no search runs.
		if (fragment != null) {
			fragment.searchTracks(query);
		}
	}

}
