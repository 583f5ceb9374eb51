package com.ypyproductions.materialdialogs;

import android.view.View;

/**
 * Receives the item picked in a MaterialDialog list, with its index and text.
 */
public interface ListCallback {
	void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text);
}
