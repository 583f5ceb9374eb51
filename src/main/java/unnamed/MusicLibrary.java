/*
 * Keeps the app's music catalogue in memory as one lazily created singleton. Tracks come from a
 * MediaStore scan, and albums and artists are queried from it with tracks attached by id. Folders
 * are grouped from track paths, while playlists, favorites and recent lists are read from JSON
 * files in the app directory. Call loadTracks before loadAlbums, loadArtists and loadFolders, and
 * loadSavedTracks before loadPlaylists. Edits change memory at once and post Callback objects to
 * EventDispatcher, whose onCallback writes the matching file. Each load method does nothing while
 * its list is already non-empty.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import audio.mp3player.musicasgratis.DBFragmentActivity;
import audio.mp3player.musicasgratis.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONArray;

public class MusicLibrary implements Entity {
    public static final String TAG = MusicLibrary.class.getSimpleName();

    /**
     * The one shared instance, created by the first getInstance() call and dropped by release(),
     * so the next call builds a fresh, empty library.
     */
    private static MusicLibrary instance;

    /**
     * Music files from the MediaStore whose file still exists, sorted by title in setTracks.
     * Albums, artists and folders hold these same objects.
     */
    private ArrayList<Track> tracks;
    /**
     * Tracks referenced by playlists or flagged favorite, persisted to list_tracks.dat. Playlists
     * hold these entries rather than objects from tracks, so matching against tracks is done by
     * id.
     */
    private ArrayList<Track> savedTracks;

    /**
     * Most-recent-first lists of track copies. Once a list holds 50 or more, each new entry drops
     * the last one.
     */
    private ArrayList<Track> recentAddedTracks;
    private ArrayList<Track> recentPlayedTracks;

    /**
     * User playlists from list_playlists.dat, in file order followed by any added later.
     */
    private ArrayList<Playlist> playlists;
    /**
     * Built only in loadPlaylists with id -1, the marker other methods test. It is filled from
     * favorite flags, not from stored ids.
     */
    private Playlist favoritePlaylist;
    /**
     * One folder group per distinct parent directory of a track, built by loadFolders.
     */
    private ArrayList<Genre> folders;
    private ArrayList<ColorSwatch> homeItems;
    private ArrayList<Artist> artists;
    private ArrayList<Album> albums;

    /**
     * Passed to every setIndex call on tracks, playlists, albums and artists. It is null after
     * release().
     */
    private SortOrder letterColors = SortOrder.DEFAULT;

    /**
     * Private, so instances come only from getInstance().
     */
    private MusicLibrary(){}

    public static MusicLibrary getInstance(){
        if (instance == null){
            instance = new MusicLibrary();
        }
        return instance;
    }

    /**
     * Adds each track whose album id equals the album's id. It reads tracks, so without a prior
     * loadTracks the album stays empty.
     */
    private void attachTracksToAlbum(Album album){
        if (album != null) {
            if (tracks != null && tracks.size() > 0) {
                for (Track track : tracks) {
                    if (track.getAlbumId() == album.getId()) {
                        album.addTrack(track);
                    }
                }
            }
        }
    }

    /**
     * Same as attachTracksToAlbum, but matches on the artist id.
     */
    private void attachTracksToArtist(Artist artist){
        if (artist != null) {
            if (tracks != null && tracks.size() > 0) {
                for (Track track : tracks) {
                    if (track.getArtistId() == artist.getId()) {
                        artist.addTrack(track);
                    }
                }
            }
        }
    }

    // The favorite playlist collects flagged tracks; the others resolve their stored track ids.
    private void loadPlaylistTracks(Playlist playlist, boolean isFavorite){
        // With no saved tracks every playlist stays empty. This is why loadSavedTracks must run
        // first.
        if (savedTracks != null && savedTracks.size() > 0) {
            if (!isFavorite) {
                // Adds the first saved track that matches each stored id, in the stored order. Ids
                // without a saved track are skipped, so a playlist lists only tracks present in
                // savedTracks.
                ArrayList<Long> ids = playlist.getTrackIds();
                if (ids != null && ids.size() > 0) {
                    for (Long id : ids) {
                        for (Track track : savedTracks) {
                            if (track.getId() == id) {
                                playlist.addTrack(track, false);
                                break;
                            }
                        }
                    }
                }
            } else {
                // Adds every saved track flagged favorite, in savedTracks order.
                for (Track track : savedTracks) {
                    if (track.isFavorite()) {
                        playlist.addTrack(track, false);
                    }
                }
            }
        }
    }

    /**
     * Scans only while tracks is null or empty. A device with no music is therefore rescanned on
     * every call.
     */
    public void loadTracks(Context context){
        if (tracks == null || tracks.size() <= 0) {
            // Ensures a fixed folder exists at the root of external storage. Unlike the other
            // loaders, it does not use FileStorage.getAppDirectory.
            File appDir = new File(Environment.getExternalStorageDirectory(), "br.musicasgratis.mp3.musicplayer");
            if (!appDir.exists()) {
                appDir.mkdirs();
            }
            ArrayList<Track> scannedTracks = queryMusicFiles(context);
            // A null scan becomes an empty list, so later code can iterate tracks. setTracks also
            // sorts the list before setIndex runs below.
            setTracks(scannedTracks == null ? new ArrayList<Track>() : scannedTracks);
            Logger.log(TAG, "========>mListSavedTrackObject=" + (scannedTracks != null ? scannedTracks.size() : 0));
            if (scannedTracks != null && scannedTracks.size() > 0) {
                for (Track track : scannedTracks) {
                    track.setIndex(letterColors);
                }
            }
        }
    }

    /**
     * Returns null when the query gives no cursor or no rows. Otherwise it returns a list in
     * cursor order, which is empty if no listed file exists.
     */
    private ArrayList<Track> queryMusicFiles(Context context){
        ArrayList<Track> scannedTracks = null;

        Uri ext_uri = android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        ContentResolver resolver = context.getContentResolver();
        // Only rows the MediaStore flags as music are returned.
        final String where = android.provider.MediaStore.Audio.Media.IS_MUSIC + " = 1";
        Cursor cursor = resolver.query(ext_uri, null, where, null, null);

        Logger.log(TAG, "Query finished. " + (cursor == null ? "Returned NULL." : "Returned a cursor."));

        if (cursor == null) {
            Logger.log(TAG, "Failed to retrieve music: cursor is null :-(");
        }else if (!cursor.moveToFirst()) {
            Logger.log(TAG, "Failed to move cursor to first row (no query results).");
            cursor.close();
        } else {
            // Column indexes are resolved once and reused for every row.
            int idxArtist = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.ARTIST);
            int idxArtistId = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.ARTIST_ID);
            int idxTitle = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.TITLE);
            int idxAlbum = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.ALBUM);
            int idxAlbumId = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.ALBUM_ID);
            int idxDuration = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DURATION);
            int idxId = cursor.getColumnIndex(MediaStore.Audio.AudioColumns._ID);
            int idxData = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DATA);
            int idxDateModified = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DATE_MODIFIED);

            scannedTracks = new ArrayList<>();

            do {
                long id = cursor.getLong(idxId);
                long albumId = cursor.getLong(idxAlbumId);
                long artistId = cursor.getLong(idxArtistId);
                String artist = cursor.getString(idxArtist);
                String title = cursor.getString(idxTitle);
                long duration = cursor.getLong(idxDuration);
                String album = cursor.getString(idxAlbum);
                String path = cursor.getString(idxData);

                // DATE_MODIFIED is in seconds, while Date takes milliseconds. For example, 1500 s
                // becomes 1,500,000 ms.
                Date dateModified = new Date(cursor.getLong(idxDateModified) * 1000);

                // Only tracks whose file still exists on disk are listed.
                if (!StringUtils.isEmpty(path)) {
                    File file = new File(path);
                    if (file.exists() && file.isFile()) {
                        Track track = new Track(id, title, dateModified, duration, artist, album, path);
                        track.setAlbumId(albumId);
                        track.setArtistId(artistId);

                        scannedTracks.add(track);
                    }
                }

            } while (cursor.moveToNext());

            // An exception from close is only printed, and the scanned list is still returned.
            try {
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return scannedTracks;
    }

    /**
     * Adds the track unless the playlist already holds its id, reusing or creating the single
     * saved entry. On success the callback runs on the calling thread while the library lock is
     * held, a toast is queued on the UI thread, and a save of playlists and saved tracks is
     * posted. A null track or playlist does nothing.
     */
    public synchronized void addTrackToPlaylist(final DBFragmentActivity context, final Track track, final Playlist playlist, final boolean showMsg, Callback callback){
        if (track != null && playlist != null) {
            if (!playlist.containsTrack(track.getId())) {
                // savedTracks keeps one entry per track id, however many playlists hold it, and
                // every playlist shares that entry, as loadPlaylistTracks does after a restart: so
                // the favorite flag set here is the one that is saved.
                Track savedTrack = null;
                for (Track candidate : savedTracks) {
                    if (candidate.getId() == track.getId()) {
                        savedTrack = candidate;
                        break;
                    }
                }
                if (savedTrack == null) {
                    savedTrack = track.copy();
                    savedTracks.add(savedTrack);
                }
                // Adding to the favorites playlist sets the flag that loadPlaylistTracks reads on
                // the next load.
                if (playlist.getId() == -1L) {
                    savedTrack.setFavorite(true);
                }
                savedTrack.setIndex(letterColors);
                // Passes false for the favorites playlist, as every load path does.
                playlist.addTrack(savedTrack, playlist.getId() != -1L);
                if (callback != null) {
                    callback.onCallback();
                }
                context.runOnUiThread(new PlaylistAddedToast(this, context, track, playlist));
                EventDispatcher.getInstance().post(new PlaylistTrackAddedCallback(this, context));
            }else{
                // A duplicate changes nothing; the toast appears only when showMsg is set.
                if (showMsg){
                    context.runOnUiThread(new AlreadyInPlaylistToast(this, context));
                }
            }
        }
    }

    /**
     * Removes the track from the playlist, then decides whether its saved entry survives. It
     * clears the favorite flag when the playlist is the favorites one, and posts a save of
     * playlists and saved tracks even if the playlist did not hold the track.
     */
    public synchronized void removeTrackFromPlaylist(Context context, Track track, Playlist playlist, Callback callback){
        if (track != null && playlist != null) {
            playlist.removeTrack(track);

            // The track stays saved while another playlist holds it or it is still a favorite.
            boolean isRemove = true;
            // For an ordinary playlist, a favorite is kept as soon as any playlist is scanned, and
            // other tracks only while some playlist still holds them. For favorites, only other
            // playlists count, so un-favoriting a track no playlist holds drops it. With no
            // playlists at all, the track is always dropped.
            for (Playlist otherPlaylist : playlists) {
                if (otherPlaylist.containsTrack(track.getId())) {
                    isRemove = false;
                    break;
                } else if (playlist.getId() != -1L) {
                    if (track.isFavorite()) {
                        isRemove = false;
                        break;
                    }
                }
            }

            // Cleared after the scan, so the scan above still sees the old flag.
            if (track != null && playlist.getId() == -1L) {
                track.setFavorite(false);
            }

            Logger.log(TAG, "============>removeTrackToPlaylist="+isRemove);

            // Removal from savedTracks uses equals on the passed object.
            if (isRemove) {
                savedTracks.remove(track);
            }
            if (callback != null) {
                callback.onCallback();
            }
            EventDispatcher.getInstance().post(new PlaylistTrackChangedCallback(this, context));
        }
    }

    /**
     * Removes the track from the track list and every derived list, the favorite playlist
     * included. Playlist removal goes through removeTrackFromPlaylist, so the save events follow
     * its rules.
     */
    public void removeTrack(Context context, Track track){
        if (tracks != null) {
            tracks.remove(track);
        }
        if (artists != null && artists.size() > 0) {
            for (Artist artist : artists) {
                artist.removeTrack(track);
            }
        }
        if (albums != null && albums.size() > 0) {
            for (Album album : albums) {
                album.removeTrack(track);
            }
        }
        if (folders != null && folders.size() > 0) {
            for (Genre folder : folders) {
                folder.removeTrack(track);
            }
        }
        if (savedTracks != null) {
            // Playlists hold copies, so the saved copy is matched by id; removeTrackFromPlaylist
            // below would look for this very object and keep the copy, with its favorite flag.
            for (Iterator<Track> iterator = savedTracks.iterator(); iterator.hasNext(); ) {
                if (iterator.next().getId() == track.getId()) {
                    iterator.remove();
                    break;
                }
            }
        }
        // Each call posts its own save event, so one removeTrack can queue several identical
        // saves.
        if (playlists != null && playlists.size() > 0) {
            for (Playlist playlist : playlists) {
                removeTrackFromPlaylist(context, track, playlist, null);
            }
        }
        if (favoritePlaylist != null) {
            removeTrackFromPlaylist(context, track, favoritePlaylist, null);
        }
        // Recent lists hold copies, so entries are matched by id. Only the first match is removed,
        // and a save is posted only when one is found.
        if (recentAddedTracks != null && recentAddedTracks.size() > 0) {
            for (Iterator<Track> iterator = recentAddedTracks.iterator(); iterator.hasNext(); ) {
                Track recentTrack = iterator.next();
                if (recentTrack.getId() == track.getId()) {
                    iterator.remove();

                    EventDispatcher.getInstance().post(new RecentAddRemovedCallback(this, context));
                    break;
                }
            }
        }
        if (recentPlayedTracks != null && recentPlayedTracks.size() > 0) {
            for (Iterator<Track> iterator = recentPlayedTracks.iterator(); iterator.hasNext(); ) {
                Track recentTrack = iterator.next();
                if (recentTrack.getId() == track.getId()) {
                    iterator.remove();

                    EventDispatcher.getInstance().post(new RecentPlayRemovedCallback(this, context));
                    break;
                }
            }
        }
    }

    /**
     * Clears every list and drops the singleton, so the next getInstance() starts empty.
     * letterColors becomes null, not SortOrder.DEFAULT, on this object.
     */
    public void release(){
        if (tracks != null){
            tracks.clear();
            tracks = null;
        }
        if (artists != null){
            artists.clear();
            artists = null;
        }
        if (folders != null){
            folders.clear();
            folders = null;
        }
        if (homeItems != null){
            homeItems.clear();
            homeItems = null;
        }
        if (recentAddedTracks != null){
            recentAddedTracks.clear();
            recentAddedTracks = null;
        }
        if (recentPlayedTracks != null){
            recentPlayedTracks.clear();
            recentPlayedTracks = null;
        }
        if (albums != null){
            albums.clear();
            albums = null;
        }
        if (playlists != null){
            playlists.clear();
            playlists = null;
        }
        if (savedTracks != null){
            savedTracks.clear();
            savedTracks = null;
        }
        favoritePlaylist = null;

        letterColors = null;

        // Only the static reference is dropped. Code still holding this object afterwards sees
        // null lists from every getter.
        instance = null;
    }

    /**
     * Matches by id. An entry already at index 0 leaves the list unchanged and posts nothing. An
     * entry further down moves to the front, and an unknown track is inserted as a copy at the
     * front; both post a save. Example: size 50 with a new id removes index 49 and inserts at 0,
     * so the size stays 50. Does nothing before loadRecentAddedTracks has created the list.
     */
    public void addRecentAddedTrack(Context context, Track track){
        if (recentAddedTracks != null && track != null) {
            final int SAVED_SIZE = 50;
            int position = -1;
            int size = recentAddedTracks.size();
            for (int i = 0; i < size; i++) {
                Track recentTrack = recentAddedTracks.get(i);
                if (recentTrack.getId() == track.getId()) {
                    position = i;
                    break;
                }
            }
            boolean isSave = false;
            if (position > 0) {
                Track movedTrack = recentAddedTracks.remove(position);
                recentAddedTracks.add(0, movedTrack);
                isSave = true;
            } else if (position == -1) {
                if (size >= SAVED_SIZE) {
                    recentAddedTracks.remove(size - 1);
                }
                Track newTrack = track.copy();
                newTrack.copy();
                newTrack.setIndex(letterColors);
                recentAddedTracks.add(0, newTrack);
                isSave = true;
            }
            if (isSave) {
                EventDispatcher.getInstance().post(new RecentAddUpdatedCallback(this, context));
            }
        }
    }

    /**
     * Removes the playlist first, so the scan sees only the remaining ones. Each of its tracks
     * leaves savedTracks unless another playlist holds it or it is a favorite. Playlists are
     * always saved; saved tracks only when a track was dropped. With no playlists loaded, nothing
     * happens.
     */
    public void deletePlaylist(Context context, Playlist playlist){
        if (playlists != null && playlists.size() > 0) {
            playlists.remove(playlist);
            boolean isSave = false;
            ArrayList<Track> playlistTracks = playlist.getTracks();
            if (playlistTracks != null && playlistTracks.size() > 0) {
                for (Track track : playlistTracks) {
                    boolean isNeedDelete = true;
                    for (Playlist otherPlaylist : playlists) {
                        if (otherPlaylist.containsTrack(track.getId())) {
                            isNeedDelete = false;
                            break;
                        }
                    }
                    // A favorite stays saved, or it would be lost on the next start.
                    if (isNeedDelete && !track.isFavorite()) {
                        savedTracks.remove(track);
                        isSave = true;
                    }
                }
                // Emptied after the loop has finished, so anyone still holding this playlist sees
                // no tracks.
                playlistTracks.clear();
            }
            EventDispatcher.getInstance().post(new PlaylistDeletedCallback(this, context, isSave));
        }
    }

    /**
     * Does nothing for a name that StringUtils.isEmpty rejects, for a null playlist, or before
     * loadPlaylists has set the list.
     */
    public void renamePlaylist(Context context, Playlist playlist, String name){
        if (playlists != null && playlist != null && !StringUtils.isEmpty(name)) {
            playlist.setName(name);
            playlist.setIndex(letterColors);

            EventDispatcher.getInstance().post(new PlaylistRenamedCallback(this, context));
        }
    }

    /**
     * Duplicates are not filtered, so adding the same playlist twice lists it twice and both are
     * saved.
     */
    public void addPlaylist(Context context, Playlist playlist){
        if (playlists != null && playlist != null) {
            playlists.add(playlist);
            playlist.setIndex(letterColors);
            EventDispatcher.getInstance().post(new PlaylistAddedCallback(this, context));
        }
    }

    /**
     * Follows the same rules as addRecentAddedTrack on the played list. For example, an entry at
     * index 3 moves to 0 and entries 0–2 shift to 1–3. It posts RecentPlayUpdatedCallback instead.
     */
    public void addRecentPlayedTrack(Context context, Track track){
        if (recentPlayedTracks != null && track != null) {
            final int SAVED_SIZE = 50;
            int position = -1;
            int size = recentPlayedTracks.size();
            for (int i = 0; i < size; i++) {
                Track recentTrack = recentPlayedTracks.get(i);
                if (recentTrack.getId() == track.getId()) {
                    position = i;
                    break;
                }
            }
            boolean isSave = false;
            if (position > 0) {
                Track movedTrack = recentPlayedTracks.remove(position);
                recentPlayedTracks.add(0, movedTrack);
                isSave = true;
            } else if (position == -1) {
                if (size >= SAVED_SIZE) {
                    recentPlayedTracks.remove(size - 1);
                }
                Track newTrack = track.copy();
                newTrack.copy();
                newTrack.setIndex(letterColors);
                recentPlayedTracks.add(0, newTrack);
                isSave = true;
            }
            if (isSave) {
                EventDispatcher.getInstance().post(new RecentPlayUpdatedCallback(this, context));
            }
        }
    }

    /**
     * Reads the playlists file. If none are stored, it creates two defaults whose ids come from
     * the current time, the second 100 higher so they differ. Each playlist then resolves its
     * track ids, and favorites are rebuilt on every fresh load.
     */
    public void loadPlaylists(Context context){
        if (playlists == null || playlists.size() <= 0) {
            File appDir = FileStorage.getAppDirectory(context, context.getString(R.string.app_name));
            if (!appDir.exists()) {
                appDir.mkdirs();
            }
            File file = FileStorage.getFile(context, appDir.getAbsolutePath(), "list_playlists.dat");
            ArrayList<Playlist> loadedPlaylists = ListStorage.readPlaylists(file);
            if (loadedPlaylists == null) {
                loadedPlaylists = new ArrayList<>();
            }
            // The same list object is stored, so the defaults added below also appear in playlists
            // and are included when saving.
            setPlaylists(loadedPlaylists);
            if (loadedPlaylists.size() == 0) {
                Playlist playlist = new Playlist(System.currentTimeMillis(), context.getString(R.string.title_playlist1));
                playlist.setTrackIds(new ArrayList<Long>());
                loadedPlaylists.add(playlist);

                playlist = new Playlist(System.currentTimeMillis() + 100, context.getString(R.string.title_playlist2));
                playlist.setTrackIds(new ArrayList<Long>());
                loadedPlaylists.add(playlist);
                // savePlaylists writes only while NetworkUtils.isStorageMounted();
                // otherwise the defaults are recreated on each fresh load.
                savePlaylists(context);
            }
            for (Playlist playlist : loadedPlaylists) {
                playlist.setIndex(letterColors);
                loadPlaylistTracks(playlist, false);
            }
            // Favorites are never read from the playlists file; their content comes only from the
            // saved tracks' flags.
            favoritePlaylist = new Playlist(-1L, context.getString(R.string.title_favorite));
            loadPlaylistTracks(favoritePlaylist, true);
        }
    }

    /**
     * A null result from readTracks becomes an empty list. This matters because
     * addRecentAddedTrack skips while the list is null.
     */
    public void loadRecentAddedTracks(Context context){
        if (recentAddedTracks == null || recentAddedTracks.size() <= 0) {
            File appDir = FileStorage.getAppDirectory(context, context.getString(R.string.app_name));
            if (!appDir.exists()) {
                appDir.mkdirs();
            }
            File file = FileStorage.getFile(context, appDir.getAbsolutePath(), "list_recent_add_tracks.dat");

            recentAddedTracks = ListStorage.readTracks(file);
            if (recentAddedTracks == null) {
                recentAddedTracks = new ArrayList<Track>();
            }
            for (Track track : recentAddedTracks) {
                track.setIndex(letterColors);
            }
        }
    }

    /**
     * Same as loadRecentAddedTracks, but uses the played list and its own file.
     */
    public void loadRecentPlayedTracks(Context context){
        if (recentPlayedTracks == null || recentPlayedTracks.size() <= 0) {
            File appDir = FileStorage.getAppDirectory(context, context.getString(R.string.app_name));
            if (!appDir.exists()) {
                appDir.mkdirs();
            }

            File file = FileStorage.getFile(context, appDir.getAbsolutePath(), "list_recent_play_tracks.dat");

            recentPlayedTracks = ListStorage.readTracks(file);
            if (recentPlayedTracks == null) {
                recentPlayedTracks = new ArrayList<Track>();
            }
            for (Track track : recentPlayedTracks) {
                track.setIndex(letterColors);
            }
        }
    }

    /**
     * Loads the saved tracks that loadPlaylists resolves stored ids against.
     */
    public void loadSavedTracks(Context context){
        if (savedTracks == null || savedTracks.size() <= 0) {
            File appDir = FileStorage.getAppDirectory(context, context.getString(R.string.app_name));
            if (!appDir.exists()) {
                appDir.mkdirs();
            }
            File file = FileStorage.getFile(context, appDir.getAbsolutePath(), "list_tracks.dat");
            ArrayList<Track> loadedTracks = ListStorage.readTracks(file);
            // A null result becomes an empty list, so savedTracks is non-null after this call and
            // the loop below can iterate it.
            setSavedTracks(loadedTracks == null ? new ArrayList<Track>() : loadedTracks);
            Logger.log(TAG, "========>mListSavedTrackObject=" + (loadedTracks != null ? loadedTracks.size() : 0));
            for (Track track : savedTracks) {
                track.setIndex(letterColors);
            }
        }
    }

    /**
     * Builds one Album per MediaStore album row and attaches tracks by album id. With no cursor or
     * no rows, albums is never created and stays null, so a later call queries again.
     */
    public void loadAlbums(Context context){
        if (albums == null || albums.size() <= 0) {
            Uri ext_uri = android.provider.MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI;
            ContentResolver resolver = context.getContentResolver();
            // Sorted by album name. The ALBUM_ART path is stored as the album's art path.
            Cursor cursor = resolver.query(ext_uri, null, null, null, "album ASC");
            if (cursor == null) {
                Logger.log(TAG, "Failed to retrieve music: cursor is null :-(");
            } else if (!cursor.moveToFirst()) {
                Logger.log(TAG, "Failed to move cursor to first row (no query results).");
                cursor.close();
            } else {
                // The album's "_id" column, which the tracks' ALBUM_ID values refer to.
                int idxId = cursor.getColumnIndex(MediaStore.Audio.AudioColumns._ID);
                int idxName = cursor.getColumnIndex(MediaStore.Audio.Albums.ALBUM);
                int idxAlbumArt = cursor.getColumnIndex(MediaStore.Audio.Albums.ALBUM_ART);
                albums = new ArrayList<Album>();
                do {
                    long id = cursor.getLong(idxId);
                    String name = cursor.getString(idxName);
                    String albumArt = cursor.getString(idxAlbumArt);
                    Album album = new Album(id, name);
                    album.setArtPath(albumArt);
                    albums.add(album);
                    attachTracksToAlbum(album);
                    album.setIndex(letterColors);
                } while (cursor.moveToNext());
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Same as loadAlbums, but for artist rows sorted by name, attaching tracks by artist id.
     */
    public void loadArtists(Context context){
        if (artists == null || artists.size() <= 0) {
            Uri ext_uri = android.provider.MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI;
            ContentResolver resolver = context.getContentResolver();
            Cursor cursor = resolver.query(ext_uri, null, null, null, "artist ASC");
            if (cursor == null) {
                Logger.log(TAG, "Failed to retrieve music: cursor is null :-(");
            } else if (!cursor.moveToFirst()) {
                Logger.log(TAG, "Failed to move cursor to first row (no query results).");
                cursor.close();
            } else {
                int idxId = cursor.getColumnIndex(MediaStore.Audio.AudioColumns._ID);
                int idxName = cursor.getColumnIndex(MediaStore.Audio.Artists.ARTIST);
                artists = new ArrayList<Artist>();
                do {
                    long id = cursor.getLong(idxId);
                    String name = cursor.getString(idxName);
                    Artist artist = new Artist(id, name);
                    artists.add(artist);
                    attachTracksToArtist(artist);
                    artist.setIndex(letterColors);
                } while (cursor.moveToNext());
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Groups tracks by parent directory. The list is created before the check, so with no tracks
     * it stays empty and the next call rebuilds it.
     */
    public void loadFolders(Context context){
        if (folders == null || folders.size() <= 0) {
            folders = new ArrayList<Genre>();
            if (tracks != null && tracks.size() > 0) {
                String dir;
                Genre folder;
                for (Track track : tracks) {
                    dir = new File(track.getPath()).getParent();
                    if (!StringUtils.isEmpty(dir)) {
                        // Matching is case-insensitive on getName(), which is the full directory
                        // path; the subtitle is the folder's own name.
                        folder = findFolder(dir);
                        if (folder == null) {
                            // Example: "/sdcard/Music/rock" gets id
                            // "/sdcard/Music/rock".hashCode() and name "rock". Two paths with
                            // equal hashes share an id but remain separate folders, because
                            // matching uses the path.
                            folder = new Genre(dir.hashCode(), new File(dir).getName(), dir);
                            folders.add(folder);
                        }
                        folder.addTrack(track);
                    }
                }
            }
        }
    }

    /**
     * Linear search comparing paths while ignoring case, so "/Music/A" and "/music/a" join one
     * folder. Returns null when none matches.
     */
    private Genre findFolder(String path){
        if (folders != null && folders.size() > 0) {
            for (Genre folder : folders) {
                if (folder.getPath().equalsIgnoreCase(path)) {
                    return folder;
                }
            }
        }
        return null;
    }

    /**
     * Searches only user playlists, so id -1 never finds the favorites playlist. Returns null when
     * the id is absent or playlists are not loaded.
     */
    public Playlist getPlaylistById(long id){
        if (playlists != null && playlists.size() > 0) {
            for (Playlist playlist : playlists) {
                if (playlist.getId() == id) {
                    return playlist;
                }
            }
        }
        return null;
    }

    /**
     * Returns null, not an empty list, when no tracks are loaded. Otherwise it returns tracks
     * whose lowercased title or artist contains the lowercased keyword; Locale.US keeps case
     * folding independent of the device language. Example: "BEAT" matches the title "Beat It" and
     * the artist "The Beatles".
     */
    public ArrayList<Track> search(String keyword){
        ArrayList<Track> foundTracks = null;
        if (tracks != null && tracks.size() > 0) {
            foundTracks = new ArrayList<Track>();
            keyword = keyword.toLowerCase(Locale.US);
            for (Track track : tracks) {
                String title = track.getTitle().toLowerCase(Locale.US);
                String artist = track.getArtist().toLowerCase(Locale.US);
                if (title.contains(keyword) || artist.contains(keyword)) {
                    foundTracks.add(track);
                }
            }
        }
        return foundTracks;
    }

    /**
     * Stores the given list itself and sorts it in place, so the caller's list is reordered too.
     */
    public void setTracks(ArrayList<Track> tracks) {
        this.tracks = tracks;
        if (tracks != null && tracks.size() > 0) {
            Collections.sort(tracks, new TrackTitleComparator(this));
        }
    }

    /**
     * Stores the list object itself; later edits through the library change the caller's list.
     */
    public void setSavedTracks(ArrayList<Track> savedTracks) {
        this.savedTracks = savedTracks;
    }

    public void setPlaylists(ArrayList<Playlist> playlists) {
        this.playlists = playlists;
    }

    /**
     * Clears the previous list before replacing it, so anyone still holding the old list sees it
     * empty.
     */
    public void setHomeItems(ArrayList<ColorSwatch> items) {
        if (this.homeItems != null) {
            this.homeItems.clear();
            this.homeItems = null;
        }
        this.homeItems = items;
    }

    /**
     * Null until loadPlaylists has run, and again after release().
     */
    public Playlist getFavoritePlaylist() {
        return favoritePlaylist;
    }

    public ArrayList<Track> getRecentAddedTracks() {
        return recentAddedTracks;
    }

    /**
     * The getters return the live lists, not copies. Changes made by callers act on the library
     * directly, and each list is null until its loader fills it.
     */
    public ArrayList<Track> getTracks() {
        return tracks;
    }

    public ArrayList<Artist> getArtists() {
        return artists;
    }

    public ArrayList<Track> getRecentPlayedTracks() {
        return recentPlayedTracks;
    }

    public ArrayList<Genre> getFolders() {
        return folders;
    }

    public ArrayList<Album> getAlbums() {
        return albums;
    }

    public ArrayList<Playlist> getPlaylists() {
        return playlists;
    }

    public ArrayList<ColorSwatch> getHomeItems() {
        return homeItems;
    }

    /**
     * Serializes each saved track with toJson into one JSON array and overwrites list_tracks.dat.
     * A null or empty list writes "[]".
     */
    public synchronized void saveSavedTracks(Context context){
        // Every save is skipped while NetworkUtils.isStorageMounted() is false.
        if (NetworkUtils.isStorageMounted()) {
            File appDir = FileStorage.getAppDirectory(context, context.getString(R.string.app_name));
            if (!appDir.exists()) {
                appDir.mkdirs();
            }
            JSONArray jsonArray = new JSONArray();
            if (savedTracks != null && savedTracks.size() > 0) {
                for (Track track : savedTracks) {
                    jsonArray.put(track.toJson());
                }
            }

            Logger.log(TAG, "=============>saveTrackObjects=" + jsonArray.toString());

            FileStorage.writeFile(appDir.getAbsolutePath(), "list_tracks.dat", jsonArray.toString());
        }
    }

    /**
     * Uses the same write pattern for the recently added list, into list_recent_add_tracks.dat.
     */
    public synchronized void saveRecentAddedTracks(Context context){
        if (NetworkUtils.isStorageMounted()) {
            File appDir = FileStorage.getAppDirectory(context, context.getString(R.string.app_name));
            if (!appDir.exists()) {
                appDir.mkdirs();
            }
            JSONArray jsonArray = new JSONArray();
            if (recentAddedTracks != null && recentAddedTracks.size() > 0) {
                for (Track track : recentAddedTracks) {
                    jsonArray.put(track.toJson());
                }
            }

            Logger.log(TAG, "=============>saveRecentAddObjects=" + jsonArray.toString());

            FileStorage.writeFile(appDir.getAbsolutePath(), "list_recent_add_tracks.dat", jsonArray.toString());
        }
    }

    /**
     * Uses the same write pattern for the recently played list.
     */
    public synchronized void saveRecentPlayedTracks(Context context){
        if (NetworkUtils.isStorageMounted()) {
            File appDir = FileStorage.getAppDirectory(context, context.getString(R.string.app_name));
            if (!appDir.exists()) {
                appDir.mkdirs();
            }
            JSONArray jsonArray = new JSONArray();
            if (recentPlayedTracks != null && recentPlayedTracks.size() > 0) {
                for (Track track : recentPlayedTracks) {
                    jsonArray.put(track.toJson());
                }
            }

           Logger.log(TAG, "=============>saveRecentPlayObjects=" + jsonArray.toString());

            FileStorage.writeFile(appDir.getAbsolutePath(), "list_recent_play_tracks.dat", jsonArray.toString());
        }
    }

    /**
     * Writes each playlist's toJson to list_playlists.dat. The favorites playlist is not in
     * playlists, so it is never written; it is rebuilt from saved tracks' flags instead.
     */
    public synchronized void savePlaylists(Context context){
        if (NetworkUtils.isStorageMounted()) {
            File appDir = FileStorage.getAppDirectory(context, context.getString(R.string.app_name));
            if (!appDir.exists()) {
                appDir.mkdirs();
            }
            JSONArray jsonArray = new JSONArray();
            if (playlists != null) {
                for (Playlist playlist : playlists) {
                    jsonArray.put(playlist.toJson());
                }
            }

            Logger.log(TAG, "=============>savePlaylistObjects=" + jsonArray.toString());

            FileStorage.writeFile(appDir.getAbsolutePath(), "list_playlists.dat", jsonArray.toString());
        }
    }

    /**
     * Null after release().
     */
    public SortOrder getLetterColors() {
        return letterColors;
    }
}
