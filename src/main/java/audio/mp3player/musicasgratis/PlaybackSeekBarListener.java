/*
 * Reads a seek slider value as a percentage and turns it into a seek on the activity's player.
 */
package audio.mp3player.musicasgratis;

import com.ypyproductions.theme.view.OnValueChangedListener;

class PlaybackSeekBarListener implements OnValueChangedListener{
	final PlayLocalActivity activity;
	PlaybackSeekBarListener(PlayLocalActivity activity){
		this.activity = activity;
	}
	@Override
	public void onValueChanged(int progress) {
		if (activity.player != null) {
			// Example: 50 on a 200000 duration seeks to 100000; with no player, the move is
			// ignored.
			int seekPos = (int) (progress
					* activity.player.getDuration() / 100.0f);
			activity.player.seekTo(seekPos);
		}
	}

}
