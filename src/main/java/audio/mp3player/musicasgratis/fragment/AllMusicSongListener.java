/*
 * Handles song-row actions in the all-music list. A menu tap stores the track as selectedTrack and
 * opens the song menu. A play tap queues the adapter's songs, records the track, then plays it.
 */
package audio.mp3player.musicasgratis.fragment;

import android.view.View;

import java.util.ArrayList;

import unnamed.PlaybackManager;
import unnamed.SongListener;
import unnamed.Track;

class AllMusicSongListener implements SongListener {
    final FragmentAllMusic fragment;

    AllMusicSongListener(FragmentAllMusic fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSongMenu(View view, Track track) {
        fragment.selectedTrack = track;
        fragment.showSongMenu(view);
    }

    @Override
    public void onSongPlay(Track track) {
        // The queue gets a clone of the adapter's list, not the list object itself.
        PlaybackManager.getInstance().setQueue((ArrayList<Track>) fragment.songAdapter.getSongs().clone());
        fragment.activity.playlistManager.addRecentAddedTrack(fragment.activity, track);
        fragment.activity.playTrack(track, true, true);
    }
}
