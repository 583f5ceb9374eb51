/*
 * Checks, through Robolectric, how MusicLibrary keeps its lists in the app folder on external
 * storage and reads them back. Most tests set up the music folder with TestApp.library(), start
 * MainActivity, change the library the way the app does, and then call reload. reload releases the
 * singleton and rebuilds it through the same load calls the splash screen makes, so each assert
 * sees only what was read back. TestApp.drain() runs before any reload that follows changes, so
 * the reload sees them. The helpers find tracks by title and turn playlists and tracks into name
 * and title lists, so order can be compared.
 */
package audio.mp3player.musicasgratis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.os.Environment;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import unnamed.Genre;
import unnamed.MusicLibrary;
import unnamed.Playlist;
import unnamed.Track;

/**
 * The library's lists in the app folder: the default playlists of the first start, playlists,
 * favourites and the two recent lists read back by a fresh MusicLibrary, the recent lists' rules
 * and the folder grouping, each through MusicLibrary as the app calls it.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicLibraryTest {

    @Test
    public void firstStartCreatesAndSavesTheTwoDefaultPlaylists() throws Exception {
        // The playlists file is checked before MainActivity starts, so its presence afterwards
        // shows that the first start wrote it.
        TestApp.library();
        File saved = new File(appFolder(), "list_playlists.dat");
        assertFalse(saved.exists());
        MainActivity main = TestApp.startMain().get();

        List<Playlist> first = MusicLibrary.getInstance().getPlaylists();
        // The two defaults are expected in resource order: title_playlist1 first, then
        // title_playlist2.
        assertEquals(Arrays.asList(main.getString(R.string.title_playlist1),
                main.getString(R.string.title_playlist2)), names(first));
        assertTrue(saved.isFile());

        // The next start reads the same two back instead of making new ones.
        long id1 = first.get(0).getId();
        long id2 = first.get(1).getId();
        // Ids are compared rather than names, because two new playlists with the same default
        // names would pass a name check.
        MusicLibrary library = reload(main);
        assertEquals(2, library.getPlaylists().size());
        assertEquals(id1, library.getPlaylists().get(0).getId());
        assertEquals(id2, library.getPlaylists().get(1).getId());
    }

    @Test
    public void playlistsFavouritesAndRecentListsSurviveAFreshLibrary() throws Exception {
        TestApp.library();
        MainActivity main = TestApp.startMain().get();
        MusicLibrary library = MusicLibrary.getInstance();
        // Tracks are taken from the loaded library, so their ids and paths are the ones the
        // reloaded library must reproduce.
        Track alpha = track(library, "Alpha");
        Track beta = track(library, "Beta");
        Track gamma = track(library, "Gamma");

        // The 1000 and 2000 ms offsets keep the ids of Mix and Temp apart from each other.
        Playlist mix = new Playlist(System.currentTimeMillis() + 1000, "Mix");
        mix.setTrackIds(new ArrayList<Long>());
        library.addPlaylist(main, mix);
        library.addTrackToPlaylist(main, gamma, mix, true, null);
        // Gamma goes in before Alpha, so reading back Gamma, Alpha shows that insertion order is
        // kept rather than title order.
        library.addTrackToPlaylist(main, alpha, mix, true, null);
        // Favourites already saved for a playlist: Alpha in Mix, Beta in Temp, deleted then.
        Playlist temp = new Playlist(System.currentTimeMillis() + 2000, "Temp");
        temp.setTrackIds(new ArrayList<Long>());
        library.addPlaylist(main, temp);
        library.addTrackToPlaylist(main, beta, temp, true, null);
        main.addToPlaylist(beta);
        // Deleting Temp must leave Beta among the favourites, because the reload still expects
        // both Alpha and Beta there.
        library.deletePlaylist(main, temp);
        main.addToPlaylist(alpha);
        // Beta is added before Gamma, so the newest, Gamma, is expected first after the reload.
        library.addRecentAddedTrack(main, beta);
        library.addRecentAddedTrack(main, gamma);
        library.addRecentPlayedTrack(main, alpha);
        TestApp.drain();

        library = reload(main);
        List<Playlist> playlists = library.getPlaylists();
        assertEquals(Arrays.asList(main.getString(R.string.title_playlist1),
                main.getString(R.string.title_playlist2), "Mix"), names(playlists));
        // Index 2 is Mix, after the two defaults.
        assertEquals(Arrays.asList("Gamma", "Alpha"), titles(playlists.get(2).getTracks()));
        assertTrue(playlists.get(0).getTracks().isEmpty());
        // The favourites are compared as sets, so their order is not checked.
        assertEquals(new HashSet<>(Arrays.asList("Alpha", "Beta")),
                new HashSet<>(titles(library.getFavoritePlaylist().getTracks())));
        assertEquals(Arrays.asList("Gamma", "Beta"), titles(library.getRecentAddedTracks()));
        assertEquals(Arrays.asList("Alpha"), titles(library.getRecentPlayedTracks()));
        // The played entry is checked beyond its title, so the saved list must keep each track's
        // id, path and duration as well as its name.
        Track savedAlpha = library.getRecentPlayedTracks().get(0);
        assertEquals(alpha.getId(), savedAlpha.getId());
        assertEquals(alpha.getPath(), savedAlpha.getPath());
        assertEquals(alpha.getDuration(), savedAlpha.getDuration());
    }

    @Test
    public void recentListsMoveToFrontAndKeepFiftyEntries() throws Exception {
        TestApp.library();
        MainActivity main = TestApp.startMain().get();
        MusicLibrary library = MusicLibrary.getInstance();
        // Adds 51 tracks, one more than the 50 kept. Each goes into both recent lists, so both
        // lists follow the same rules here. Their ids run from 1001 to 1051.
        for (int i = 1; i <= 51; i++) {
            Track track = new Track(1000 + i, "Song " + i, null, 1000, "Ann", "First", "/x/" + i + ".mp3");
            library.addRecentAddedTrack(main, track);
            library.addRecentPlayedTrack(main, track);
        }
        // The 51st dropped the oldest (1). Song 10 again moves to the front, without a second
        // entry; once at the front, adding it again changes nothing.
        Track again = new Track(1010, "Song 10", null, 1000, "Ann", "First", "/x/10.mp3");
        library.addRecentAddedTrack(main, again);
        library.addRecentPlayedTrack(main, again);
        // Song 10 is already at the front at this point, so this third add must leave the list
        // unchanged.
        library.addRecentAddedTrack(main, again);
        TestApp.drain();

        library = reload(main);
        for (List<Track> list : Arrays.asList(library.getRecentAddedTracks(), library.getRecentPlayedTracks())) {
            assertEquals(50, list.size());
            // Worked order: adding songs 1 to 51 leaves 51 first and drops 1, so 2 is last. Moving
            // 10 to the front then gives 10, 51, 50, and so on down to 2, still 50 entries.
            assertEquals(Arrays.asList("Song 10", "Song 51", "Song 50"), titles(list.subList(0, 3)));
            assertEquals("Song 2", list.get(49).getTitle());
            // Fifty distinct titles prove that Song 10 was moved and not added a second time.
            assertEquals(50, new HashSet<>(titles(list)).size());
        }
    }

    @Test
    public void tracksOfOneFolderShareOneFolderEntry() throws Exception {
        File music = TestApp.library();
        TestApp.startMain();
        List<Genre> folders = MusicLibrary.getInstance().getFolders();
        // Exactly two folder entries are expected: "rock" and one other subfolder of the music
        // folder. Each entry's path is expected to be that subfolder's absolute path.
        assertEquals(2, folders.size());
        for (Genre folder : folders) {
            File dir = new File(music, folder.getName());
            assertEquals(dir.getAbsolutePath(), folder.getPath());
            // Within a folder the tracks are expected in title order.
            List<String> expected = folder.getName().equals("rock")
                    ? Arrays.asList("Alpha", "Beta") : Arrays.asList("Delta", "Gamma");
            assertEquals(expected, titles(folder.getTracks()));
        }
        // The two folders have different names, which shows one entry per folder rather than one
        // per track.
        assertFalse(folders.get(0).getName().equals(folders.get(1).getName()));
    }

    @Test
    public void untitledTracksSortBeforeTheTitledOnesInTitleOrder() throws Exception {
        TestApp.library();
        Context app = RuntimeEnvironment.getApplication();
        // Clears, in the content provider, the title of the track named Delta, then reloads the
        // tracks without starting MainActivity.
        ContentValues untitled = new ContentValues();
        untitled.putNull(MediaStore.MediaColumns.TITLE);
        app.getContentResolver().update(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, untitled,
                MediaStore.MediaColumns.TITLE + " = ?", new String[] { "Delta" });
        MusicLibrary library = MusicLibrary.getInstance();
        library.loadTracks(app);
        // The null title is expected first, followed by the rest in title order.
        assertEquals(Arrays.asList(null, "Alpha", "Beta", "Gamma"), titles(library.getTracks()));
    }

    /** Drops the library and loads it again as the splash screen does. */
    private static MusicLibrary reload(MainActivity main) {
        // The current instance is released first, so the asserts see what the load calls below
        // read back rather than what the old instance held in memory.
        MusicLibrary.getInstance().release();
        MusicLibrary library = MusicLibrary.getInstance();
        library.loadTracks(main);
        library.loadSavedTracks(main);
        library.loadPlaylists(main);
        library.loadAlbums(main);
        library.loadArtists(main);
        library.loadFolders(main);
        library.loadRecentAddedTracks(main);
        library.loadRecentPlayedTracks(main);
        return library;
    }

    private static File appFolder() {
        // The app folder is a directory named by the app_name string, at the root of external
        // storage.
        return new File(Environment.getExternalStorageDirectory(),
                RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }

    private static Track track(MusicLibrary library, String title) {
        // A linear search by title. A title that is not found fails the test with an
        // AssertionError instead of returning null.
        for (Track track : library.getTracks()) {
            if (track.getTitle().equals(title)) {
                return track;
            }
        }
        throw new AssertionError("no track " + title);
    }

    private static List<String> names(List<Playlist> playlists) {
        List<String> names = new ArrayList<>();
        for (Playlist playlist : playlists) {
            names.add(playlist.getName());
        }
        return names;
    }

    private static List<String> titles(List<Track> tracks) {
        List<String> titles = new ArrayList<>();
        for (Track track : tracks) {
            titles.add(track.getTitle());
        }
        return titles;
    }
}
