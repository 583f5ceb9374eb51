package unnamed;

import java.util.Comparator;

/**
 * Case-insensitive title order. A null title on either side returns -1, so the order is not
 * symmetric for nulls.
 */
class TrackTitleComparator implements Comparator {

    final MusicLibrary library;

    TrackTitleComparator(MusicLibrary musiclibrary) {
        library = musiclibrary;
    }

    public int compareTitles(Track track, Track track1) {
        String s = track.getTitle();
        String s1 = track1.getTitle();
        // Returns -1 for any null title, even when both are null.
        return s == null || s1 == null ? -1 : s.compareToIgnoreCase(s1);
    }

    @Override
    public int compare(Object obj, Object obj1) {
        return compareTitles((Track)obj, (Track)obj1);
    }
}
