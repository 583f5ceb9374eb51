/*
 * Connects a material dialog's two buttons to the app's own Callback interface, so callers pass
 * plain callbacks instead of writing a ButtonCallback.
 */
package audio.mp3player.musicasgratis;

import com.ypyproductions.materialdialogs.ButtonCallback;
import com.ypyproductions.materialdialogs.MaterialDialog;

import unnamed.Callback;

/**
 * Runs the positive or the negative callback of a confirm dialog; a null callback does nothing.
 */
class MaterialDialogClickListener implements ButtonCallback {
	final DBFragmentActivity activity;
	/**
	 * Either callback may be null; its button then runs nothing in this class.
	 */
	final Callback onPositive;
	final Callback onNegative;

	MaterialDialogClickListener(DBFragmentActivity activity, Callback onPositive,
			Callback onNegative) {
		this.activity = activity;
		this.onPositive = onPositive;
		this.onNegative = onNegative;
	}

	@Override
	public void onPositive(MaterialDialog dialog) {
		if (onPositive != null) {
			onPositive.onCallback();
		}
	}

	@Override
	public void onNegative(MaterialDialog dialog) {
		if (onNegative != null) {
			onNegative.onCallback();
		}
	}
}
