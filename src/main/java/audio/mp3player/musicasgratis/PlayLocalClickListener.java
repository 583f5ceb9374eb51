/*
 * Routes play button clicks to togglePlayback, which decides from the player's state whether to
 * start or pause.
 */
package audio.mp3player.musicasgratis;

import android.view.View;

/**
 * Plays or pauses the opened file.
 */
class PlayLocalClickListener implements View.OnClickListener {
	final PlayLocalActivity activity;

	PlayLocalClickListener(PlayLocalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.togglePlayback();
	}
}
