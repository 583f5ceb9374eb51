package audio.mp3player.musicasgratis.fragment;

import android.view.View;

import java.util.ArrayList;

import unnamed.TrackItemListener;
import unnamed.PlaybackManager;
import unnamed.Track;

/**
 * listens to the click event when an item from the folder list is clicked. It shows the menu
 */
class FolderItemListener implements TrackItemListener {
    final FragmentFolder folder;

    FolderItemListener(FragmentFolder folder) {
        this.folder = folder;
    }

    @Override
    public void onItemPlay(Track currentSong) {
        // The playback queue gets a shallow copy of the adapter's list, so later adapter changes
        // don't reorder or shrink the playing queue.
        PlaybackManager.getInstance().setTracks((ArrayList<Track>) folder.songAdapter.getItems().clone());

        // set as the current song
        folder.activity.playerController.setCurrentSong(folder.activity, currentSong);
        folder.activity.playSong(currentSong, true, true);
    }

    @Override
    public void onItemClick(View view, Track song) {
        // The song is stored first because the menu it opens acts on the fragment's selected song.
        folder.selectedSong = song;
        folder.showSongMenu(view);
    }
}
