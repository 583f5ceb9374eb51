/*
 * Models an album as an id, a name, an optional art path and a list of Track objects in which no
 * id appears twice. Track identity here is the id alone, so addTrack and removeTrack never compare
 * objects. getIndex stays null until setIndex is called with a SortOrder, and getArtUri is built
 * from the id without checking that any art exists.
 */
package unnamed;

import android.content.ContentUris;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

public class Album {

    private long id;

    private String name;

    private String artPath;

    private ArrayList<Track> tracks;

    private SectionIndex index;


    public Album(long id, String name) {
        this.id = id;
        this.name = name;
        this.tracks = new ArrayList<Track>();
    }

    public long getId() {
        return id;
    }

    /**
     * Scans the whole list first, so a track whose id is already present is dropped without
     * notice.
     */
    public void addTrack(Track track) {
        if (tracks == null) {
            return;
        }
        boolean canAdd = true;
        for (Track t : tracks) {
            if (t.getId() == track.getId()) {

                canAdd = false;
                break;
            }
        }
        if (canAdd) {
            tracks.add(track);
        }

    }

    /**
     * Removes only the first track with the same id; returns false for an empty list or when
     * nothing matches.
     */
    public boolean removeTrack(Track track) {
        if (tracks == null || tracks.size() <= 0) {
            return false;
        }
        boolean removed = false;
        Iterator<Track> iterator = tracks.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getId() == track.getId()) {
                iterator.remove();
                removed = true;
                break;
            }

        }
        return removed;

    }

    public String getName() {
        return name;
    }

    public ArrayList<Track> getTracks() {
        return tracks;
    }

    public Uri getArtUri() {
        // Appends the album id to the album-art content URI, e.g. id 7 ends the URI with "/7".
        return ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), id);
    }

    public SectionIndex getIndex() {
        return index;
    }

    public void setIndex(SortOrder sort) {
        index = null;
        if (!StringUtils.isEmpty(name)) {

            // The section key is the name's first character upper-cased in Locale.US, e.g. "abbey"
            // goes to "A", and the colour comes from the whole name.
            index = SectionIndex.getInstance().getSections().getSection(String.valueOf(name.charAt(0)).toUpperCase(Locale.US), sort.getColor(name));
        }
    }

    public String getArtPath() {
        return artPath;
    }

    public void setArtPath(String path) {
        this.artPath = path;
    }
}
