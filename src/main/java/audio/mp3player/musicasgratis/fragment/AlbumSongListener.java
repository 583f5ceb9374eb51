/*
 * Handles song-row actions in the album view. A menu tap stores the track and opens the fragment's
 * song menu. A play tap sets the queue from the adapter's songs, records the track with the
 * playlist manager, then plays it.
 */
package audio.mp3player.musicasgratis.fragment;

import android.view.View;

import java.util.ArrayList;

import unnamed.PlaybackManager;
import unnamed.SongListener;
import unnamed.Track;

class AlbumSongListener implements SongListener {
    final FragmentAlbum fragment;

    AlbumSongListener(FragmentAlbum fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSongMenu(View view, Track track) {
        fragment.selectedSong = track;
        fragment.showSongMenu(view);
    }

    @Override
    public void onSongPlay(Track track) {
        // The adapter's list is cloned and passed to setQueue, not the list object itself.
        PlaybackManager.getInstance().setQueue((ArrayList<Track>) fragment.songAdapter.getSongs().clone());
        fragment.activity.playlistManager.addRecentAddedTrack(fragment.activity, track);
        fragment.activity.playTrack(track, true, true);
    }
}
