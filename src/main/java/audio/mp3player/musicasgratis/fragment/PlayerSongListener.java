package audio.mp3player.musicasgratis.fragment;

import android.view.View;

import unnamed.SongListener;
import unnamed.Track;

/**
 * On the player's song list, tapping a row adds the track to the queue and does not start it at
 * once.
 */
class PlayerSongListener implements SongListener {
    final FragmentPlayerListSongs owner;

    PlayerSongListener(FragmentPlayerListSongs fragmentPlayerListSongs) {
        this.owner = fragmentPlayerListSongs;
    }

    @Override
    public void onSongMenu(View v, Track song) {
        owner.selectedSong = song;
        owner.showSongMenu(v);
    }

    @Override
    public void onSongPlay(Track song) {
        owner.activity.addTrackToQueue(song);
    }
}
