package com.ypyproductions.materialdialogs;

import android.content.DialogInterface;

/**
 * Passes a button press of the dialog to its ButtonCallback, when one is set.
 */
class DialogButtonListener implements DialogInterface.OnClickListener {
	final MaterialDialog dialog;

	DialogButtonListener(MaterialDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		// The callback is read at click time, so one set after build() still gets the presses.
		if (dialog.buttonCallback == null) {
			return;
		}
		// Other button ids, such as neutral, are ignored.
		if (which == DialogInterface.BUTTON_POSITIVE) {
			dialog.buttonCallback.onPositive(dialog);
		} else if (which == DialogInterface.BUTTON_NEGATIVE) {
			dialog.buttonCallback.onNegative(dialog);
		}
	}
}
