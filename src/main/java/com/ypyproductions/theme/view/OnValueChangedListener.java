package com.ypyproductions.theme.view;

/**
 * Receives the value the user moved a SliderView to.
 */
public interface OnValueChangedListener {
	/**
	 * value is the seek bar's progress, from 0 to its max.
	 */
	void onValueChanged(int value);
}
