package com.ypyproductions.theme.view;

import android.widget.SeekBar;

/**
 * Forwards the user's moves of a SliderView to its listener, read at change time.
 */
class SliderChangeListener implements SeekBar.OnSeekBarChangeListener {
	final SliderView slider;

	SliderChangeListener(SliderView slider) {
		this.slider = slider;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// fromUser filters out setValue calls, so changes made by code never reach the listener.
		if (fromUser && slider.listener != null) {
			slider.listener.onValueChanged(progress);
		}
	}

	/**
	 * Touch start and stop are not reported.
	 */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
