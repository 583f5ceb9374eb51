/*
 * Seeks the current track to the slider's value, read as a percentage of the track's duration.
 */
package audio.mp3player.musicasgratis;

import com.ypyproductions.theme.view.OnValueChangedListener;

class VolumeSeekBarListener implements OnValueChangedListener {
	final MusicPlayerActivity activity;
	VolumeSeekBarListener(MusicPlayerActivity activity){
		this.activity = activity;
	}
	@Override
	public void onValueChanged(int progress) {
		if (activity.currentTrack != null) {
			// Example: 25 on a 240000 duration seeks to 60000; with no current track, nothing
			// happens.
			int seekPos = (int) (progress
					* activity.currentTrack.getDuration() / 100.0f);
			activity.seekTo(seekPos);
		}
	}

}
