package audio.mp3player.musicasgratis;

import android.view.View;

/**
 * Asks the playback side to switch between play and pause, of the song the small player shows.
 */
class TogglePlaybackClickListener implements View.OnClickListener {
	final MainActivity activity;
	TogglePlaybackClickListener(MainActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		activity.loadShownTrack();
		activity.sendServiceAction(".action.TOGGLE_PLAYBACK");
	}

}
