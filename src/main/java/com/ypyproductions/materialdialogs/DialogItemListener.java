package com.ypyproductions.materialdialogs;

import android.content.DialogInterface;
import android.widget.ListView;

/**
 * Passes the picked list item, its row view and its text to the dialog's ListCallback.
 */
class DialogItemListener implements DialogInterface.OnClickListener {
	final MaterialDialog dialog;

	DialogItemListener(MaterialDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		if (dialog.listener != null) {
			ListView list = dialog.dialog.getListView();
			// getChildAt takes a visible-row index: with first visible 3, item 5 is child 2. An
			// off-screen row gives null.
			dialog.listener.onSelection(dialog,
					list.getChildAt(which - list.getFirstVisiblePosition()), which,
					dialog.items[which]);
		}
	}
}
