/*
 * Applies the chosen preset, saves its index and moves every band slider to the resulting levels.
 */
package audio.mp3player.musicasgratis;

import android.view.View;
import android.widget.AdapterView;

import unnamed.Prefs;

class EqualizerPresetSpinnerListener implements AdapterView.OnItemSelectedListener{
	final EqualizerActivity activity;
	EqualizerPresetSpinnerListener(EqualizerActivity activity){
		this.activity = activity;
	}
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		Prefs.setEqualizerPreset(activity, String.valueOf(position));
		// Every entry except the last is a built-in preset index; the last entry restores the
		// saved custom levels.
		if (position < activity.presetNames.length - 1) {
			activity.equalizer.usePreset((short) position);
		} else {
			activity.restoreCustomBands();
		}
		// Sliders hold the level minus minBandLevel, so level 300 with a minimum of -1500 shows as
		// 1800.
		for (short i = 0; i < activity.numberOfBands; i++) { // changing the slider
			// levels
			activity.sliders.get(i)
			.setValue(activity.equalizer.getBandLevel(i)
					- activity.minBandLevel);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

}
