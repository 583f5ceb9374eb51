/*
 * Saves playlists, then saved tracks, after addTrackToPlaylist adds an entry. The activity serves
 * as the Context for both writes.
 */
package unnamed;

import audio.mp3player.musicasgratis.DBFragmentActivity;

class PlaylistTrackAddedCallback implements Callback {

    PlaylistTrackAddedCallback(MusicLibrary musiclibrary, DBFragmentActivity activity) {
        library = musiclibrary;
        this.activity = activity;
    }

    @Override
    public void onCallback() {
        library.savePlaylists(activity);
        library.saveSavedTracks(activity);
    }

    final MusicLibrary library;
    final DBFragmentActivity activity;
}
