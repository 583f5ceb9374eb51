/*
 * Applies one band slider's value to the equalizer, saves all band levels and moves the preset
 * spinner to the custom entry.
 */
package audio.mp3player.musicasgratis;

import com.ypyproductions.theme.view.OnValueChangedListener;

class EqualizerBandSliderListener implements OnValueChangedListener {
	final EqualizerActivity activity;
	final short band ;
	EqualizerBandSliderListener(EqualizerActivity activity, short band){
		this.activity = activity;
		this.band = band;
	}
	@Override
	public void onValueChanged(int value) {
		// Slider values start at zero, so with a minimum of -1500, a value of 1800 sets level 300.
		activity.equalizer.setBandLevel(band, (short) (activity.minBandLevel+value));
		activity.saveBandLevels();
		// the last preset entry is the custom one
		activity.presetSpinner.setSelection(activity.presetNames.length-1);
	}

}
