/*
 * Models an artist as an id, a name and a list of Track objects with no repeated id, and can hold
 * a SectionIndex used to group artists by first letter. addTrack and removeTrack match tracks by
 * id rather than by object. The index is cleared and rebuilt on each setIndex call and stays null
 * when the name is null or empty.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

public class Artist {

    private long id;

    private String name;

    private ArrayList<Track> tracks;

    private SectionIndex index;


    public Artist(long id, String name) {
        this.id = id;
        this.name = name;
        this.tracks = new ArrayList<Track>();
    }

    public ArrayList<Track> getTracks() {
        return tracks;
    }

    /**
     * A track whose id is already in the list is not added a second time.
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
    public long getId() {
        return id;
    }


    /**
     * Stops at the first matching id and reports whether a removal happened.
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

    public SectionIndex getIndex() {
        return index;
    }

    public void setIndex(SortOrder sort) {
        // Cleared first so an empty name leaves no stale section from an earlier sort.
        index = null;
        if (!StringUtils.isEmpty(name)) {

            index = SectionIndex.getInstance().getSections().getSection(String.valueOf(name.charAt(0)).toUpperCase(Locale.US),sort.getColor(name));
        }
    }
}
