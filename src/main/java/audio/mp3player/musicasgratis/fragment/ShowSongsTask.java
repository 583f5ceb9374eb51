package audio.mp3player.musicasgratis.fragment;

import android.view.View;

import java.util.ArrayList;

import unnamed.Track;

/**
 * Runnable that hides FragmentAllMusic's progress view, then passes the tracks captured at
 * construction to showTracks.
 */
class ShowSongsTask implements Runnable {
    final FragmentAllMusic fragment;
    final ArrayList<Track> songs;

    ShowSongsTask(FragmentAllMusic fragment, ArrayList<Track> tracks) {
        this.fragment = fragment;
        this.songs = tracks;
    }

    @Override
    public void run() {
        fragment.progressView.setVisibility(View.GONE);
        fragment.showTracks(songs);
    }
}
