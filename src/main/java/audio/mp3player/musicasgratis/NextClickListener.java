/*
 * Runs seedQueue first and then sends the NEXT action through sendServiceAction, so the queue step
 * always comes before the skip.
 */
package audio.mp3player.musicasgratis;

import android.view.View;

class NextClickListener implements View.OnClickListener {
	final MainActivity activity;
	NextClickListener(MainActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		activity.seedQueue();
		activity.sendServiceAction(".action.NEXT");
	}

}
