/*
 * Calls the activity's openPlayer whenever the attached view is clicked.
 */
package audio.mp3player.musicasgratis;

import android.view.View;

class MainActionClickListener implements View.OnClickListener {
	final MainActivity activity;
	MainActionClickListener(MainActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		activity.openPlayer();
	}

}
