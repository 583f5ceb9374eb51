package audio.mp3player.musicasgratis;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import com.ypyproductions.theme.view.SliderView;

/**
 * Plays an audio file another app opened with VIEW, with its own MediaPlayer: the file's name,
 * position and length, a slider that seeks, and play/pause.
 */
public class PlayLocalActivity extends DBFragmentActivity {
	MediaPlayer player;
	private SliderView slider;
	private TextView positionText;
	private Button playButton;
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
		updatePosition(0);
		togglePlayback();
	}

	void togglePlayback() {
		if (player.isPlaying()) {
			player.pause();
			handler.removeCallbacks(progressUpdater);
			playButton.setText(R.string.title_play);
		} else {
			player.start();
			playButton.setText(R.string.title_pause);
			scheduleProgressUpdate();
		}
	}

	void updatePosition(int position) {
		positionText.setText(formatTime(position));
		slider.setValue(position * 100 / player.getDuration());
	}

	void scheduleProgressUpdate() {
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
		handler.removeCallbacks(progressUpdater);
		if (player != null) {
			player.release();
			player = null;
		}
	}
}
