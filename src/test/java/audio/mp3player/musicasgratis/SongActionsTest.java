/*
 * Drives MainActivity under Robolectric through its playlist, favourites and song popup menus, and
 * checks what each action leaves behind. The places checked are the lists on screen, the
 * MusicLibrary and PlaybackManager singletons, the media provider's rows, system settings and
 * toasts. Each test starts the app, opens a screen by number, taps a view inside a list row, picks
 * a menu item and presses dialog buttons, all through helpers shared with LibraryScreensTest.
 * TestApp.idle runs the main looper so that posted work settles before an assertion. Playlist
 * edits are checked twice: in the playlist list, and after going back, in the home screen's cards.
 */
package audio.mp3player.musicasgratis;

import static audio.mp3player.musicasgratis.LibraryScreensTest.back;
import static audio.mp3player.musicasgratis.LibraryScreensTest.dialog;
import static audio.mp3player.musicasgratis.LibraryScreensTest.field;
import static audio.mp3player.musicasgratis.LibraryScreensTest.message;
import static audio.mp3player.musicasgratis.LibraryScreensTest.musicActions;
import static audio.mp3player.musicasgratis.LibraryScreensTest.open;
import static audio.mp3player.musicasgratis.LibraryScreensTest.pick;
import static audio.mp3player.musicasgratis.LibraryScreensTest.press;
import static audio.mp3player.musicasgratis.LibraryScreensTest.start;
import static audio.mp3player.musicasgratis.LibraryScreensTest.tap;
import static audio.mp3player.musicasgratis.LibraryScreensTest.texts;
import static audio.mp3player.musicasgratis.LibraryScreensTest.view;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.host.MediaStandIn;
import unnamed.MusicLibrary;
import unnamed.PlaybackManager;
import unnamed.Playlist;
import unnamed.Track;

/**
 * What the user does with playlists, favourites and a song's popup menu, through MainActivity's
 * screens; the home screen's playlist cards follow the playlists.
 */
@RunWith(RobolectricTestRunner.class)
public class SongActionsTest {

    @Test
    public void playlistCreatedFromHeaderShowsInListAndHomeCardsButNotWithEmptyName() throws Exception {
        MainActivity main = start();
        Fragment screen = open(main, 7);
        ListView list = view(screen, R.id.list_playlist);
        view(screen, R.id.header_playlist).performClick();
        TestApp.idle();
        // Pressing OK with the name field left empty must only toast an error; the next assertion
        // proves no playlist was added.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(main.getString(R.string.info_playlistname_error), ShadowToast.getTextOfLatestToast());
        assertEquals(defaults(main), texts(list, R.id.tv_playlist_name));
        view(screen, R.id.header_playlist).performClick();
        TestApp.idle();
        field().setText("Road");
        press(DialogInterface.BUTTON_POSITIVE);
        List<String> names = defaults(main);
        // The new playlist is expected after the two defaults, which is why defaults returns a
        // list that can grow.
        names.add("Road");
        assertEquals(names, texts(list, R.id.tv_playlist_name));
        back(main);
        // homeCards reads from the activity's view tree, so the home screen has to be showing
        // again, which back(main) takes care of.
        assertEquals(names, homeCards(main));
    }

    @Test
    public void playlistRenamedFromItsMenuShowsNewNameInListAndHomeCards() throws Exception {
        MainActivity main = start();
        Fragment screen = open(main, 7);
        ListView list = view(screen, R.id.list_playlist);
        tap(list, 0, R.id.img_menu);
        pick(R.id.action_rename_playlist);
        // The rename field starts out holding the playlist's current name, here the first default
        // one.
        assertEquals(main.getString(R.string.title_playlist1), field().getText().toString());
        field().setText("Evening");
        press(DialogInterface.BUTTON_POSITIVE);
        List<String> names = Arrays.asList("Evening", main.getString(R.string.title_playlist2));
        assertEquals(names, texts(list, R.id.tv_playlist_name));
        back(main);
        assertEquals(names, homeCards(main));
    }

    @Test
    public void playlistDeletedAfterConfirmingLeavesListAndHomeCards() throws Exception {
        MainActivity main = start();
        Fragment screen = open(main, 7);
        ListView list = view(screen, R.id.list_playlist);
        tap(list, 0, R.id.img_menu);
        pick(R.id.action_delete_playlist);
        assertEquals(main.getString(R.string.info_delete_playlist), message(dialog()));
        press(DialogInterface.BUTTON_POSITIVE);
        // Deleting row 0 leaves only the second default playlist, both in the list and on the
        // cards.
        List<String> names = Arrays.asList(main.getString(R.string.title_playlist2));
        assertEquals(names, texts(list, R.id.tv_playlist_name));
        back(main);
        assertEquals(names, homeCards(main));
    }

    @Test
    public void playPlaylistQueuesItsTracksAndAnEmptyOneOnlyToasts() throws Exception {
        MainActivity main = start();
        // Positions 3 and 0 of All music hold Gamma and Alpha, in that order, which is the queue
        // order asserted further down.
        Playlist first = fill(main, 3, 0);
        Fragment screen = open(main, 7);
        ListView list = view(screen, R.id.list_playlist);
        // The returned actions are discarded here, so later calls compare only against what the
        // playlist menu produces.
        musicActions(main);
        // Row 1 is the second default playlist, which fill left empty, so playing it must toast
        // and send nothing to the music service.
        tap(list, 1, R.id.img_menu);
        pick(R.id.action_play_playlist);
        assertEquals(main.getString(R.string.info_nosong_playlist), ShadowToast.getTextOfLatestToast());
        assertEquals(0, musicActions(main).size());
        tap(list, 0, R.id.img_menu);
        pick(R.id.action_play_playlist);
        assertEquals(Arrays.asList("Gamma", "Alpha"), titles(PlaybackManager.getInstance().getPlayingList()));
        assertEquals(first.getTracks().get(0).getId(), PlaybackManager.getInstance().getCurrentTrack().getId());
        // Exactly one service action is expected, a PLAY command, for the non-empty playlist.
        assertEquals(Arrays.asList(".action.PLAY"), musicActions(main));
    }

    @Test
    public void songsAddedThroughThePlaylistDialogShowInThePlaylist() throws Exception {
        MainActivity main = start();
        String second = main.getString(R.string.title_playlist2);
        ListView songs = view(open(main, 1), R.id.list_tracks);
        tap(songs, 1, R.id.img_menu);
        pick(R.id.action_add_to_playlist);
        // The dialog lists both default playlists; index 1 is the second one, and the toast names
        // both the song and the playlist.
        chooseInDialog(Arrays.asList(main.getString(R.string.title_playlist1), second), 1);
        assertEquals(main.getString(R.string.info_add_playlist, "Beta", second),
                ShadowToast.getTextOfLatestToast());
        Fragment folders = open(main, 4);
        tap(view(folders, R.id.list_folder), 1, R.id.layout_root);
        tap(view(folders, R.id.list_detail_folder), 0, R.id.img_menu);
        pick(R.id.action_add_to_playlist);
        // Passing null skips the name check. The folder row and song picked here turn out to be
        // Delta, as the final list of the second playlist shows.
        chooseInDialog(null, 1);
        Fragment playlists = open(main, 7);
        tap(view(playlists, R.id.list_playlist), 1, R.id.layout_root);
        // Songs show in the order they were added, first from All music and then from the folder.
        assertEquals(Arrays.asList("Beta", "Delta"),
                texts(view(playlists, R.id.list_detail_playlist), R.id.tv_song));

        // With no playlist left, the dialog offers to create one, which gets the song.
        MusicLibrary library = MusicLibrary.getInstance();
        library.deletePlaylist(main, library.getPlaylists().get(0));
        // Each delete shifts the remaining playlist to index 0, so two deletes at index 0 remove
        // both.
        library.deletePlaylist(main, library.getPlaylists().get(0));
        songs = view(open(main, 1), R.id.list_tracks);
        tap(songs, 0, R.id.img_menu);
        pick(R.id.action_add_to_playlist);
        // With no playlists left, the dialog lists the entries of list_create_playlist instead,
        // and index 0 asks for a new name.
        chooseInDialog(Arrays.asList(main.getResources().getStringArray(R.array.list_create_playlist)), 0);
        field().setText("Night");
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Night", library.getPlaylists().get(0).getName());
        // The new playlist receives the song whose menu opened the dialog, row 0 of All music.
        assertEquals(Arrays.asList("Alpha"), titles(library.getPlaylists().get(0).getTracks()));
    }

    @Test
    public void songRemovedFromAPlaylistLeavesItsList() throws Exception {
        MainActivity main = start();
        Playlist first = fill(main, 3, 0);
        Fragment screen = open(main, 7);
        tap(view(screen, R.id.list_playlist), 0, R.id.layout_root);
        ListView detail = view(screen, R.id.list_detail_playlist);
        tap(detail, 0, R.id.img_menu);
        // Row 0 of the detail list is Gamma, the first track fill added, so only Alpha should
        // remain.
        pick(R.id.action_delete_to_playlist);
        assertEquals(Arrays.asList("Alpha"), texts(detail, R.id.tv_song));
        // The same removal must also show in the Playlist object, not only in the adapter.
        assertEquals(Arrays.asList("Alpha"), titles(first.getTracks()));
    }

    @Test
    public void favoritesAddedFromSongMenuAreListedAndRemoved() throws Exception {
        MainActivity main = start();
        ListView songs = view(open(main, 1), R.id.list_tracks);
        tap(songs, 0, R.id.img_menu);
        pick(R.id.action_add_to_favorite);
        tap(songs, 2, R.id.img_menu);
        pick(R.id.action_add_to_favorite);
        ListView favorites = view(open(main, 8), R.id.list_tracks);
        assertEquals(Arrays.asList("Alpha", "Delta"), texts(favorites, R.id.tv_song));
        tap(favorites, 0, R.id.img_menu);
        pick(R.id.action_remove_favorite);
        // The removal finishes after the menu returns, so the loop polls for up to a hundred
        // rounds of 20 ms. Each round runs the main looper until the list is down to one row.
        for (int i = 0; i < 100 && favorites.getAdapter().getCount() != 1; i++) {
            Thread.sleep(20);
            TestApp.idle();
        }
        assertEquals(Arrays.asList("Delta"), texts(favorites, R.id.tv_song));
    }

    @Test
    public void songMenuEditsTitleSetsRingtoneAndNotificationAndShares() throws Exception {
        MainActivity main = start();
        ListView songs = view(open(main, 1), R.id.list_tracks);
        Track alpha = (Track) songs.getAdapter().getItem(0);
        // The item's external content URI is used to check the provider row, both system settings
        // and the file shared.
        Uri item = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, alpha.getId());
        tap(songs, 0, R.id.img_menu);
        pick(R.id.action_edit_song);
        assertEquals("Alpha", field().getText().toString());
        field().setText("Alpha Two");
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Alpha Two", texts(songs, R.id.tv_song).get(0));
        // Reading the provider row shows that the new title was written to the media store, not
        // only to the list.
        Cursor row = main.getContentResolver().query(item, null, null, null, null);
        row.moveToFirst();
        assertEquals("Alpha Two", row.getString(row.getColumnIndex(MediaStore.MediaColumns.TITLE)));
        row.close();

        tap(songs, 0, R.id.img_menu);
        pick(R.id.action_set_ringtone);
        // Setting a ringtone stores the song's content URI string in Settings.System.RINGTONE.
        assertEquals(item.toString(), Settings.System.getString(main.getContentResolver(), Settings.System.RINGTONE));
        assertEquals(main.getString(R.string.info_set_ringtone_successfully), ShadowToast.getTextOfLatestToast());
        tap(songs, 0, R.id.img_menu);
        pick(R.id.action_set_notification);
        assertEquals(item.toString(),
                Settings.System.getString(main.getContentResolver(), Settings.System.NOTIFICATION_SOUND));
        assertEquals(main.getString(R.string.info_set_notification_successfully), ShadowToast.getTextOfLatestToast());

        // A media store that refuses the new row: the ringtone stays, and no success is shown.
        Robolectric.setupContentProvider(RefusingMedia.class, MediaStore.AUTHORITY);
        // The toast count is taken before the failed attempt so that any new toast would show up
        // as a larger count.
        int toasts = ShadowToast.shownToastCount();
        tap(songs, 0, R.id.img_menu);
        pick(R.id.action_set_ringtone);
        // RINGTONE still holds the URI set by the earlier successful call.
        assertEquals(item.toString(), Settings.System.getString(main.getContentResolver(), Settings.System.RINGTONE));
        assertEquals(toasts, ShadowToast.shownToastCount());

        tap(songs, 0, R.id.img_menu);
        pick(R.id.action_share);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("audio/*", send.getType());
        assertEquals(Uri.fromFile(new File(alpha.getPath())), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** A media store with no rows whose inserts fail. */
    public static class RefusingMedia extends MediaStandIn {
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Returning null reports the insert as failed.
            return null;
        }
    }

    /** The names of the two playlists a first start creates. */
    private static List<String> defaults(MainActivity main) {
        // Returns a new ArrayList rather than the fixed-size Arrays.asList view, so callers can
        // add names to it.
        return new ArrayList<String>(Arrays.asList(main.getString(R.string.title_playlist1),
                main.getString(R.string.title_playlist2)));
    }

    /** Puts the songs at these positions of All music into the first playlist. */
    private static Playlist fill(MainActivity main, int... positions) {
        MusicLibrary library = MusicLibrary.getInstance();
        // This assumes at least one playlist exists; every track goes into whichever playlist is
        // first.
        Playlist playlist = library.getPlaylists().get(0);
        for (int position : positions) {
            library.addTrackToPlaylist(main, library.getTracks().get(position), playlist, false, null);
        }
        return playlist;
    }

    /** Checks the names the add-to-playlist dialog lists (unless null) and picks one. */
    private static void chooseInDialog(List<String> names, int position) {
        // Reads the rows of the latest dialog's list view, in adapter order.
        ListView items = dialog().getListView();
        if (names != null) {
            List<String> shown = new ArrayList<String>();
            for (int i = 0; i < items.getAdapter().getCount(); i++) {
                shown.add(items.getAdapter().getItem(i).toString());
            }
            assertEquals(names, shown);
        }
        // The click passes a null view and id 0, and that is enough to fire the dialog's item
        // listener for that position.
        items.performItemClick(null, position, 0);
        TestApp.idle();
    }

    /** The titles of the home screen's playlist cards, without the trailing "add" card. */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    private static List<String> homeCards(MainActivity main) {
        // The cards' RecyclerView shares the list_playlist id with the playlist screen's ListView,
        // so this lookup only works with the home screen showing.
        RecyclerView cards = (RecyclerView) main.findViewById(R.id.list_playlist);
        RecyclerView.Adapter adapter = cards.getAdapter();
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A holder is created and bound for every adapter position, so all cards are read
            // whether or not they are laid out on screen.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(cards, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            TextView title = (TextView) holder.itemView.findViewById(R.id.tv_name);
            // Any card whose name view is not visible is skipped.
            if (title.getVisibility() == View.VISIBLE) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    /**
     * Keeps the order of the tracks, which the assertions depend on.
     */
    private static List<String> titles(List<Track> tracks) {
        List<String> titles = new ArrayList<String>();
        for (Track track : tracks) {
            titles.add(track.getTitle());
        }
        return titles;
    }
}
