/*
 * Rewrites the recently played tracks file when run. addRecentPlayedTrack posts it after moving or
 * inserting an entry.
 */
package unnamed;

import android.content.Context;

class RecentPlayUpdatedCallback implements Callback {

    RecentPlayUpdatedCallback(MusicLibrary musiclibrary, Context context) {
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
