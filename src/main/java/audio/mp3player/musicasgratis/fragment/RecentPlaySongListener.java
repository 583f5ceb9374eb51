/*
 * Handles song-row actions in the recently played list. A menu tap stores the track and calls
 * showPopupMenu. A play tap queues a clone of the fragment's adapter songs and plays the track,
 * without calling addRecentAddedTrack.
 */
package audio.mp3player.musicasgratis.fragment;

import android.view.View;

import java.util.ArrayList;

import unnamed.PlaybackManager;
import unnamed.SongListener;
import unnamed.Track;

class RecentPlaySongListener implements SongListener {
    final FragmentRecentPlayMusic fragment;

    RecentPlaySongListener(FragmentRecentPlayMusic fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSongMenu(View view, Track track) {
        fragment.selectedSong = track;
        fragment.showPopupMenu(view);
    }

    @Override
    public void onSongPlay(Track track) {
        PlaybackManager.getInstance().setQueue((ArrayList<Track>) fragment.adapter.getSongs().clone());
        fragment.activity.playTrack(track, true, true);
    }
}
