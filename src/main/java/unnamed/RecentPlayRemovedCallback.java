/*
 * Rewrites the recently played tracks file when run. removeTrack posts it after dropping a
 * matching entry from that list.
 */
package unnamed;

import android.content.Context;

class RecentPlayRemovedCallback implements Callback {

    RecentPlayRemovedCallback(MusicLibrary musiclibrary, Context context) {
        library = musiclibrary;
        this.context = context;
    }

    @Override
    public void onCallback() {
        library.saveRecentPlayedTracks(context);
    }

    final MusicLibrary library;
    final Context context;
}
