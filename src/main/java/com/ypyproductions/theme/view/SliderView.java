package com.ypyproductions.theme.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A seek bar whose value the code sets with setValue; only moves made by the user reach the
 * OnValueChangedListener.
 */
public class SliderView extends SeekBar {
	OnValueChangedListener listener;

	public SliderView(Context context) {
		this(context, null);
	}

	public SliderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Set once here. Another setOnSeekBarChangeListener call would stop the
		// OnValueChangedListener from firing.
		setOnSeekBarChangeListener(new SliderChangeListener(this));
	}

	public void setOnValueChangedListener(OnValueChangedListener listener) {
		this.listener = listener;
	}

	public void setValue(int value) {
		// setProgress clamps to 0..max and does not notify the listener.
		setProgress(value);
	}
}
