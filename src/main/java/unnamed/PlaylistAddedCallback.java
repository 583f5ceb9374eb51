/*
 * Rewrites the playlists file through savePlaylists when run. addPlaylist posts it after appending
 * a playlist.
 */
package unnamed;

import android.content.Context;

class PlaylistAddedCallback implements Callback {

    PlaylistAddedCallback(MusicLibrary musiclibrary, Context context) {
        library = musiclibrary;
        this.context = context;
    }

    @Override
    public void onCallback() {
        library.savePlaylists(context);
    }

    final MusicLibrary library;
    final Context context;
}
