/*
 * Set by MaterialDialog.build as the AlertDialog's show listener, it reads the colours and fonts
 * stored on the MaterialDialog and pushes them onto the title, the message and both buttons.
 */
package com.ypyproductions.materialdialogs;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

/**
 * Applies the dialog's text colours and fonts once its views exist, that is when it shows.
 */
class DialogStyleListener implements DialogInterface.OnShowListener {
	final MaterialDialog dialog;

	DialogStyleListener(MaterialDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onShow(DialogInterface dialogInterface) {
		AlertDialog alert = dialog.dialog;
		// The title id comes from the appcompat library because the dialog is an appcompat
		// AlertDialog; a view or button absent from the layout comes back null, and style skips
		// it.
		TextView title = (TextView) alert.findViewById(android.support.v7.appcompat.R.id.alertTitle);
		TextView message = (TextView) alert.findViewById(android.R.id.message);
		style(title, dialog.textColor, dialog.titleFont);
		style(message, dialog.textColor, dialog.contentFont);
		style(alert.getButton(DialogInterface.BUTTON_POSITIVE), dialog.positiveTextColor,
				dialog.titleFont);
		style(alert.getButton(DialogInterface.BUTTON_NEGATIVE), dialog.negativeTextColor,
				dialog.titleFont);
	}

	/**
	 * A colour of 0 or a null font means unset, so the view keeps its theme value; with textColor
	 * 0 and a titleFont set, only the typeface changes.
	 */
	private void style(TextView view, int color, Typeface font) {
		if (view == null) {
			return;
		}
		if (color != 0) {
			view.setTextColor(color);
		}
		if (font != null) {
			view.setTypeface(font);
		}
	}
}
