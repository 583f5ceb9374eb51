/*
 * Orders tracks for setTracks in MusicLibrary. The raw Comparator casts both arguments to Track.
 * Example: "alpha" sorts before "Beta", and two null titles compare equal.
 */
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

    public int compareTitles(Track track, Track other) {
        String title = track.getTitle();
        String otherTitle = other.getTitle();
        return title == null ? (otherTitle == null ? 0 : -1) : otherTitle == null ? 1 : title.compareToIgnoreCase(otherTitle);
    }

    @Override
    public int compare(Object first, Object second) {
        return compareTitles((Track)first, (Track)second);
    }
}
