package audio.mp3player.musicasgratis.fragment;

import android.view.View;

import java.util.ArrayList;

import unnamed.PlaybackManager;
import unnamed.SongListener;
import unnamed.Track;

/**
 * Song callbacks for the favorites list.
 */
class FavoriteSongListener implements SongListener {
    final FragmentFavorite fragment;

    FavoriteSongListener(FragmentFavorite fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSongMenu(View v, Track song) {
        fragment.selectedTrack = song;
        fragment.showSongMenu(v);
    }

    @Override
    public void onSongPlay(Track song) {
        // A shallow copy is used as the queue, and the track is recorded before playback starts.
        ArrayList<Track> songs = (ArrayList<Track>) fragment.songAdapter.getSongs().clone();
        PlaybackManager.getInstance().setQueue(songs);
        fragment.activity.playlistManager.addRecentAddedTrack(fragment.activity, song);
        fragment.activity.playTrack(song, true, true);
    }
}
