/*
 * Stores the theme picked in the dialog, closes the dialog and reapplies the theme.
 */
package audio.mp3player.musicasgratis;

import android.view.View;

import com.ypyproductions.materialdialogs.ListCallback;
import com.ypyproductions.materialdialogs.MaterialDialog;

import unnamed.Prefs;

class ThemeChoiceDialogListener implements ListCallback{
	final SettingActivity activity;
	ThemeChoiceDialogListener(SettingActivity activity){
		this.activity = activity;
	}
	@Override
	public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
		// Item 0 stores theme id 1 and item 1 stores id 2; any other index keeps the saved id, but
		// applyTheme still runs.
		if (which == 0) {
			Prefs.setThemeId(activity, 1);
		} else if (which == 1) {
			Prefs.setThemeId(activity, 2);
		}
		dialog.dismiss();
		activity.applyTheme(true);
	}

}
