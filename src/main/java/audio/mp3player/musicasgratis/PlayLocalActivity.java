/*
 * Opens the VIEW intent's URI synchronously in onCreate and closes with a toast when it can't be
 * prepared; otherwise it builds the controls and starts playing at once. togglePlayback is the
 * single switch between playing and paused, and it keeps progressUpdater posted only while
 * playing. The slider is in percent, 0 to 100, of the file's duration.
 */
package audio.mp3player.musicasgratis;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import com.ypyproductions.theme.view.SliderView;

import audio.mp3player.musicasgratis.playerservice.AudioFocusHelper;

/**
 * Plays an audio file another app opened with VIEW, with its own MediaPlayer: the file's name,
 * position and length, a slider that seeks, and play/pause. It takes the audio focus before it
 * plays, so the app's own song pauses.
 */
public class PlayLocalActivity extends DBFragmentActivity implements MediaPlayer.OnCompletionListener {
	MediaPlayer player;
	private SliderView slider;
	private TextView positionText;
	private Button playButton;
	private AudioFocusHelper audioFocusHelper;
	/**
	 * Created with the activity, so progressUpdater runs on the UI thread.
	 */
	private final Handler handler = new Handler();
	private final Runnable progressUpdater = new ProgressUpdater(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_play_local);
		Uri uri = getIntent().getData();
		player = new MediaPlayer();
		try {
			player.setDataSource(this, uri);
			// prepare blocks until the file is ready; any exception ends the screen before the
			// views are wired, so the rest of onCreate never runs with an unprepared player.
			player.prepare();
		} catch (Exception e) {
			e.printStackTrace();
			showToast(R.string.info_no_file);
			finish();
			return;
		}
		((TextView) findViewById(R.id.tv_title)).setText(uri.getLastPathSegment());
		((TextView) findViewById(R.id.tv_duration)).setText(formatTime(player.getDuration()));
		positionText = (TextView) findViewById(R.id.tv_position);
		slider = (SliderView) findViewById(R.id.slider_seek);
		slider.setMax(100);
		slider.setOnValueChangedListener(new PlaybackSeekBarListener(this));
		playButton = (Button) findViewById(R.id.btn_play);
		playButton.setOnClickListener(new PlayLocalClickListener(this));
		player.setOnCompletionListener(this);
		audioFocusHelper = new AudioFocusHelper(this, null);
		updatePosition(0);
		// The player is prepared and not playing here, so this starts playback.
		togglePlayback();
	}

	void togglePlayback() {
		// Removing the pending tick on pause keeps the position from updating while paused.
		if (player.isPlaying()) {
			player.pause();
			handler.removeCallbacks(progressUpdater);
			playButton.setText(R.string.title_play);
		} else {
			// Focus is requested before every start, not only the first.
			audioFocusHelper.requestFocus();
			player.start();
			playButton.setText(R.string.title_pause);
			scheduleProgressUpdate();
		}
	}

	/**
	 * At the end the screen shows the stopped state: the play word and the time at the end.
	 */
	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		handler.removeCallbacks(progressUpdater);
		playButton.setText(R.string.title_play);
		// Shows the full length, which puts the slider at 100.
		updatePosition(player.getDuration());
	}

	void updatePosition(int position) {
		positionText.setText(formatTime(position));
		// Example: 30,000 ms of 120,000 ms gives 3,000,000 / 120,000 = 25, in int arithmetic.
		slider.setValue(position * 100 / player.getDuration());
	}

	void scheduleProgressUpdate() {
		// A single post one second later; togglePlayback, onCompletion and onDestroy remove it.
		handler.postDelayed(progressUpdater, 1000);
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
		// Removed before release so no pending tick runs after the screen is gone.
		handler.removeCallbacks(progressUpdater);
		// Null after release, so a second onDestroy pass does nothing.
		if (player != null) {
			player.release();
			player = null;
		}
	}
}
