/*
 * Rewrites the playlists file through savePlaylists when run. renamePlaylist posts it after
 * changing a name.
 */
package unnamed;

import android.content.Context;

class PlaylistRenamedCallback implements Callback {

    PlaylistRenamedCallback(MusicLibrary musiclibrary, Context context) {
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
