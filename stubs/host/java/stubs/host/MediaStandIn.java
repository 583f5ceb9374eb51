// Stand-in for Android's media provider (MediaStore, authority "media"), which Robolectric does
// not have. Host-side test support only: it is not app code.
package stubs.host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import com.mpatric.mp3agic.ID3v1;
import com.mpatric.mp3agic.Mp3File;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A content provider for authority {@code media} that answers the audio media, albums and artists
 * URIs of both volumes from an in-memory SQLite table filled with the tags of real MP3 files. It
 * also registers every file with Robolectric's MediaPlayer shadow so that it can be played.
 */
public class MediaStandIn extends ContentProvider {

    private static final int AUDIO = 1;
    private static final int AUDIO_ID = 2;
    private static final int ALBUMS = 3;
    private static final int ARTISTS = 4;

    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
    static {
        MATCHER.addURI(MediaStore.AUTHORITY, "*/audio/media", AUDIO);
        MATCHER.addURI(MediaStore.AUTHORITY, "*/audio/media/#", AUDIO_ID);
        MATCHER.addURI(MediaStore.AUTHORITY, "*/audio/albums", ALBUMS);
        MATCHER.addURI(MediaStore.AUTHORITY, "*/audio/artists", ARTISTS);
    }

    /** The newest provider's database, closed when the next one opens (it would warn if collected open). */
    private static SQLiteDatabase last;

    private SQLiteDatabase db;

    /**
     * Registers a new provider for authority {@code media} in the running Robolectric test and
     * adds a row for every *.mp3 file under {@code folder}, searched recursively.
     */
    public static MediaStandIn install(File folder) {
        MediaStandIn provider = Robolectric.setupContentProvider(MediaStandIn.class, MediaStore.AUTHORITY);
        List<File> files = new ArrayList<>();
        collect(folder, files);
        Collections.sort(files);
        for (File file : files) {
            provider.add(file);
        }
        return provider;
    }

    /**
     * Makes {@code file} playable by MediaPlayer through its path and its file:// uri, even when it
     * is not in the provider.
     */
    public static void registerMediaInfo(Context context, File file) {
        registerMediaInfo(context, file, readDuration(file));
    }

    /** Adds a row for one MP3 file to the external volume and makes it playable by its uri. */
    private void add(File file) {
        ContentValues values = scan(file);
        long id = db.insert("audio", null, values);
        int duration = values.getAsInteger(MediaStore.Audio.AudioColumns.DURATION);
        registerMediaInfo(getContext(), file, duration);
        Uri uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(getContext(), uri),
                new ShadowMediaPlayer.MediaInfo(duration, 0));
    }

    @Override
    public boolean onCreate() {
        if (last != null && last.isOpen()) {
            last.close();
        }
        db = SQLiteDatabase.create(null);
        last = db;
        db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT,"
                + " title TEXT, artist TEXT, artist_id INTEGER, album TEXT, album_id INTEGER,"
                + " duration INTEGER, date_modified INTEGER, mime_type TEXT,"
                + " is_music INTEGER NOT NULL DEFAULT 0, is_ringtone INTEGER NOT NULL DEFAULT 0,"
                + " is_notification INTEGER NOT NULL DEFAULT 0,"
                + " volume_name TEXT NOT NULL DEFAULT 'external')");
        // album_art is always NULL here, so no album has cover art, whereas Android's albums table
        // can give a path to one.
        db.execSQL("CREATE VIEW albums AS SELECT album_id AS _id, album, NULL AS album_art, volume_name"
                + " FROM audio WHERE is_music = 1 GROUP BY volume_name, album_id");
        db.execSQL("CREATE VIEW artists AS SELECT artist_id AS _id, artist, volume_name"
                + " FROM audio WHERE is_music = 1 GROUP BY volume_name, artist_id");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        int match = MATCHER.match(uri);
        if (match == UriMatcher.NO_MATCH) {
            return null;
        }
        String table = match == ALBUMS ? "albums" : match == ARTISTS ? "artists" : "audio";
        String[] args = volumeArgs(uri, selectionArgs);
        Cursor cursor = db.query(table, projection, where(uri, selection), args, null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        switch (MATCHER.match(uri)) {
            case AUDIO_ID:
                return "audio/mpeg";
            case AUDIO:
                return "vnd.android.cursor.dir/audio";
            case ALBUMS:
                return "vnd.android.cursor.dir/albums";
            case ARTISTS:
                return "vnd.android.cursor.dir/artists";
            default:
                return null;
        }
    }

    /** Inserts into the uri's volume; columns the values leave out are read from the _data file. */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (MATCHER.match(uri) != AUDIO) {
            throw new IllegalArgumentException("Unsupported uri for insert: " + uri);
        }
        ContentValues row = new ContentValues();
        String path = values.getAsString(MediaStore.MediaColumns.DATA);
        File file = path == null ? null : new File(path);
        if (file != null && file.isFile()) {
            row.putAll(scan(file));
        }
        row.putAll(values);
        row.put(MediaStore.MediaColumns.VOLUME_NAME, volume(uri));
        long id = db.insert("audio", null, row);
        if (id < 0) {
            return null;
        }
        Uri itemUri = ContentUris.withAppendedId(uri, id);
        if (file != null && file.isFile()) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(getContext(), itemUri),
                    new ShadowMediaPlayer.MediaInfo(readDuration(file), 0));
        }
        getContext().getContentResolver().notifyChange(itemUri, null);
        return itemUri;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        checkAudio(uri);
        int count = db.update("audio", values, where(uri, selection), volumeArgs(uri, selectionArgs));
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        checkAudio(uri);
        int count = db.delete("audio", where(uri, selection), volumeArgs(uri, selectionArgs));
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    /** Opens the file of an audio item read-only, whatever the mode asked. */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        if (MATCHER.match(uri) != AUDIO_ID) {
            throw new FileNotFoundException("No file for " + uri);
        }
        String path = null;
        Cursor cursor = query(uri, new String[] { MediaStore.MediaColumns.DATA }, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
        } finally {
            cursor.close();
        }
        if (path == null) {
            throw new FileNotFoundException("No row for " + uri);
        }
        return ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    /** Builds the row of one file from its tags and MPEG header, with stable artist and album ids. */
    private ContentValues scan(File file) {
        String name = file.getName();
        String title = name.lastIndexOf('.') > 0 ? name.substring(0, name.lastIndexOf('.')) : name;
        String artist = null;
        String album = null;
        int duration = 0;
        try {
            Mp3File mp3 = new Mp3File(file);
            duration = (int) mp3.getLengthInMilliseconds();
            ID3v1 tag = mp3.hasId3v2Tag() ? mp3.getId3v2Tag() : mp3.hasId3v1Tag() ? mp3.getId3v1Tag() : null;
            if (tag != null) {
                title = isEmpty(tag.getTitle()) ? title : tag.getTitle();
                artist = tag.getArtist();
                album = tag.getAlbum();
            }
        } catch (Exception e) {
            System.err.println("MediaStandIn: cannot read " + file + ": " + e);
        }
        artist = isEmpty(artist) ? MediaStore.UNKNOWN_STRING : artist;
        if (isEmpty(album)) {
            File parent = file.getAbsoluteFile().getParentFile();
            album = parent != null ? parent.getName() : MediaStore.UNKNOWN_STRING;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, title);
        values.put(MediaStore.Audio.AudioColumns.ARTIST, artist);
        values.put(MediaStore.Audio.AudioColumns.ARTIST_ID, idFor("artist", artist));
        values.put(MediaStore.Audio.AudioColumns.ALBUM, album);
        values.put(MediaStore.Audio.AudioColumns.ALBUM_ID, idFor("album", album));
        values.put(MediaStore.Audio.AudioColumns.DURATION, duration);
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, file.lastModified() / 1000);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg");
        values.put(MediaStore.Audio.AudioColumns.IS_MUSIC, 1);
        return values;
    }

    /** The id already given to this artist or album name, or the next free one. */
    private long idFor(String column, String name) {
        String sql = "SELECT IFNULL((SELECT " + column + "_id FROM audio WHERE " + column + " = ? LIMIT 1),"
                + " (SELECT IFNULL(MAX(" + column + "_id), 0) + 1 FROM audio))";
        return DatabaseUtils.longForQuery(db, sql, new String[] { name });
    }

    /** The caller's selection limited to the uri's volume and, for an item uri, to its id. */
    private static String where(Uri uri, String selection) {
        String where = MediaStore.MediaColumns.VOLUME_NAME + " = ?";
        if (MATCHER.match(uri) == AUDIO_ID) {
            where += " AND " + MediaStore.MediaColumns._ID + " = ?";
        }
        return DatabaseUtils.concatenateWhere(where, selection);
    }

    private static String[] volumeArgs(Uri uri, String[] selectionArgs) {
        String[] own = MATCHER.match(uri) == AUDIO_ID
                ? new String[] { volume(uri), uri.getLastPathSegment() }
                : new String[] { volume(uri) };
        return selectionArgs == null ? own : DatabaseUtils.appendSelectionArgs(own, selectionArgs);
    }

    /** "internal" for the internal volume; every other volume name counts as external. */
    private static String volume(Uri uri) {
        return MediaStore.VOLUME_INTERNAL.equals(uri.getPathSegments().get(0))
                ? MediaStore.VOLUME_INTERNAL : MediaStore.VOLUME_EXTERNAL;
    }

    private static void checkAudio(Uri uri) {
        int match = MATCHER.match(uri);
        if (match != AUDIO && match != AUDIO_ID) {
            throw new IllegalArgumentException("Unsupported uri: " + uri);
        }
    }

    private static void registerMediaInfo(Context context, File file, int duration) {
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(duration, 0);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()), info);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, Uri.fromFile(file)), info);
    }

    private static int readDuration(File file) {
        try {
            return (int) new Mp3File(file).getLengthInMilliseconds();
        } catch (Exception e) {
            return 0;
        }
    }

    private static void collect(File dir, List<File> out) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, out);
            } else if (child.getName().toLowerCase().endsWith(".mp3")) {
                out.add(child);
            }
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
