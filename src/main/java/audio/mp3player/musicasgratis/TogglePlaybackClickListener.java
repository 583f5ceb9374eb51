package audio.mp3player.musicasgratis;

import android.view.View;

import java.util.ArrayList;

import unnamed.PlaybackManager;
import unnamed.Track;

/**
 * Asks the playback side to switch between play and pause. With no current song, the queue's first
 * is made current, the queue seeded from all tracks when there is none, as the next and previous
 * buttons do: at start, that is the song the small player shows.
 */
class TogglePlaybackClickListener implements View.OnClickListener {
	final MainActivity activity;
	TogglePlaybackClickListener(MainActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View arg0) {
		PlaybackManager manager = PlaybackManager.getInstance();
		if (manager.getCurrentTrack() == null) {
			ArrayList<Track> playlist = activity.playlistManager.getTracks();
			if (manager.getPlayingList() == null && playlist != null && playlist.size() > 0) {
				manager.setQueue((ArrayList<Track>) playlist.clone());
			}
			if (manager.getPlayingList() != null && manager.getPlayingList().size() > 0) {
				manager.loadTrack(manager.getPlayingList().get(0));
			}
		}
		activity.sendServiceAction(".action.TOGGLE_PLAYBACK");
	}

}
