/*
 * Handles song-row actions in the recently added list. A menu tap stores the track and opens the
 * song menu. A play tap queues a clone of the adapter's songs and plays the track, without calling
 * addRecentAddedTrack as the other list listeners do.
 */
package audio.mp3player.musicasgratis.fragment;

import android.view.View;

import java.util.ArrayList;

import unnamed.PlaybackManager;
import unnamed.SongListener;
import unnamed.Track;

class RecentAddSongListener implements SongListener {
    final FragmentRecentAddMusic fragment;

    RecentAddSongListener(FragmentRecentAddMusic fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSongMenu(View view, Track track) {
        fragment.selectedSong = track;
        fragment.showSongMenu(view);
    }

    @Override
    public void onSongPlay(Track track) {
        PlaybackManager.getInstance().setQueue((ArrayList<Track>) fragment.songAdapter.getSongs().clone());
        fragment.activity.playTrack(track, true, true);
    }
}
