/*
 * Forwards every drawer event to the activity's drawerToggle so the toggle icon tracks the drawer.
 * On open or close it also swaps the action bar title and rebuilds the options menu.
 */
package audio.mp3player.musicasgratis;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

class DrawerListener implements DrawerLayout.DrawerListener {

	final MainActivity activity;
	DrawerListener(MainActivity activity){
		this.activity = activity;
	}
	@Override
	public void onDrawerStateChanged(int status) {
		activity.drawerToggle.onDrawerStateChanged(status);
	}

	@Override
	public void onDrawerOpened(View drawerView) {
		activity.drawerToggle.onDrawerOpened(drawerView);
		// Opening shows mainTitle and closing shows drawerTitle; DrawerToggleHelper.setUp sets
		// both to the same title.
		activity.drawerHelper.showMainTitle();
		activity.invalidateOptionsMenu(); // creates call to
											// onPrepareOptionsMenu()
	}

	@Override
	public void onDrawerSlide(View drawerView, float slideOffset) {
		activity.drawerToggle.onDrawerSlide(drawerView,slideOffset);
	}

	@Override
	public void onDrawerClosed(View drawerView) {
		activity.drawerToggle.onDrawerClosed(drawerView);
		activity.drawerHelper.showDrawerTitle();
		activity.invalidateOptionsMenu(); // creates call to
											// onPrepareOptionsMenu()
	}

}
