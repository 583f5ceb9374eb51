/*
 * Drives MainActivity through its drawer with the test library from TestApp and checks what
 * reaches the list adapters, PlaybackManager, MusicLibrary, the media provider and the
 * started-service queue. Each test calls start, opens a screen by its drawer position, and then
 * works rows through tap and popup menus through pick. Robolectric only records service and
 * activity starts, so the tests read them back from the shadows. A test that needs the service's
 * own effects creates MusicService and replays the recorded actions into it.
 */
package audio.mp3player.musicasgratis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import audio.mp3player.musicasgratis.playerservice.MusicService;
import unnamed.MusicLibrary;
import unnamed.PlaybackManager;
import unnamed.Track;

/**
 * The library screens as MainActivity opens them from its drawer: All music (play, random play,
 * delete), Artists, Albums and Folders with their detail lists and back, and the two recent lists.
 * The static helpers are shared with SongActionsTest.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryScreensTest {

    @Test
    public void allMusicListsSongsAndRowTapPlaysIt() throws Exception {
        // Drawer position 1 is All music, listed in title order.
        MainActivity main = start();
        ListView list = view(open(main, 1), R.id.list_tracks);
        assertEquals(Arrays.asList("Alpha", "Beta", "Delta", "Gamma"), texts(list, R.id.tv_song));
        tap(list, 2, R.id.layout_root);
        assertEquals("Delta", PlaybackManager.getInstance().getCurrentTrack().getTitle());
        // The whole list of four becomes the playing list, not only the tapped song.
        assertEquals(4, PlaybackManager.getInstance().getPlayingList().size());
        assertEquals(Arrays.asList(".action.PLAY"), musicActions(main));
        assertEquals(MusicPlayerActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void allMusicRandomButtonPlaysOneOfTheSongs() throws Exception {
        MainActivity main = start();
        view(open(main, 1), R.id.btn_random).performClick();
        TestApp.idle();
        Track current = PlaybackManager.getInstance().getCurrentTrack();
        assertNotNull("nothing plays", current);
        assertTrue(MusicLibrary.getInstance().getTracks().contains(current));
        assertEquals(Arrays.asList(".action.PLAY"), musicActions(main));
    }

    @Test
    public void allMusicDeletesAPlayingFavoriteSongFoundBySearchAfterConfirming() throws Exception {
        MainActivity main = start();
        ListView list = view(open(main, 1), R.id.list_tracks);
        Track beta = (Track) list.getAdapter().getItem(1);
        tap(list, 1, R.id.layout_root);
        // Drains the PLAY start from the tap so the later check sees only the delete's STOP.
        musicActions(main);
        tap(list, 1, R.id.img_menu);
        pick(R.id.action_add_to_favorite);
        main.searchView.setIconified(false);
        // Submitting the query filters the same list down to the one match.
        main.searchView.setQuery("bet", true);
        TestApp.drain();
        assertEquals(Arrays.asList("Beta"), texts(list, R.id.tv_song));
        tap(list, 0, R.id.img_menu);
        pick(R.id.action_delete_song);
        assertEquals(main.getString(R.string.info_delete_songs), message(dialog()));
        press(DialogInterface.BUTTON_POSITIVE);
        TestApp.drain();
        // The delete must remove the file on disk and the provider row, and stop playback because
        // Beta was current.
        assertFalse(new File(beta.getPath()).exists());
        assertEquals(Arrays.asList(".action.STOP"), musicActions(main));
        Cursor row = main.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                null, MediaStore.Audio.Media._ID + "=" + beta.getId(), null, null);
        assertEquals(0, row.getCount());
        row.close();
        back(main);
        back(main);
        // After two back presses the list is unfiltered again and without Beta.
        assertEquals(Arrays.asList("Alpha", "Delta", "Gamma"), texts(list, R.id.tv_song));
        assertFalse(MusicLibrary.getInstance().getArtists().get(1).getTracks().contains(beta));
        assertEquals(0, MusicLibrary.getInstance().getFavoritePlaylist().getTracks().size());
        TestApp.drain();
        // Releasing the library and starting again reloads it, so the empty favourite list shows
        // the removal was stored and not only kept in memory.
        MusicLibrary.getInstance().release();
        TestApp.startMain();
        assertEquals(0, MusicLibrary.getInstance().getFavoritePlaylist().getTracks().size());
    }

    @Test
    public void artistsOpenAnArtistsSongsAndBackClosesDetailThenScreen() throws Exception {
        checkDetail(2, "TAG_ARTIST", R.id.list_artist, R.id.tv_playlist_name,
                Arrays.asList("Ann", "Bob", "Cid"), R.id.list_detail_artist, R.string.title_artist,
                "Alpha", "Gamma");
    }

    @Test
    public void albumsOpenAnAlbumsSongsAndBackClosesDetailThenScreen() throws Exception {
        checkDetail(3, "TAG_ALBUM", R.id.list_album, R.id.tv_playlist_name,
                Arrays.asList("First", "Second", "Third"), R.id.list_detail_album, R.string.title_album,
                "Alpha", "Gamma");
    }

    @Test
    public void foldersOpenAFoldersSongsAndBackClosesDetailThenScreen() throws Exception {
        checkDetail(4, "TAG_FOLDER", R.id.list_folder, R.id.tv_folder_name,
                Arrays.asList("rock", "jazz"), R.id.list_detail_folder, R.string.title_folder,
                "Alpha", "Beta");
    }

    @Test
    public void recentlyPlayedListsTheSongsTheServicePlayed() throws Exception {
        MainActivity main = start();
        ListView list = view(open(main, 1), R.id.list_tracks);
        ServiceController<MusicService> service = Robolectric.buildService(MusicService.class).create();
        // Plays Gamma (3) and then Alpha (0). Each PLAY recorded for a tap is passed to the
        // created service, since nothing else runs it.
        for (int position : new int[] { 3, 0 }) {
            tap(list, position, R.id.layout_root);
            for (String action : musicActions(main)) {
                service.withIntent(new Intent(main.getPackageName() + action)).startCommand(0, 1);
            }
            TestApp.idle();
        }
        ListView recent = view(open(main, 5), R.id.list_tracks);
        // Most recent first: Alpha was played last.
        assertEquals(Arrays.asList("Alpha", "Gamma"), texts(recent, R.id.tv_song));
        service.destroy();
    }

    @Test
    public void recentlyAddedListsTheSongsStartedFromTheLists() throws Exception {
        MainActivity main = start();
        ListView list = view(open(main, 1), R.id.list_tracks);
        tap(list, 1, R.id.layout_root);
        tap(list, 2, R.id.layout_root);
        ListView recent = view(open(main, 6), R.id.list_tracks);
        // Taps alone, without the service, put Beta and then Delta on this list, shown latest
        // first.
        assertEquals(Arrays.asList("Delta", "Beta"), texts(recent, R.id.tv_song));
    }

    /**
     * Opens screen id, which lists names, and taps the first: the detail list shows its songs under
     * its name; back closes the detail, back again the screen.
     */
    private static void checkDetail(int id, String tag, int listId, int nameId, List<String> names,
            int detailId, int screenTitle, String... songs) throws Exception {
        MainActivity main = start();
        Fragment screen = open(main, id);
        ListView items = view(screen, listId);
        ListView detail = view(screen, detailId);
        // The detail list starts hidden under the list of names.
        assertEquals(View.GONE, detail.getVisibility());
        assertEquals(names, texts(items, nameId));
        tap(items, 0, R.id.layout_root);
        assertEquals(View.VISIBLE, detail.getVisibility());
        assertEquals(View.GONE, items.getVisibility());
        // The action bar shows the tapped name while the detail is open.
        assertEquals(names.get(0), main.getSupportActionBar().getTitle().toString());
        assertEquals(Arrays.asList(songs), texts(detail, R.id.tv_song));
        back(main);
        assertEquals(View.GONE, detail.getVisibility());
        assertEquals(View.VISIBLE, items.getVisibility());
        assertEquals(main.getString(screenTitle), main.getSupportActionBar().getTitle().toString());
        back(main);
        // The second back removes the screen's fragment and shows home again, with the home
        // fragment attached.
        assertNull(main.getSupportFragmentManager().findFragmentByTag(tag));
        assertEquals(main.getString(R.string.title_home), main.getSupportActionBar().getTitle().toString());
        assertFalse(main.getSupportFragmentManager().findFragmentById(R.id.fragment_home).isDetached());
    }

    static MainActivity start() throws Exception {
        TestApp.library();
        return TestApp.startMain().get();
    }

    /** Clicks drawer item id (1 to 8) and returns the screen it opened. */
    static Fragment open(MainActivity main, int id) {
        ViewGroup menu = (ViewGroup) main.findViewById(R.id.layout_menu);
        // Items are the menu's children in order, so id 1 is child 0.
        menu.getChildAt(id - 1).findViewById(R.id.layout_root).performClick();
        TestApp.idle();
        // Relies on the activity adding each opened screen to the end of its fragments list.
        return main.fragments.get(main.fragments.size() - 1);
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T view(Fragment screen, int id) {
        // The cast is unchecked; a wrong view type fails with ClassCastException where the caller
        // assigns the result.
        return (T) screen.getView().findViewById(id);
    }

    /** Clicks the view viewId of the row at position, as the adapter makes it. */
    static void tap(ListView list, int position, int viewId) {
        // Asks the adapter for a new row with no view to recycle, so the click reaches the
        // listeners bound for that position even if the row is not on screen.
        list.getAdapter().getView(position, null, list).findViewById(viewId).performClick();
        TestApp.idle();
    }

    static List<String> texts(ListView list, int textId) {
        List<String> texts = new ArrayList<String>();
        // Builds every adapter row rather than reading visible children, so the result covers the
        // whole data set.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            texts.add(((TextView) row.findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /** Selects item itemId of the popup menu shown last. */
    static void pick(int itemId) {
        Application app = RuntimeEnvironment.getApplication();
        // The popup's content is the ListView of its menu items; matching is by item id, not
        // position.
        ListView menu = (ListView) shadowOf(app).getLatestPopupWindow().getContentView();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (((MenuItem) menu.getAdapter().getItem(i)).getItemId() == itemId) {
                menu.performItemClick(null, i, 0);
                TestApp.idle();
                return;
            }
        }
        fail("the popup menu has no item " + itemId);
    }

    /** The actions (without the package prefix) of the MusicService starts since the last call. */
    static List<String> musicActions(MainActivity main) {
        List<String> actions = new ArrayList<String>();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        // Each call empties the shadow's queue of started services, so a call also discards starts
        // the test does not want to check. Starts of other components are dropped.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (intent.getComponent() != null
                    && MusicService.class.getName().equals(intent.getComponent().getClassName())) {
                // An action made of the package name and ".action.PLAY" comes back as
                // ".action.PLAY".
                actions.add(intent.getAction().replace(main.getPackageName(), ""));
            }
        }
        return actions;
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void press(int button) {
        dialog().getButton(button).performClick();
        TestApp.idle();
    }

    static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** The text field of the dialog shown last. */
    static EditText field() {
        // The first EditText found depth first in the dialog's window.
        return find(dialog().getWindow().getDecorView(), EditText.class);
    }

    /**
     * Pre-order search that returns the view itself when it matches, else the first match among
     * its children in order, or null when there is none.
     */
    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void back(MainActivity main) {
        // Only the key-down event is sent, and it goes through the activity's dispatch, so the
        // activity's own back handling runs.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        TestApp.idle();
    }
}
