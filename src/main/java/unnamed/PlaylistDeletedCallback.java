/*
 * Rewrites the playlists file when run, and also the saved tracks file, but only when
 * deletePlaylist dropped at least one track from savedTracks.
 */
package unnamed;

import android.content.Context;

class PlaylistDeletedCallback implements Callback {

    PlaylistDeletedCallback(MusicLibrary musiclibrary, Context context, boolean isSave) {
        library = musiclibrary;
        this.context = context;
        this.isSave = isSave;
    }

    @Override
    public void onCallback() {
        library.savePlaylists(context);
        if (isSave){
            library.saveSavedTracks(context);
        }
    }

    final MusicLibrary library;
    final Context context;
    final boolean isSave;
}
