/*
 * The switch registers itself as its own checked-change listener and forwards each new state to
 * the OnSwitchChangeListener, if one is set.
 */
package com.ypyproductions.theme.view;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * An on/off switch that reports each change of its state to an OnSwitchChangeListener.
 */
public class SwitchView extends SwitchCompat implements CompoundButton.OnCheckedChangeListener {
	private OnSwitchChangeListener listener;

	public SwitchView(Context context) {
		this(context, null);
	}

	public SwitchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Set here so both constructors install it; unlike SliderView, state changes made in code
		// through setChecked also reach the listener.
		setOnCheckedChangeListener(this);
	}

	public void setOnSwitchChangeListener(OnSwitchChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (listener != null) {
			listener.onSwitchChanged(isChecked);
		}
	}
}
