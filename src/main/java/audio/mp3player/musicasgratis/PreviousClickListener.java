/*
 * Runs seedQueue first and then sends the PREVIOUS action through sendServiceAction, the same way
 * NextClickListener does.
 */
package audio.mp3player.musicasgratis;

import android.view.View;

class PreviousClickListener implements View.OnClickListener {
	final MainActivity activity;
	PreviousClickListener(MainActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		activity.seedQueue();
		activity.sendServiceAction(".action.PREVIOUS");
	}

}
