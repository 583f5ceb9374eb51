package audio.mp3player.musicasgratis;

import android.view.View;

import java.util.ArrayList;

import unnamed.PlaybackManager;
import unnamed.Track;

/**
 * Skips to the previous track, first seeding the play queue from all tracks when none exists.
 */
class PreviousClickListener implements View.OnClickListener {
	final MainActivity activity;
	PreviousClickListener(MainActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View arg0) {
		if (PlaybackManager.getInstance().getPlayingList() == null) {
			ArrayList<Track> playlist = activity.playlistManager
				.getTracks();
			if (playlist != null && playlist.size() > 0) {
				// A clone is queued so later edits to the library list do not change the queue; an
				// empty library leaves the queue null.
				PlaybackManager.getInstance()
					.setQueue(
							(ArrayList<Track>) playlist
							.clone());
			}
		}
		activity.sendServiceAction(".action.PREVIOUS");
	}

}
