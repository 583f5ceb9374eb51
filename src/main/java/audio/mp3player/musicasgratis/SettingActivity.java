package audio.mp3player.musicasgratis;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ypyproductions.materialdialogs.MaterialDialog;

import java.util.ArrayList;

import unnamed.ActivityTransition;
import unnamed.ColorAdapter;
import unnamed.ColorItem;
import unnamed.Prefs;

/**
 * Settings: the theme (dark or light) and the main and accent colours, saved in Prefs and used by
 * every screen opened after. Back opens the main screen again, as it was closed to come here.
 */
public class SettingActivity extends DBFragmentActivity {
	int mainColor;
	ImageView imgMainColor;
	ImageView imgAccentColor;
	private TextView themeText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		getSupportActionBar().setTitle(R.string.title_settings);
		// This is a working copy: colour picks change it, and updateThemeColors makes it the
		// primary colour.
		mainColor = primaryColor;
		themeText = (TextView) findViewById(R.id.tv_theme);
		findViewById(R.id.layout_theme).setOnClickListener(new ThemeClickListener(this));
		imgMainColor = (ImageView) findViewById(R.id.img_main_color);
		imgMainColor.setColorFilter(mainColor, PorterDuff.Mode.SRC_ATOP);
		imgAccentColor = (ImageView) findViewById(R.id.img_accent_color);
		imgAccentColor.setColorFilter(accentColor, PorterDuff.Mode.SRC_ATOP);
		// 1 and 2 tell ColorPickListener which colour a pick changes.
		setupColors((GridView) findViewById(R.id.grid_main_color), mainColor, 1);
		setupColors((GridView) findViewById(R.id.grid_accent_color), accentColor, 2);
		// false means only the name is shown; recreating from onCreate would never end.
		applyTheme(false);
	}

	/**
	 * One grid of the menu colours, the current one checked; target 1 is the main colour, 2 the
	 * accent.
	 */
	private void setupColors(GridView grid, int current, int target) {
		ArrayList<ColorItem> items = new ArrayList<ColorItem>();
		for (int color : getResources().getIntArray(R.array.array_menu_colors)) {
			ColorItem item = new ColorItem(color);
			// Only an exact match is checked; a saved colour that is not in the menu leaves none
			// checked.
			item.setSelected(color == current);
			items.add(item);
		}
		ColorAdapter adapter = new ColorAdapter(this, items);
		adapter.setListener(new ColorPickListener(this, adapter, target));
		grid.setAdapter(adapter);
	}

	void showThemeDialog() {
		MaterialDialog dialog = new MaterialDialog(this);
		dialog.setBackgroundColor(backgroundColor);
		dialog.setTitle(R.string.title_theme);
		dialog.setTextColor(textColor);
		dialog.setItems(R.array.list_themes);
		dialog.setCancelable(true);
		dialog.setFonts(robotoBold, robotoLight);
		dialog.setListener(new ThemeChoiceDialogListener(this));
		dialog.build().show();
	}

	/**
	 * Shows the saved theme's name; after a change the screen is made again in the new theme.
	 */
	void applyTheme(boolean changed) {
		// Theme ids start at 1, so id 1 is the first name of list_themes.
		themeText.setText(getResources().getStringArray(R.array.list_themes)[Prefs.getThemeId(this) - 1]);
		if (changed) {
			// Builds the screen again so the new theme takes effect on it.
			recreate();
		}
	}

	void updateThemeColors() {
		primaryColor = mainColor;
		applyActionBarColor();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// This screen replaced the main one, so Back starts the main screen again instead of
			// only finishing.
			Intent intent = new Intent(this, MainActivity.class);
			intent.putExtra("type", false);
			ActivityTransition.start(this, R.anim.slide_in_from_right, R.anim.slide_out_to_left, true,
					intent);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
