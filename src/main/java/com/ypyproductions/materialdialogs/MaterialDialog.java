package com.ypyproductions.materialdialogs;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;

/**
 * A dialog set up through named setters and made with build(): a title with an optional icon, a
 * message or a list of items, a positive and a negative button, with the app's colours and fonts
 * applied when it shows. Items go to the ListCallback, buttons to the ButtonCallback.
 */
public class MaterialDialog {
	final Context context;
	/**
	 * Colours use 0 for unset, and resource ids use 0 for none.
	 */
	int backgroundColor;
	int textColor;
	int positiveTextColor;
	int negativeTextColor;
	Typeface titleFont;
	Typeface contentFont;
	CharSequence[] items;
	ListCallback listener;
	ButtonCallback buttonCallback;
	private int titleRes;
	private int iconRes;
	private int messageRes;
	private int positiveTextRes;
	private int negativeTextRes;
	private boolean cancelable;
	AlertDialog dialog;

	public MaterialDialog(Context context) {
		this.context = context;
	}

	public void setBackgroundColor(int color) {
		backgroundColor = color;
	}

	public void setTitle(int titleRes) {
		this.titleRes = titleRes;
	}

	public void setIcon(int iconRes) {
		this.iconRes = iconRes;
	}

	public void setMessage(int messageRes) {
		this.messageRes = messageRes;
	}

	public void setItems(int arrayRes) {
		// Read at once. An unknown array id throws Resources.NotFoundException.
		items = context.getResources().getTextArray(arrayRes);
	}

	/**
	 * Colour of the title, the message and the list items.
	 */
	public void setTextColor(int color) {
		textColor = color;
	}

	public void setPositiveTextColor(int color) {
		positiveTextColor = color;
	}

	public void setNegativeTextColor(int color) {
		negativeTextColor = color;
	}

	public void setPositiveText(int textRes) {
		positiveTextRes = textRes;
	}

	public void setNegativeText(int textRes) {
		negativeTextRes = textRes;
	}

	public void setCancelable(boolean cancelable) {
		this.cancelable = cancelable;
	}

	/**
	 * The first font is used for the title and the buttons, the second for the content.
	 */
	public void setFonts(Typeface titleFont, Typeface contentFont) {
		this.titleFont = titleFont;
		this.contentFont = contentFont;
	}

	public void setListener(ListCallback listener) {
		this.listener = listener;
	}

	public void setButtonCallback(ButtonCallback buttonCallback) {
		this.buttonCallback = buttonCallback;
	}

	/**
	 * Call after the setters. Title, icon, message, items, buttons, cancelable and background are
	 * fixed here. Text colours and fonts are read when the dialog shows, and callbacks when it is
	 * clicked.
	 */
	public MaterialDialog build() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		if (titleRes != 0) {
			builder.setTitle(titleRes);
		}
		if (iconRes != 0) {
			builder.setIcon(iconRes);
		}
		if (messageRes != 0) {
			builder.setMessage(messageRes);
		}
		if (items != null) {
			builder.setItems(items, new DialogItemListener(this));
		}
		if (positiveTextRes != 0) {
			// Both buttons use the same listener type, which tells them apart by the button id.
			builder.setPositiveButton(positiveTextRes, new DialogButtonListener(this));
		}
		if (negativeTextRes != 0) {
			builder.setNegativeButton(negativeTextRes, new DialogButtonListener(this));
		}
		// Cancelable is false unless set, so back and outside taps then leave the dialog open.
		builder.setCancelable(cancelable);
		dialog = builder.create();
		if (backgroundColor != 0) {
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(backgroundColor));
		}
		// Styling waits for show because the title, message and button views are made then.
		dialog.setOnShowListener(new DialogStyleListener(this));
		return this;
	}

	/**
	 * Throws NullPointerException unless build() was called first.
	 */
	public void show() {
		dialog.show();
	}

	public void dismiss() {
		dialog.dismiss();
	}

	/**
	 * Thrown for a list layout the dialog's list helpers cannot handle.
	 */
	public static class NotImplementedException extends Error {
		public NotImplementedException(String message) {
			super(message);
		}
	}
}
