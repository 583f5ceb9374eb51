/*
 * Lets the settings theme row open the theme dialog through showThemeDialog on each tap.
 */
package audio.mp3player.musicasgratis;

import android.view.View;

/**
 * Opens the theme choice.
 */
class ThemeClickListener implements View.OnClickListener {
	final SettingActivity activity;

	ThemeClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.showThemeDialog();
	}
}
