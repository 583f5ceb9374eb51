package audio.mp3player.musicasgratis;

import android.view.View;

/**
 * Forwards drawer events to the drawer toggle and swaps the title when the drawer settles.
 */
class DrawerListener implements android.support.v4.widget.t {

	final MainActivity activity;
	DrawerListener(MainActivity activity){
		this.activity = activity;
	}
	@Override
	public void a(int status) {
		activity.drawerToggle.a(status);
	}

	@Override
	public void a(View drawerView) {
		activity.drawerToggle.a(drawerView);
		activity.drawerHelper.showMainTitle();
		// The menu is rebuilt so it matches the new drawer state.
		activity.invalidateOptionsMenu(); // creates call to
											// onPrepareOptionsMenu()
	}

	@Override
	public void a(View drawerView, float slideOffset) {
		activity.drawerToggle.a(drawerView,slideOffset);
	}

	@Override
	public void b(View drawerView) {
		activity.drawerToggle.b(drawerView);
		activity.drawerHelper.showDrawerTitle();
		activity.invalidateOptionsMenu(); // creates call to
											// onPrepareOptionsMenu()
	}

}
