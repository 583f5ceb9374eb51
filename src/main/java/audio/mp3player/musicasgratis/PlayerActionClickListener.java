/*
 * One instance per button; each click hands its fixed action string to sendServiceAction without
 * checking the playback state.
 */
package audio.mp3player.musicasgratis;

import android.view.View;

/**
 * Sends one music service action, such as ".action.NEXT".
 */
class PlayerActionClickListener implements View.OnClickListener {
	final DBFragmentActivity activity;
	final String action;

	PlayerActionClickListener(DBFragmentActivity activity, String action) {
		this.activity = activity;
		this.action = action;
	}

	@Override
	public void onClick(View view) {
		activity.sendServiceAction(action);
	}
}
