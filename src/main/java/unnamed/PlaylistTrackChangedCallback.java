/*
 * Rewrites the playlists and saved tracks files when run. removeTrackFromPlaylist posts it after
 * every call, whether or not anything changed.
 */
package unnamed;

import android.content.Context;

class PlaylistTrackChangedCallback implements Callback {

    PlaylistTrackChangedCallback(MusicLibrary musiclibrary, Context context) {
        library = musiclibrary;
        this.context = context;
    }

    @Override
    public void onCallback() {
        library.savePlaylists(context);
        library.saveSavedTracks(context);
    }

    final MusicLibrary library;
    final Context context;
}
