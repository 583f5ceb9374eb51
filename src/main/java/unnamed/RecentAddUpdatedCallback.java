/*
 * Rewrites the recently added tracks file when run. addRecentAddedTrack posts it after moving or
 * inserting an entry.
 */
package unnamed;

import android.content.Context;

class RecentAddUpdatedCallback implements Callback {

    RecentAddUpdatedCallback(MusicLibrary musiclibrary, Context context) {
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
