package audio.mp3player.musicasgratis.fragment;

import android.view.View;

import java.util.ArrayList;

import unnamed.SongListener;
import unnamed.PlaybackManager;
import unnamed.Track;

/**
 * listens to the click event when an item from the folder list is clicked. It shows the menu
 */
class FolderItemListener implements SongListener {
    final FragmentFolder fragment;

    FolderItemListener(FragmentFolder fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSongPlay(Track track) {
        // The playback queue gets a shallow copy of the adapter's list, so later adapter changes
        // don't reorder or shrink the playing queue.
        PlaybackManager.getInstance().setQueue((ArrayList<Track>) fragment.songAdapter.getSongs().clone());

        // The track is recorded as recently added before it plays.
        fragment.activity.playlistManager.addRecentAddedTrack(fragment.activity, track);
        fragment.activity.playTrack(track, true, true);
    }

    @Override
    public void onSongMenu(View view, Track track) {
        // The song is stored first because the menu it opens acts on the fragment's selected song.
        fragment.selectedSong = track;
        fragment.showSongMenu(view);
    }
}
