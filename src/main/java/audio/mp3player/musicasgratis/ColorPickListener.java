/*
 * Handles a pick in a color list. It marks the chosen item as the only selected one, then stores
 * and previews the color as the main or the accent color, depending on target.
 */
package audio.mp3player.musicasgratis;

import android.graphics.PorterDuff;

import unnamed.ColorAdapter;
import unnamed.ColorItem;
import unnamed.ColorSelectListener;
import unnamed.Prefs;

class ColorPickListener implements ColorSelectListener {
	final SettingActivity activity;
	final ColorAdapter adapter;
	/**
	 * 1 means main color and 2 means accent color; any other value only changes which item is
	 * shown as selected.
	 */
	final int target ;
	ColorPickListener(SettingActivity activity, ColorAdapter adapter, int target){
		this.activity = activity;
		this.adapter = adapter;
		this.target = target;
	}
	@Override
	public void onColorSelected(ColorItem item) {
		for (ColorItem colorItem : adapter.getItems()) {
			colorItem.setSelected(false);
		}
		item.setSelected(true);
		adapter.notifyDataSetChanged();
		if (target == 2) {
			activity.accentColor = item.getColor();
			Prefs.setAccentColor(activity,
					activity.accentColor);
			activity.imgAccentColor.setColorFilter(
					activity.accentColor,
					PorterDuff.Mode.SRC_ATOP);
		} else if (target == 1) {
			activity.mainColor = item.getColor();
			Prefs.setMainColor(activity, activity.mainColor);
			activity.imgMainColor.setColorFilter(
					activity.mainColor,
					PorterDuff.Mode.SRC_ATOP);
			// Only a main color change calls updateThemeColors; an accent change just tints its
			// preview.
			activity.updateThemeColors();
		}
	}

}
