package audio.mp3player.musicasgratis.fragment;

import android.view.View;

import java.util.ArrayList;

import unnamed.PlaybackManager;
import unnamed.SongListener;
import unnamed.Track;

/**
 * Song callbacks inside a playlist.
 */
class PlaylistSongListener implements SongListener {
    final FragmentPlaylist playlist;

    PlaylistSongListener(FragmentPlaylist playlist) {
        this.playlist = playlist;
    }

    @Override
    public void onSongMenu(View view, Track track) {
        playlist.selectedSong = track;
        playlist.showSongMenu(view);
    }

    @Override
    public void onSongPlay(Track track) {
        // The queue gets a shallow copy of the shown songs, and the track is recorded in the
        // manager before playback starts.
        PlaybackManager.getInstance().setQueue((ArrayList<Track>) playlist.songAdapter.getSongs().clone());
        playlist.activity.playlistManager.addRecentAddedTrack(playlist.activity, track);
        playlist.activity.playTrack(track, true, true);
    }
}
