/*
 * Rewrites the recently added tracks file when run. removeTrack posts it after dropping a matching
 * entry from that list.
 */
package unnamed;

import android.content.Context;

class RecentAddRemovedCallback implements Callback {

    RecentAddRemovedCallback(MusicLibrary musiclibrary, Context context) {
        library = musiclibrary;
        this.context = context;
    }

    @Override
    public void onCallback() {
        library.saveRecentAddedTracks(context);
    }

    final MusicLibrary library;
    final Context context;
}
