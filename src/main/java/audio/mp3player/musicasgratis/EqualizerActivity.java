package audio.mp3player.musicasgratis;

import android.content.Context;
import android.media.audiofx.Equalizer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.ypyproductions.theme.view.SliderView;
import com.ypyproductions.theme.view.SwitchView;

import java.util.ArrayList;
import java.util.List;

import unnamed.PlaybackManager;
import unnamed.Prefs;
import unnamed.StringUtils;

/**
 * Equalizer on the audio session of the player that plays: an on/off switch, the presets with a
 * last "custom" entry, and one slider per band. The saved state (on/off, preset, custom band
 * levels) is shown and applied when the screen opens. The screen works on the player's Equalizer,
 * which the music service makes with the saved state; before any song it works on one of its own,
 * whose state the player's takes once a song plays.
 */
public class EqualizerActivity extends DBFragmentActivity {
	/**
	 * Before the service has made a player there is none here; session 0 is the global output mix,
	 * and onDestroy releases this one.
	 */
	Equalizer equalizer;
	short minBandLevel;
	short numberOfBands;
	String[] presetNames;
	Spinner presetSpinner;
	List<SliderView> sliders = new ArrayList<SliderView>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_equalizer);
		getSupportActionBar().setTitle(R.string.title_equalizer);
		Equalizer playerEqualizer = PlaybackManager.getInstance().getEqualizer();
		equalizer = playerEqualizer != null ? playerEqualizer : new Equalizer(0, 0);
		numberOfBands = equalizer.getNumberOfBands();
		short[] range = equalizer.getBandLevelRange();
		minBandLevel = range[0];
		short numberOfPresets = equalizer.getNumberOfPresets();
		// One slot more than the presets: the last index is the custom entry, so with 5 presets
		// "custom" is index 5.
		presetNames = new String[numberOfPresets + 1];
		for (short i = 0; i < numberOfPresets; i++) {
			presetNames[i] = equalizer.getPresetName(i);
		}
		presetNames[numberOfPresets] = getString(R.string.title_custom);
		LinearLayout bandsLayout = (LinearLayout) findViewById(R.id.layout_bands);
		for (short i = 0; i < numberOfBands; i++) {
			SliderView slider = new SliderView(this);
			// Sliders count from 0, so the max is the width of the level range: -1500 to 1500
			// gives 0 to 3000.
			slider.setMax(range[1] - range[0]);
			slider.setOnValueChangedListener(new EqualizerBandSliderListener(this, i));
			bandsLayout.addView(slider, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			sliders.add(slider);
		}
		presetSpinner = (Spinner) findViewById(R.id.spinner_preset);
		presetSpinner.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_dropdown_item, presetNames));
		// The saved preset is text holding an index into presetNames; the last index means custom.
		presetSpinner.setSelection(Integer.parseInt(Prefs.getEqualizerPreset(this)));
		presetSpinner.setOnItemSelectedListener(new EqualizerPresetSpinnerListener(this));
		SwitchView switchView = (SwitchView) findViewById(R.id.switch_equalizer);
		switchView.setChecked(Prefs.isEqualizerEnabled(this));
		switchView.setOnSwitchChangeListener(new EqualizerVolumeListener(this));
		// Runs after the switch is set, so the controls start enabled or greyed out as saved.
		updateEqualizerState();
	}

	/**
	 * The custom preset's band levels, as comma-separated values.
	 */
	void saveBandLevels() {
		StringBuilder levels = new StringBuilder();
		for (short i = 0; i < numberOfBands; i++) {
			if (i > 0) {
				levels.append(',');
			}
			// Levels are in millibels; five bands give something like "300,0,-200,0,300".
			levels.append(equalizer.getBandLevel(i));
		}
		Prefs.setEqualizerParam(this, levels.toString());
	}

	void restoreCustomBands() {
		restoreCustomBands(this, equalizer);
	}

	/**
	 * Nothing to restore before the custom bands were first saved.
	 */
	static void restoreCustomBands(Context context, Equalizer equalizer) {
		String levels = Prefs.getEqualizerParam(context);
		if (StringUtils.isEmpty(levels)) {
			return;
		}
		String[] values = levels.split(",");
		// Stops at the fewer of bands and saved values, so a list saved for a different band count
		// never overruns either one.
		for (short i = 0; i < equalizer.getNumberOfBands() && i < values.length; i++) {
			equalizer.setBandLevel(i, Short.parseShort(values[i]));
		}
	}

	/**
	 * An Equalizer on a player's audio session with the saved state: on or off, then the saved
	 * preset, or the custom band levels when the last ("custom") entry is chosen.
	 */
	public static Equalizer createEqualizer(Context context, int audioSessionId) {
		Equalizer equalizer = new Equalizer(0, audioSessionId);
		equalizer.setEnabled(Prefs.isEqualizerEnabled(context));
		short preset = Short.parseShort(Prefs.getEqualizerPreset(context));
		// An index at or past the preset count is the custom entry.
		if (preset < equalizer.getNumberOfPresets()) {
			equalizer.usePreset(preset);
		} else {
			restoreCustomBands(context, equalizer);
		}
		return equalizer;
	}

	/**
	 * Reads the saved switch, not the view, so the new state must be saved before this runs.
	 */
	void updateEqualizerState() {
		boolean enabled = Prefs.isEqualizerEnabled(this);
		equalizer.setEnabled(enabled);
		presetSpinner.setEnabled(enabled);
		for (SliderView slider : sliders) {
			slider.setEnabled(enabled);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The player's Equalizer stays with the player.
		if (equalizer != PlaybackManager.getInstance().getEqualizer()) {
			equalizer.release();
		}
	}
}
