package com.ypyproductions.materialdialogs;

/**
 * Receives the positive and negative button presses of a MaterialDialog.
 */
public interface ButtonCallback {
	/**
	 * Called only when the dialog was built with a positive button text.
	 */
	void onPositive(MaterialDialog dialog);

	void onNegative(MaterialDialog dialog);
}
