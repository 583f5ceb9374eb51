package com.ypyproductions.theme.view;

/**
 * Receives the state the user turned a SwitchView to.
 */
public interface OnSwitchChangeListener {
	/**
	 * checked is the new state, already applied to the switch.
	 */
	void onSwitchChanged(boolean checked);
}
