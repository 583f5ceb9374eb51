package audio.mp3player.musicasgratis.fragment;

import android.view.View;

import java.util.ArrayList;

import unnamed.PlaybackManager;
import unnamed.SongListener;
import unnamed.Track;

/**
 * Song callbacks for an album's track list.
 */
class AlbumSongListener implements SongListener {
    final FragmentAlbum album;

    AlbumSongListener(FragmentAlbum album) {
        this.album = album;
    }

    @Override
    public void onSongMenu(View view, Track track) {
        album.selectedSong = track;
        album.showSongMenu(view);
    }

    @Override
    public void onSongPlay(Track track) {
        // The queue copy comes before recording the track and starting playback with both flags
        // true.
        PlaybackManager.getInstance().setQueue((ArrayList<Track>) album.songAdapter.getSongs().clone());
        album.activity.playlistManager.addRecentAddedTrack(album.activity, track);
        album.activity.playTrack(track, true, true);
    }
}
