/*
 * Stores the equalizer on/off switch in Prefs before asking the activity to update the equalizer,
 * so the saved state is in place first.
 */
package audio.mp3player.musicasgratis;

import com.ypyproductions.theme.view.OnSwitchChangeListener;

import unnamed.Prefs;

class EqualizerVolumeListener implements OnSwitchChangeListener {
	final EqualizerActivity activity;
	EqualizerVolumeListener(EqualizerActivity activity){
		this.activity = activity;
	}
	@Override
	public void onSwitchChanged(boolean checked) {
		Prefs.setEqualizerEnabled(activity, checked);
		activity.updateEqualizerState();
	}

}
