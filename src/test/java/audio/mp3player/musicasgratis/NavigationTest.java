/*
 * Drives MainActivity and SplashActivity through Robolectric with clicks, back-key presses and
 * dialog buttons. It then checks fragments found by tag, the action-bar title, the latest dialog
 * from ShadowDialog, the intents the activities started and the default shared preferences. TAGS
 * and SCREENS are parallel arrays indexed like the drawer rows and the home tiles, so index i
 * gives a fragment tag, its class and, through Entity.menuTitles, its title. back() sends a
 * key-down and then lets 100 ms pass, and likedDialog builds on it. The rating state sits in the
 * "voto" count and the "votado" flag, which carry over between activities started within one test.
 */
package audio.mp3player.musicasgratis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import audio.mp3player.musicasgratis.fragment.FragmentAlbum;
import audio.mp3player.musicasgratis.fragment.FragmentAllMusic;
import audio.mp3player.musicasgratis.fragment.FragmentArtist;
import audio.mp3player.musicasgratis.fragment.FragmentFavorite;
import audio.mp3player.musicasgratis.fragment.FragmentFolder;
import audio.mp3player.musicasgratis.fragment.FragmentPlaylist;
import audio.mp3player.musicasgratis.fragment.FragmentRecentAddMusic;
import audio.mp3player.musicasgratis.fragment.FragmentRecentPlayMusic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.Entity;
import unnamed.Track;

/**
 * The main screen's own navigation: each library screen from the drawer and from a home tile and
 * back to home, the exit confirm dialog, the double back exit with the rating prompt, the about
 * dialog and the action-bar search.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /**
     * Fragment tags in drawer and home-tile order; TAGS[i] goes with SCREENS[i] and
     * Entity.menuTitles[i].
     */
    private static final String[] TAGS = { "TAG_ALL_MUSIC", "TAG_ARTIST", "TAG_ALBUM", "TAG_FOLDER",
            "TAG_RECENT_PLAY", "TAG_RECENTLY_ADD", "TAG_PLAYLIST", "TAG_FAVORITE" };

    /**
     * The fragment class expected under the tag at the same index.
     */
    private static final Class<?>[] SCREENS = { FragmentAllMusic.class, FragmentArtist.class,
            FragmentAlbum.class, FragmentFolder.class, FragmentRecentPlayMusic.class,
            FragmentRecentAddMusic.class, FragmentPlaylist.class, FragmentFavorite.class };

    /**
     * A fixed 360 by 800 dp screen makes the card position measured at start repeatable each time
     * the loop returns to home.
     */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void everyScreenOpensFromDrawerAndTileAndBackShowsHome() throws Exception {
        TestApp.library();
        MainActivity main = TestApp.startMain().get();
        LinearLayout drawer = (LinearLayout) main.findViewById(R.id.layout_menu);
        // Ten drawer rows are expected, but only the first eight, the ones matching TAGS, are
        // clicked.
        assertEquals(10, drawer.getChildCount());
        // The second card's left edge at start is the reference every return to home must match,
        // so a card list left out of place fails.
        int cardLeft = cards(main).getChildAt(1).getLeft();
        for (int i = 0; i < TAGS.length; i++) {
            drawer.getChildAt(i).findViewById(R.id.layout_root).performClick();
            // Lets the click's pending work run, so the screen has been shown before the checks.
            TestApp.idle();
            assertScreenShown(main, i);
            back(main);
            assertHomeShown(main, i, cardLeft);

            // The same screen is then opened from the home tile at the same index.
            homeGrid(main).getChildAt(i).findViewById(R.id.layout_root).performClick();
            TestApp.idle();
            assertScreenShown(main, i);
            back(main);
            assertHomeShown(main, i, cardLeft);
        }
    }

    @Test
    public void exitDialogYesExitsAndNoOffersMoreAppsOrRating() throws Exception {
        TestApp.library();
        // Back on a screen that plays nothing (the splash) asks before exiting.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Button texts are read from resources so that the dialog's negative button can be told
        // apart by its text.
        String moreApps = splash.getString(R.string.title_more_apps);
        String rateUs = splash.getString(R.string.title_rate_us);
        // The negative button follows a random number: ask until both kinds came up.
        boolean sawMoreApps = false;
        boolean sawRateUs = false;
        // Runs at most 200 rounds and stops once both kinds have appeared. With the button chosen
        // at random, both kinds are all but certain to show well within that many.
        for (int i = 0; i < 200 && !(sawMoreApps && sawRateUs); i++) {
            AlertDialog dialog = exitDialog(splash);
            assertEquals(splash.getString(R.string.info_close_app), message(dialog));
            String negative = dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString();
            // Each kind of button is clicked only the first time it appears. Later dialogs of a
            // kind already seen are just dismissed.
            if (negative.equals(moreApps) && !sawMoreApps) {
                sawMoreApps = true;
                click(dialog, DialogInterface.BUTTON_NEGATIVE);
                Intent store = shadowOf(splash).getNextStartedActivity();
                assertEquals(Intent.ACTION_VIEW, store.getAction());
                // More apps opens a store search web page with ACTION_VIEW.
                assertTrue(store.getDataString().startsWith("https://play.google.com/store/search"));
            } else if (negative.equals(rateUs) && !sawRateUs) {
                sawRateUs = true;
                click(dialog, DialogInterface.BUTTON_NEGATIVE);
                AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
                assertTrue(rate.isShowing());
                assertEquals(splash.getString(R.string.info_avaliar), message(rate));
                // "Rate" saves the vote and opens the store app's page.
                click(rate, DialogInterface.BUTTON_NEGATIVE);
                Intent market = shadowOf(splash).getNextStartedActivity();
                // The market link is built from the package name, so it points at this app's own
                // page.
                assertEquals("market://details?id=" + splash.getPackageName(), market.getDataString());
                assertTrue(prefs(splash).getBoolean("votado", false));
                // On a device with no store app, "Rate" opens nothing and the app goes on.
                shadowOf(splash.getApplication()).checkActivities(true);
                // checkActivities(true) makes Robolectric refuse intents that no installed
                // activity resolves, so the market link cannot start. showRateDialog is called
                // directly to bring the rate dialog back.
                splash.showRateDialog(2);
                click((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_NEGATIVE);
                assertNull(shadowOf(splash).getNextStartedActivity());
                // The check is switched off again so that later rounds of the loop can start
                // activities as before.
                shadowOf(splash.getApplication()).checkActivities(false);
            } else {
                assertTrue(negative.equals(moreApps) || negative.equals(rateUs));
                dialog.dismiss();
            }
            // Whichever button was pressed, the exit dialog closes and the splash keeps running.
            // Only the positive button, pressed after the loop, exits.
            assertFalse(dialog.isShowing());
            assertFalse(splash.isFinishing());
        }
        assertTrue(sawMoreApps && sawRateUs);

        click(exitDialog(splash), DialogInterface.BUTTON_POSITIVE);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backTwiceExitsAndTheThirdExitAsksForARating() throws Exception {
        TestApp.library();
        // Two full double-back exits. Each one raises "voto" by one, first to 1 and then to 2.
        for (int exit = 1; exit <= 2; exit++) {
            MainActivity main = TestApp.startMain().get();
            back(main);
            // The first press only shows the toast and keeps the activity open.
            assertEquals(main.getString(R.string.info_press_again_to_exit), ShadowToast.getTextOfLatestToast());
            assertFalse(main.isFinishing());
            back(main);
            assertTrue(main.isFinishing());
            assertEquals(exit, prefs(main).getInt("voto", 0));
        }

        // Third exit with no vote: the "liked it?" question instead of the exit.
        MainActivity main = TestApp.startMain().get();
        // With "voto" at 2 and no "votado", the double back brings up the liked-it question
        // instead of exiting.
        AlertDialog liked = likedDialog(main);
        assertFalse(main.isFinishing());
        // This exit does not raise the count, so it stays at 2.
        assertEquals(2, prefs(main).getInt("voto", 0));
        // "Yes" opens the rate dialog.
        click(liked, DialogInterface.BUTTON_POSITIVE);
        AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        assertEquals(main.getString(R.string.info_avaliar), message(rate));
        // The rate dialog is dismissed so that the next double back can raise the question again
        // on the same activity.
        rate.dismiss();
        // "No" opens the rating dialog: cancel exits without a vote, so the next start asks
        // again, and there its button saves the vote and exits.
        click(likedDialog(main), DialogInterface.BUTTON_NEGATIVE);
        // btn_cancel is a view inside the rating dialog, not an AlertDialog button, so it is found
        // by id.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        assertTrue(main.isFinishing());
        assertFalse(prefs(main).getBoolean("votado", false));

        // A new MainActivity still has "votado" false, so it asks the question again.
        main = TestApp.startMain().get();
        liked = likedDialog(main);
        click(liked, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(liked.isShowing());
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
        // btn_login is the rating dialog's confirm button: the asserts below expect it to set
        // "votado" and exit.
        rating.findViewById(R.id.btn_login).performClick();
        assertTrue(prefs(main).getBoolean("votado", false));
        assertTrue(main.isFinishing());
    }

    @Test
    public void aboutDialogItemsOpenMailWebsiteFacebookAndStore() throws Exception {
        TestApp.library();
        MainActivity main = TestApp.startMain().get();

        // Item 0 wraps a mailto SENDTO intent in a chooser.
        Intent mail = aboutItem(main, 0);
        assertEquals(Intent.ACTION_CHOOSER, mail.getAction());
        Intent sendTo = mail.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, sendTo.getAction());
        assertEquals("mailto", sendTo.getData().getScheme());

        String[] headers = { main.getString(R.string.title_website), main.getString(R.string.title_facebook) };
        Intent page = null;
        // Items 1 and 2 open ShowUrlActivity with an https url and the header shown as its title.
        // page keeps the last one, the Facebook item.
        for (int i = 1; i <= 2; i++) {
            page = aboutItem(main, i);
            assertEquals(ShowUrlActivity.class.getName(), page.getComponent().getClassName());
            assertTrue(page.getStringExtra("url").startsWith("https://"));
            assertEquals(headers[i - 1], page.getStringExtra("KEY_HEADER"));
        }
        // The page is titled by its header, and its loading view goes once the page finishes.
        ShowUrlActivity web = Robolectric.buildActivity(ShowUrlActivity.class, page).setup().get();
        // The header extra becomes the action-bar title.
        assertEquals(headers[1], web.getSupportActionBar().getTitle().toString());
        WebView webView = (WebView) web.findViewById(R.id.webview);
        assertEquals(page.getStringExtra("url"), shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, web.loadingView.getVisibility());
        // onPageFinished is called by hand through the shadow's client, because Robolectric's
        // WebView loads nothing.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, page.getStringExtra("url"));
        assertEquals(View.GONE, web.loadingView.getVisibility());

        // Item 3 opens the app's own store page over https.
        Intent store = aboutItem(main, 3);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + main.getPackageName(),
                store.getDataString());
    }

    @Test
    public void searchOpensAllMusicAndTypingFiltersIt() throws Exception {
        TestApp.library();
        MainActivity main = TestApp.startMain().get();
        // searchView is read directly from the activity field. The assert message points at the
        // options menu if the field was never set.
        SearchView search = main.searchView;
        assertNotNull("the menu's search view", search);
        // Clicking search_button expands the SearchView, and the all-music screen is expected to
        // open.
        search.findViewById(android.support.v7.appcompat.R.id.search_button).performClick();
        TestApp.idle();
        FragmentAllMusic allMusic = (FragmentAllMusic) main.getSupportFragmentManager()
                .findFragmentByTag("TAG_ALL_MUSIC");
        assertNotNull(allMusic);
        assertEquals(main.getString(R.string.title_all_music), main.getSupportActionBar().getTitle());
        ListView list = (ListView) allMusic.getView().findViewById(R.id.list_tracks);
        // All four tracks are listed before any query.
        assertEquals(4, list.getAdapter().getCount());

        // Title or artist: "ann" is the artist of Alpha and Gamma.
        search.setQuery("ann", false);
        // drain, rather than idle, lets the filtering finish before the list is read again.
        TestApp.drain();
        list = (ListView) allMusic.getView().findViewById(R.id.list_tracks);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            titles.add(((Track) list.getAdapter().getItem(i)).getTitle());
        }
        assertEquals(Arrays.asList("Alpha", "Gamma"), titles);

        // Back closes the search (a first press may only clear the text), and all songs show again.
        for (int i = 0; i < 2 && !search.isIconified(); i++) {
            // Presses back at most twice, stopping as soon as the view is iconified.
            back(main);
        }
        assertTrue(search.isIconified());
        // Closing the search must bring back the full count of four.
        assertEquals(4, ((ListView) allMusic.getView().findViewById(R.id.list_tracks)).getAdapter().getCount());
    }

    private static void assertScreenShown(MainActivity main, int index) {
        FragmentManager manager = main.getSupportFragmentManager();
        Fragment screen = manager.findFragmentByTag(TAGS[index]);
        assertNotNull(TAGS[index], screen);
        assertEquals(SCREENS[index], screen.getClass());
        // isShown also checks every parent, so a screen hidden by its container fails too.
        assertTrue(screen.getView().isShown());
        // Home is expected to be detached, not removed, while a screen is open.
        assertTrue(manager.findFragmentById(R.id.fragment_home).isDetached());
        // Home neither shows nor takes touches under the screen.
        assertFalse(homeGrid(main).isShown());
        assertEquals(main.getString(Entity.menuTitles[index]), main.getSupportActionBar().getTitle());
    }

    /** Home is back as it was: its eight tiles and its playlist cards where they were at start. */
    private static void assertHomeShown(MainActivity main, int index, int cardLeft) {
        FragmentManager manager = main.getSupportFragmentManager();
        // After back, the screen's fragment must be gone from the manager, not just hidden.
        assertNull(TAGS[index], manager.findFragmentByTag(TAGS[index]));
        assertFalse(manager.findFragmentById(R.id.fragment_home).isDetached());
        GridView grid = homeGrid(main);
        assertTrue(grid.isShown());
        // Eight tiles and three playlist cards are expected after every return to home.
        assertEquals(8, grid.getChildCount());
        assertEquals(3, cards(main).getChildCount());
        assertEquals(cardLeft, cards(main).getChildAt(1).getLeft());
        assertEquals(main.getString(R.string.title_home), main.getSupportActionBar().getTitle());
    }

    private static GridView homeGrid(MainActivity main) {
        return (GridView) main.findViewById(R.id.gridview);
    }

    private static RecyclerView cards(MainActivity main) {
        return (RecyclerView) main.findViewById(R.id.list_playlist);
    }

    private static void back(MainActivity main) {
        // onKeyDown is called directly, so only the activity's own back handling runs.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // 100 ms keeps two calls in a row well inside the 2 s window the double back relies on.
        TestApp.idleFor(100);
    }

    /** Back twice (a first press after more than 2 s only restarts the count). */
    private static AlertDialog likedDialog(MainActivity main) {
        back(main);
        back(main);
        // The question is expected to be the latest dialog after the second press.
        AlertDialog liked = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.info_gou), message(liked));
        return liked;
    }

    private static AlertDialog exitDialog(DBFragmentActivity activity) {
        // onKeyDown must return true, meaning the activity used the back press to show the dialog.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        TestApp.idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void click(AlertDialog dialog, int which) {
        // Clicks the real button view, so the dialog's own listener and dismissal both run.
        dialog.getButton(which).performClick();
        TestApp.idle();
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Picks an item of the about dialog, opened from the options menu, and returns what it started. */
    private static Intent aboutItem(MainActivity main, int index) {
        // The PopupMenu only provides a Menu to inflate R.menu.main into, so that the about item
        // can be passed to onOptionsItemSelected.
        Menu menu = new PopupMenu(main, main.findViewById(R.id.content_frame)).getMenu();
        main.getMenuInflater().inflate(R.menu.main, menu);
        assertTrue(main.onOptionsItemSelected(menu.findItem(R.id.action_about_us)));
        TestApp.idle();
        AlertDialog about = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        ListView items = about.getListView();
        assertEquals(4, items.getAdapter().getCount());
        // Clicks with a null view, using the index as both the position and the id.
        items.performItemClick(null, index, index);
        TestApp.idle();
        assertFalse(about.isShowing());
        // getNextStartedActivity takes the intent off Robolectric's queue, so each call sees only
        // what the latest item started.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertNotNull(started);
        return started;
    }

    private static SharedPreferences prefs(DBFragmentActivity main) {
        return PreferenceManager.getDefaultSharedPreferences(main);
    }
}
