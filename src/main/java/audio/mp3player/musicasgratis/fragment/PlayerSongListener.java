/*
 * Handles row actions in the player's song list. A menu tap stores the track and opens the song
 * menu. A play tap only adds the track to the queue through the activity.
 */
package audio.mp3player.musicasgratis.fragment;

import android.view.View;

import unnamed.SongListener;
import unnamed.Track;

class PlayerSongListener implements SongListener {
    final FragmentPlayerListSongs owner;

    PlayerSongListener(FragmentPlayerListSongs fragmentPlayerListSongs) {
        this.owner = fragmentPlayerListSongs;
    }

    @Override
    public void onSongMenu(View view, Track track) {
        owner.selectedSong = track;
        owner.showSongMenu(view);
    }

    @Override
    public void onSongPlay(Track track) {
        owner.activity.addTrackToQueue(track);
    }
}
