package audio.mp3player.musicasgratis;

/**
 * Holds the titles shown while the drawer is open or closed; setUp must run before either show
 * method.
 */
class DrawerToggleHelper {
	private final android.support.v7.app.a actionBar;
	final MainActivity activity;
	private CharSequence drawerTitle, mainTitle;

	public DrawerToggleHelper(MainActivity activity) {
		this.activity = activity;
		actionBar = activity.g();
	}

	public void setUp() {
		actionBar.b(true);
		actionBar.a(false);
		// Both titles start as the activity title.
		drawerTitle = mainTitle = activity.getTitle();
	}

	public void showDrawerTitle() {
		actionBar.a(drawerTitle);
	}

	public void showMainTitle() {
		actionBar.a(mainTitle);
	}
}
