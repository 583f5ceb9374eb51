/*
 * Shows a toast whose format string is filled with the track's title and then the playlist's name.
 * addTrackToPlaylist runs it on the UI thread after a successful add.
 */
package unnamed;

import audio.mp3player.musicasgratis.DBFragmentActivity;
import audio.mp3player.musicasgratis.R;

class PlaylistAddedToast implements Runnable {

    PlaylistAddedToast(MusicLibrary musiclibrary, DBFragmentActivity activity, Track track, Playlist playlist) {
        library = musiclibrary;
        this.activity = activity;
        this.track = track;
        this.playlist = playlist;
    }

    @Override
    public void run() {
        activity.showToast(String.format(activity.getString(R.string.info_add_playlist), track.getTitle(), playlist.getName()));
    }

    final MusicLibrary library;
    final DBFragmentActivity activity;
    final Track track;
    final Playlist playlist;
}
