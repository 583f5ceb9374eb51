package audio.mp3player.musicasgratis;

import android.view.View;

import java.util.ArrayList;

import unnamed.PlaybackManager;
import unnamed.Track;

/**
 * Skips to the next track, seeding the queue from all tracks when none is set; an empty library
 * leaves it unset.
 */
class NextClickListener implements View.OnClickListener {
	final MainActivity activity;
	NextClickListener(MainActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View arg0) {
		if (PlaybackManager.getInstance().getPlayingList() == null) {
			ArrayList<Track> playlist = activity.playlistManager
					.getTracks();
			if (playlist != null && playlist.size() > 0) {
				PlaybackManager.getInstance()
						.setQueue((ArrayList<Track>) playlist.clone());
			}
		}
		activity.sendServiceAction(".action.NEXT");
	}

}
