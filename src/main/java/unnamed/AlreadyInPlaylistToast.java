/*
 * Shows the "song already in playlist" toast on the given activity when run. addTrackToPlaylist
 * queues it on the UI thread when the track is a duplicate.
 */
package unnamed;

import audio.mp3player.musicasgratis.DBFragmentActivity;
import audio.mp3player.musicasgratis.R;

class AlreadyInPlaylistToast implements Runnable {

    AlreadyInPlaylistToast(MusicLibrary musiclibrary, DBFragmentActivity activity) {
        library = musiclibrary;
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showToast(R.string.info_song_already_playlist);
    }

    final MusicLibrary library;
    final DBFragmentActivity activity;
}
