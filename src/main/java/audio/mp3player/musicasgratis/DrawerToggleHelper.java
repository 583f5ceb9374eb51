/*
 * Holds the support action bar and the titles shown as the drawer opens or closes.
 */
package audio.mp3player.musicasgratis;

import android.support.v7.app.ActionBar;

class DrawerToggleHelper {
	private final ActionBar actionBar;
	final MainActivity activity;
	private CharSequence drawerTitle, mainTitle;

	/**
	 * The support action bar is read here, so it must already be set on the activity.
	 */
	public DrawerToggleHelper(MainActivity activity) {
		this.activity = activity;
		actionBar = activity.getSupportActionBar();
	}

	public void setUp() {
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		// Both titles are captured once, so calling a show method before setUp sets a null title.
		drawerTitle = mainTitle = activity.getTitle();
	}

	public void showDrawerTitle() {
		actionBar.setTitle(drawerTitle);
	}

	public void showMainTitle() {
		actionBar.setTitle(mainTitle);
	}
}
