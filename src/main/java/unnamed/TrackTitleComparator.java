package unnamed;

import java.util.Comparator;

/**
 * Case-insensitive title order; tracks with no title come first.
 */
class TrackTitleComparator implements Comparator {

    final MusicLibrary library;

    TrackTitleComparator(MusicLibrary musiclibrary) {
        library = musiclibrary;
    }

    public int compareTitles(Track track, Track track1) {
        String s = track.getTitle();
        String s1 = track1.getTitle();
        return s == null ? (s1 == null ? 0 : -1) : s1 == null ? 1 : s.compareToIgnoreCase(s1);
    }

    @Override
    public int compare(Object obj, Object obj1) {
        return compareTitles((Track)obj, (Track)obj1);
    }
}
