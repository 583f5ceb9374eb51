/*
 * Base activity that prepares theme, fonts and colors and offers helpers that its screens call.
 * onCreate applies the theme chosen in Prefs before the window is built, loads three Roboto fonts,
 * and builds the progress dialog after them. It resolves text, accent, primary and background
 * colors either from Prefs or from theme attributes, and reads the playlist manager and analytics
 * tracker. The other helpers use these fields, so they rely on onCreate having run. MusicService
 * receives commands as intents whose action is the package name plus a suffix, and player events
 * return through a receiver registered once. The back key leads to either an exit dialog or a
 * two-press exit. That exit path counts launches in shared preferences to decide when to show a
 * rating prompt.
 */
package audio.mp3player.musicasgratis;

import android.app.Dialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources.Theme;
import android.database.Cursor;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import audio.mp3player.musicasgratis.playerservice.MusicService;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.ypyproductions.materialdialogs.MaterialDialog;
import com.ypyproductions.theme.abtractclass.fragment.DBFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

import unnamed.Callback;
import unnamed.Entity;
import unnamed.Logger;
import unnamed.MusicLibrary;
import unnamed.NetworkUtils;
import unnamed.PlaybackListener;
import unnamed.Playlist;
import unnamed.Prefs;
import unnamed.ScreenUtils;
import unnamed.ServiceListener;
import unnamed.StringUtils;
import unnamed.Track;

public class DBFragmentActivity extends AppCompatActivity implements Entity {
	public static final String tag = DBFragmentActivity.class.getSimpleName();
	/**
	 * Read only in onCreate, so it has to be set before that runs; false skips both the theme
	 * switch and the action bar color.
	 */
	public boolean themeEnabled = true;
	public Typeface robotoRegular;
	public Typeface robotoLight;
	public Typeface robotoBold;
	private int displayWidth;
	private int displayHeight;
	public int accentColor;
	public int textColor;
	public int secondaryTextColor;
	public int backgroundColor;
	public int primaryColor;
	public String votedKey;
	/**
	 * Together with lastBackPressTime, tracks the two-press exit window used by handleBackPress.
	 */
	private int backPressCount;
	private long lastBackPressTime;
	public MusicLibrary playlistManager;
	InterstitialAd interstitialAd;
	private Dialog progressDialog;
	private Random random;
	private PlayerReceiver playerReceiver;
	private boolean playing;
	private ColorDrawable actionBarBackground;
	PlaybackListener playerListener;
	/**
	 * Null until initFragments is called, and null again after onDestroy; while it is null,
	 * pushFragment and popFragment do nothing.
	 */
	public ArrayList<Fragment> fragments;
	public void initFragments() {
		fragments = new ArrayList<Fragment>();
	}

	String[] playlistNames;
	
	public SearchView searchView;
	/**
	 * Acts only when the search view is expanded. The query is cleared without submitting it, then
	 * focus is dropped, the view collapses and the keyboard is hidden.
	 */
	private void closeSearch() {
		if (searchView != null && !searchView.isIconified()) {
			searchView.setQuery("", false);
			searchView.clearFocus();
			searchView.setIconified(true);
			NetworkUtils.hideKeyboard(this, searchView);
		}
	}
	public void hideKeyboard() {
		NetworkUtils.hideKeyboard(this, searchView);
	}

	/**
	 * An icon id of -1 means no icon. A backgroundColor of 0, meaning the theme attribute did not
	 * resolve, leaves the dialog's default background. Either callback may be null, as
	 * showMaterialDialog passes no negative callback.
	 */
	public MaterialDialog createMaterialDialog(int iResIconId, int iResTitleId,
                                               int iResPositiveId, int iResNegativeId, int iResMessageId,
                                               Callback onPositiveCallback,
                                               Callback onNegativeCallback) {
		MaterialDialog builder = new MaterialDialog(this);
		if (backgroundColor != 0) {
			builder.setBackgroundColor(backgroundColor);
		}
		builder.setTitle(iResTitleId);
		if (iResIconId != -1) {
			builder.setIcon(iResIconId);
		}
		builder.setMessage(iResMessageId);
		builder.setTextColor(textColor);
		builder.setPositiveTextColor(accentColor);
		builder.setNegativeTextColor(textColor);
		builder.setNegativeText(iResNegativeId);
		builder.setPositiveText(iResPositiveId);
		builder.setCancelable(true);
		builder.setFonts(robotoBold, robotoLight);
		builder.setButtonCallback(new MaterialDialogClickListener(this,
				onPositiveCallback, onNegativeCallback));
		return builder.build();
	}
	
	public void showProgress(int messageResId) {
		setProgressMessage(getString(messageResId));
	}
	
	public void showMaterialDialog(int iResTitle, int iResMessage,
                                   int iResPositiveId, int iResNegativeId, Callback onPositive) {
		createMaterialDialog(-1, iResTitle, iResPositiveId, iResNegativeId,
				iResMessage, onPositive, null).show();
	}

	/**
	 * The tint or its removal is applied to the drawable before the view is looked up. Buttons get
	 * the drawable as background and ImageViews as image; any other view type, or an id that finds
	 * no view, leaves the screen unchanged.
	 */
	public void setTintedDrawable(int viewId, int color, int drawableId,
			boolean isClearFilter) {
		Drawable drawable = getResources().getDrawable(drawableId);
		if (isClearFilter) {
			drawable.clearColorFilter();
		} else {
			drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
		}
		View view = findViewById(viewId);
		if (view instanceof Button) {
			view.setBackgroundDrawable(drawable);
		} else if (view instanceof ImageView) {
			((ImageView) view).setImageDrawable(drawable);
		}
	}

	boolean updateSongTitle(long audioId, String title) {
		// Stays true even when no row matched the id; it is false only when the update throws, and
		// the row count is just logged.
		boolean result = true;
		try {
			ContentValues values = new ContentValues(1);
			values.put(MediaStore.MediaColumns.TITLE, title);
			int updatedRows = getContentResolver().update(
					MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values,
					MediaStore.Audio.Media._ID + "=" + audioId, null);
			Logger.debug(tag, "==============>result=" + updatedRows);
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}

	/**
	 * Deletes the MediaStore row for this id; any error is printed and swallowed.
	 */
	public void deleteSong(long audioId) {
		try {
			Uri uri = ContentUris.withAppendedId(
					MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, audioId);
			getContentResolver().delete(uri, null, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The menu item must have a SearchView as its action view. The view is kept in searchView so
	 * that closeSearch and onBackPressed can collapse it later.
	 */
	public void setupSearch(Menu menu, int searchItemId, ServiceListener listener) {
		searchView = (SearchView) MenuItemCompat
				.getActionView(menu.findItem(searchItemId));

		searchView.setOnQueryTextListener(new SearchQueryListener(
				this, listener));
		searchView.setOnSearchClickListener(new SearchClickListener(
				this, listener));
		searchView.setOnCloseListener(new SearchCloseListener(
				this, listener));
		searchView.setQueryHint(getString(R.string.title_search));
		searchView.setSubmitButtonEnabled(true);
	}

	public void addToPlaylist(Track track) {
		if (track != null) {
			// A null track is ignored; otherwise the track goes to the favorite playlist.
			playlistManager.addTrackToPlaylist(this, track,
					playlistManager.getFavoritePlaylist(), true, null);
		}
	}

	/**
	 * Integer division drops the milliseconds, and minutes are never folded into hours. For
	 * example, 125000 gives 125 s, which is "02:05", and 3725000 gives 3725 s, which is 62 min 5 s
	 * and so "62:05".
	 */
	public String formatTime(int timeMs) {
		String minuteString;
		String secondString;

		// Convert total duration into time
		int duration = timeMs / 1000;
		int minutes = 0;
		int seconds = 0;
		minutes = duration / 60;
		seconds = duration % 60;
		minuteString = String.valueOf(minutes);
		secondString = String.valueOf(seconds);

		if (minuteString.length() < 2) {
			minuteString = "0" + minuteString;
		}

		if (secondString.length() < 2) {
			secondString = "0" + secondString;
		}

		return (minuteString + ":" + secondString);
	}

	public void applyActionBarColor() {
		ActionBar actionBar = getSupportActionBar();
		// A main color of 0 means none is chosen, so the bar keeps its theme color. One
		// ColorDrawable is reused and only recolored on later calls.
		if (actionBar != null && Prefs.getMainColor(this) != 0) {
			if (actionBarBackground == null) {
				actionBarBackground = new ColorDrawable(
						Prefs.getMainColor(DBFragmentActivity.this));
			} else {
				actionBarBackground.setColor(Prefs
						.getMainColor(DBFragmentActivity.this));
			}
			actionBar.setBackgroundDrawable(actionBarBackground);
		}
	}


	/**
	 * The suffix is prefixed with the package name, so ".action.ACTION_SEEK" becomes
	 * "<package>.action.ACTION_SEEK"; the service has to match that full string. The overloads
	 * below add the value under the extra "value".
	 */
	public void sendServiceAction(String action) {
		Intent intent = new Intent(this, MusicService.class);
		intent.setAction(getPackageName() + action);
		startService(intent);
	}

	public void sendServiceCommand(String action, int value) {
		Intent intent = new Intent(this, MusicService.class);
		intent.setAction(getPackageName() + action);
		intent.putExtra("value", value);
		startService(intent);
	}

	public void sendServiceCommand(String action, boolean value) {
		Intent intent = new Intent(this, MusicService.class);
		intent.setAction(getPackageName() + action);
		intent.putExtra("value", value);
		startService(intent);
	}

	public void registerPlayerListener(PlaybackListener listener) {
		// Only the first call registers; later calls keep the first listener, because
		// playerReceiver is already set. The receiver is unregistered in onDestroy.
		if (playerReceiver == null) {
			playerListener = listener;
			playerReceiver = new PlayerReceiver(this);
			IntentFilter filter = new IntentFilter();
			filter.addAction(getPackageName() + ".action.ACTION_BROADCAST_PLAYER");
			this.registerReceiver(playerReceiver, filter);
		}
	}

	public void showAddToPlaylistDialog(final Track track) {
		final ArrayList<Playlist> playlists = playlistManager.getPlaylists();
		if (playlists != null && playlists.size() > 0) {
			final int size = playlists.size();
			// Names are filled in list order, so an index clicked in the dialog matches the same
			// index in the playlists passed to the listener.
			playlistNames = new String[size];
			for (int i = 0; i < size; i++) {
				final Playlist playlist = playlists.get(i);
				playlistNames[i] = playlist.getName();
			}
			new AlertDialog.Builder(this).setTitle(R.string.title_select_playlist)
					.setItems(playlistNames, new PlaylistSelectDialogListener(this, track, playlists))
					.setPositiveButton(R.string.title_cancel, new ResetDialogListener(this)).create()
					.show();

		} else {
			// With no playlists, the dialog lists the create-playlist options from resources
			// instead.
			playlistNames = getResources().getStringArray(
					R.array.list_create_playlist);
			new AlertDialog.Builder(this).setTitle(R.string.title_select_playlist)
					.setItems(playlistNames, new ActionClickListener(this, track))
					.setPositiveButton(R.string.title_cancel, new ResetDialogClickListener(this)).create()
					.show();

		}
	}

	public void showPlaylistDialog(final boolean isRename,
			final Playlist playlist,

			final Callback callback) {
		final EditText edt = new EditText(this);
		// When isRename is true, playlist must not be null, since its name seeds the text field.
		if (isRename) {
			edt.setText(playlist.getName());
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this)
				.setTitle(getString(R.string.title_playlist_name))
				.setView(edt)
				.setPositiveButton(getString(R.string.title_save),
						new PlaylistNameDialogListener(this, edt, isRename, playlist, callback)
						)
				.setNegativeButton(getString(R.string.title_cancel), new EmptyDialogClickListener(this));
		builder.setOnKeyListener(new BackKeyDialogListener(this));
		AlertDialog dialog = builder.create();
		dialog.show();
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);
	}

	public void showEditSongDialog(final Track track, final Callback callback) {
		final EditText edt = new EditText(this);
		// track must not be null; its current title seeds the text field.
		edt.setText(track.getTitle());
		AlertDialog.Builder builder = new AlertDialog.Builder(this)
				.setTitle(getString(R.string.title_edit_song))
				.setView(edt)
				.setPositiveButton(getString(R.string.title_save),
		new RenameListener(this, edt, track, callback))
				.setNegativeButton(getString(R.string.title_cancel), new NoOpClickListener(this));
		builder.setOnKeyListener(new BackKeyListener(this));
		AlertDialog dialog = builder.create();
		dialog.show();
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);
	}

	/**
	 * Does nothing when the path is not an existing file. An existing media row is updated by id;
	 * otherwise a new row is inserted, and when that insert fails the ringtone is left as it was.
	 */
	public void setAsRingtone(Track track) {
		// The track path must not be null, because new File(null) throws NullPointerException.
		File file = new File(track.getPath());
		if (file != null && file.isFile()) {
			ContentValues values = new ContentValues();
			values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
			values.put(MediaStore.MediaColumns.TITLE, track.getTitle());
			values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
			values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
			String id = findAudioIdByPath(file.getAbsolutePath());
			Uri ringtoneUri = null;
			if (StringUtils.isEmpty(id)) {
				ringtoneUri = getContentResolver()
						.insert(MediaStore.Audio.Media
								.getContentUriForPath(file.getAbsolutePath()),
								values);
			} else {
				getContentResolver().update(
						MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values,
						MediaStore.Audio.Media._ID + " = ?",
						new String[] { id });
				// The content URI is built from the found id whatever the update returns.
				ringtoneUri = Uri.parse(String.format(
						"content://media/external/audio/media/%1$s", id));
			}
			if (ringtoneUri != null) {
				RingtoneManager.setActualDefaultRingtoneUri(this,
						RingtoneManager.TYPE_RINGTONE, ringtoneUri);
				showToast(R.string.info_set_ringtone_successfully);
			}
		}
	}

	/**
	 * Returns null on no match, on a null path, or on any query error.
	 */
	private String findAudioIdByPath(String filePath) {
		String id = null;
		try {
			if (filePath != null) {
				String[] projection = { MediaStore.Audio.Media._ID };
				String selection = MediaStore.Audio.Media.DATA + " = ?";
				String[] selectionArgs = new String[] { filePath };
				Cursor cursor = getContentResolver().query(
						MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
						projection, selection, selectionArgs, null);
				if (cursor != null) {
					if (cursor.moveToFirst()) {
						// When several rows share the path, only the first row's id is used.
						id = cursor.getString(cursor
								.getColumnIndex(projection[0]));
					}
					cursor.close();
				}
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return id;
	}

	/**
	 * Follows the same find-or-insert flow as setAsRingtone, but sets IS_NOTIFICATION and the
	 * default notification sound.
	 */
	public void setAsNotification(Track track) {
		File file = new File(track.getPath());
		if (file != null && file.isFile()) {
			ContentValues values = new ContentValues();
			values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
			values.put(MediaStore.MediaColumns.TITLE, track.getTitle());
			values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
			values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
			String id = findAudioIdByPath(file.getAbsolutePath());
			Uri ringtoneUri = null;
			if (StringUtils.isEmpty(id)) {
				ringtoneUri = getContentResolver()
						.insert(MediaStore.Audio.Media
								.getContentUriForPath(file.getAbsolutePath()),
								values);
			} else {
				getContentResolver().update(
						MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values,
						MediaStore.Audio.Media._ID + " = ?",
						new String[] { id });
				ringtoneUri = Uri.parse(String.format(
						"content://media/external/audio/media/%1$s", id));
			}
			if (ringtoneUri != null) {
				RingtoneManager.setActualDefaultRingtoneUri(this,
						RingtoneManager.TYPE_NOTIFICATION, ringtoneUri);
				showToast(R.string.info_set_notification_successfully);
			}
		}
	}

	public void seekTo(int position) {
		// The position is passed to the service as the int extra "value".
		sendServiceCommand(".action.ACTION_SEEK", position);
	}

	/**
	 * Removes the last entry. It returns true only when that entry is a DBFragment, which is then
	 * told to go back to its parent. A non-DBFragment entry is still removed, yet false is
	 * returned.
	 */
	public boolean popFragment(Callback callback) {
		if (fragments != null && fragments.size() > 0) {
			int size = fragments.size();
			if (size > 0) {
				synchronized (fragments) {
					Fragment currentFragment = fragments.remove(size - 1);
					if (currentFragment != null && currentFragment instanceof DBFragment) {
						((DBFragment) currentFragment).backToParent(this);
						return true;
					}
				}
			}
		}
		return false;
	}
	public void pushFragment(Fragment fragment) {
		// A null fragment, or a list not yet created, is ignored.
		if (fragment != null) {
			if (fragments != null) {
				synchronized (fragments) {
					fragments.add(fragment);
				}
			}

		}
	}

	/**
	 * Returns 0 when the attribute does not resolve or lookup throws, and callers treat 0 as no
	 * color. The result is the resolved value's raw data, which is a color only for color-typed
	 * attributes.
	 */
	private int resolveThemeColor(int attrId) {
		int color = 0;
		try {
			TypedValue typedValue = new TypedValue();
			Theme theme = getTheme();
			if (theme.resolveAttribute(attrId, typedValue, true)) {
				color = typedValue.data;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return color;
	}


	@Override
	protected void onResume() {
		super.onResume();
		trackScreen();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		actionBarBackground = null;
		// Unregisters the receiver that registerPlayerListener added. After this, fragments is
		// null, so pushFragment and popFragment do nothing.
		if (playerReceiver != null) {
			unregisterReceiver(playerReceiver);
			playerReceiver = null;
		}
		if (fragments != null) {
			fragments.clear();
			fragments = null;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme has to be set before super.onCreate so that the window and views use it. Ids
		// other than 1 or 2 keep the theme from the manifest.
		if (themeEnabled) {
			if (Prefs.getThemeId(this) == 1) {
				setTheme(R.style.AppCompatDark);
			} else if (Prefs.getThemeId(this) == 2) {
				setTheme(R.style.AppCompatLight);
			}
		}
		super.onCreate(savedInstanceState);
		getWindow().setFormat(PixelFormat.RGBA_8888);
		getWindow().setSoftInputMode(
				LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		robotoRegular = Typeface.createFromAsset(getAssets(),
				"fonts/Roboto-Regular.ttf");
		robotoLight = Typeface.createFromAsset(getAssets(),
				"fonts/Roboto-Light.ttf");
		robotoBold = Typeface.createFromAsset(getAssets(),
				"fonts/Roboto-Bold.ttf");
		// the progress dialog uses robotoLight, so it is built after the fonts
		createProgressDialog();
		// Width and height stay 0 when the result is null or does not have exactly two entries.
		int[] displaySize = ScreenUtils.getDisplaySize(this);
		if (displaySize != null && displaySize.length == 2) {
			displayWidth = displaySize[0];
			displayHeight = displaySize[1];
		}
		textColor = resolveThemeColor(android.R.attr.textColor);
		secondaryTextColor = resolveThemeColor(android.R.attr.textColorSecondary);
		// A stored color of 0 counts as unset and falls back to the theme attribute; primaryColor
		// below follows the same rule.
		if (Prefs.getAccentColor(this) != 0) {
			accentColor = Prefs.getAccentColor(this);
		} else {
			accentColor = resolveThemeColor(R.attr.colorAccent);
		}
		if (Prefs.getMainColor(this) != 0) {
			primaryColor = Prefs.getMainColor(this);
		} else {
			primaryColor = resolveThemeColor(R.attr.colorPrimary);
		}
		backgroundColor = resolveThemeColor(android.R.attr.windowBackground);
		random = new Random();
		playlistManager = MusicLibrary.getInstance();
		if (themeEnabled) {
			applyActionBarColor();
		}
		// Both preference keys are assigned only here, so the rating methods rely on onCreate
		// having run.
		voteKey = "voto";
		votedKey = "votado";
		// The cast requires the application object to be a YPYApplication.
		tracker = ((YPYApplication) getApplication()).getTracker();
	}

	public String voteKey;

	/**
	 * Updates the message even when the dialog is already showing, and shows it only if it is not.
	 * showProgress and showLoading both come through here.
	 */
	public void setProgressMessage(String message) {
		if (progressDialog != null) {
			TextView tvMessage = (TextView) progressDialog
					.findViewById(R.id.tv_message);
			tvMessage.setText(message);
			if (!progressDialog.isShowing()) {
				progressDialog.show();
			}
		}
	}

	public void hideProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	public void setPlaying(boolean playing) {
		this.playing = playing;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is always consumed: when not playing it opens the exit dialog, and when
		// playing it goes through the two-press exit.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			if (!playing) {
				showExitDialog();
			} else {
				handleBackPress();
			}
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}

	@Override
	public void onBackPressed() {
		// An expanded search view collapses first, and only the next back press reaches the
		// default handling.
		if (searchView != null && !searchView.isIconified()) {
			closeSearch();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Does nothing here; checkRatingPrompt calls it just before finish, so an override can run its
	 * own exit steps.
	 */
	public void onBeforeExit() {

	}

	private void trackScreen() {
		// Nothing is sent until screenName is set, so a screen has to assign it before onResume to
		// be tracked.
		if (!StringUtils.isEmpty(screenName)) {
			tracker.setScreenName(screenName);
			tracker.send(new HitBuilders.ScreenViewBuilder().build());
		}
	}

	public String screenName;


	private void handleBackPress() {
		// A second press within 2000 ms moves on to the exit path. For example, presses at 0 ms
		// and 1500 ms exit. Presses at 0 ms and 2500 ms reset the count, so the second press only
		// shows the toast again and starts a new window.
		if (backPressCount >= 1) {
			if (System.currentTimeMillis() - lastBackPressTime <= 2000) {
				checkRatingPrompt(2);
				return;
			} else {
				backPressCount = 0;
			}
		}
		lastBackPressTime = System.currentTimeMillis();
		showToast(R.string.info_press_again_to_exit);
		backPressCount++;
	}

	public void checkRatingPrompt(int iMode) {
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		boolean isVoted = preferences.getBoolean(votedKey, false);
		int vote = preferences.getInt(voteKey, 0);
		// The dialog appears only when the stored counter is exactly 2 and not voted, and in that
		// case the counter is not changed here. Otherwise the counter goes up by one. With a
		// counter of 0, the first exit stores 1, the second stores 2 and the third shows the
		// dialog.
		if (vote == 2 && !isVoted) {
			new AlertDialog.Builder(this).setMessage(R.string.info_gou).setPositiveButton(R.string.title_sim, new ChoiceFuncListener(this, iMode)).setNegativeButton(R.string.title_nao, new ChoiceSetListener(this, iMode))
					.setCancelable(true).show();
		} else {
			SharedPreferences.Editor editor = preferences.edit();
			editor.putInt(voteKey, vote + 1);
			editor.commit();
			// Mode 2 is the exit path: an interstitial load starts, the exit hook runs, and the
			// activity finishes.
			if (iMode == 2) {
				loadInterstitialAd();
				onBeforeExit();
				finish();
			}
		}
	}

	public void showRatingDialog(int iMode) {
		final Dialog dialog = new Dialog(DBFragmentActivity.this);
		// Not cancelable, so only the two buttons close it. Mode 1 only dismisses, mode 2 leads to
		// exit, and any other mode leaves both buttons without listeners.
		dialog.setCancelable(false);
		dialog.setTitle(R.string.title_avalie);
		dialog.setContentView(R.layout.avalicao);
		Button btnLogin = (Button) dialog.findViewById(R.id.btn_login);
		Button btnCancel = (Button) dialog.findViewById(R.id.btn_cancel);
		final SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		boolean isVoted = prefs.getBoolean(votedKey, false);
		int vote = prefs.getInt(voteKey, 0);
		switch (iMode) {
		case 1:
			btnLogin.setOnClickListener(new DismissAndSavePrefListener(DBFragmentActivity.this,
					dialog, prefs));
			btnCancel.setOnClickListener(new DismissDialogListener(DBFragmentActivity.this,
					dialog));
			break;
		case 2:
			btnLogin.setOnClickListener(new SavePrefAndExitListener(DBFragmentActivity.this,
					prefs));
			btnCancel.setOnClickListener(new ExitAppListener(DBFragmentActivity.this));
			break;
		}
		dialog.show();
	}
	
	public void shareFile(String path) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("audio/*");
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
		startActivity(Intent.createChooser(intent,
				getString(R.string.title_share)));
	}

	public void showRateDialog(int iMode) {
		final SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		boolean isVoted = prefs.getBoolean(votedKey, false);
		int vote = prefs.getInt(voteKey, 0);
		// The positive button declines and hands iMode on; the negative button leads to rating
		// with the preferences.
		new AlertDialog.Builder(this)
				.setIcon(android.R.drawable.star_on)
				.setTitle(getResources().getString(R.string.app_name) + " - Avalie!")
				.setMessage(R.string.info_avaliar)
				.setPositiveButton(R.string.title_nao_obri, new DialogModeListener(DBFragmentActivity.this, iMode))
				.setNegativeButton(R.string.title_avaliar, new RateAppListener(DBFragmentActivity.this, prefs))
				.setCancelable(true).show();
	}

	private void createProgressDialog() {
		progressDialog = new Dialog(this);
		// The message view is looked up after setContentView. The dialog cannot be cancelled, and
		// back-key presses go to BackKeyListener.
		progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		progressDialog.setContentView(R.layout.item_progress_bar);
		TextView tvMessage = (TextView) progressDialog
				.findViewById(R.id.tv_message);
		tvMessage.setTypeface(robotoLight);
		progressDialog.setCancelable(false);
		progressDialog.setOnKeyListener(new BackKeyListener(this));
	}

	public void loadInterstitialAd() {
		// Does nothing when offline. The ad listener is attached after loadAd is called.
		if (NetworkUtils.isOnline(this)) {
			interstitialAd = new InterstitialAd(getApplicationContext());
			interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitialAd.loadAd(adRequest);
			interstitialAd.setAdListener(new AdLoadedListener(this));
		}
	}

	public void showExitDialog() {
		// nextInt(5) gives 0 to 4: odd values (1, 3) label the negative button "more apps" and
		// even values (0, 2, 4) label it "rate us". The same number goes to the negative listener.
		int iRandom = random.nextInt(5);
		MaterialDialog dialog = createMaterialDialog(
				R.drawable.ic_launcher,
				R.string.title_confirm,
				R.string.title_yes,
				(iRandom % 2 != 0) ? R.string.title_more_apps : R.string.title_rate_us,
				R.string.info_close_app,
				new ExitConfirmListener(DBFragmentActivity.this),
				new ExitNegativeListener(DBFragmentActivity.this, iRandom));
		dialog.show();
	}
	
	public void showLoading() {
		showProgress(R.string.info_loading);
	}
	
	public void showToast(int messageResId) {
		showToast(getString(messageResId));
	}

	public void showToast(String message) {
		// Short toast shown at the center of the screen.
		Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
	private Tracker tracker;
}
