/*
 * Builds the player screen from two fragments found by id and wires each control to a service
 * action string or a listener object. Playback news reaches the screen through the
 * PlaybackListener methods once onCreate registers it; they swap the play/pause icon, move the
 * slider and refresh both fragments. currentTrack holds the song the screen last showed, and its
 * id tells a new song apart from a state change of the same one.
 */
package audio.mp3player.musicasgratis;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.widget.Button;

import audio.mp3player.musicasgratis.fragment.FragmentPlayerListSongs;
import audio.mp3player.musicasgratis.fragment.FragmentPlayerListenMusic;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.ypyproductions.theme.view.SliderView;

import unnamed.PlaybackListener;
import unnamed.PlaybackManager;
import unnamed.Prefs;
import unnamed.Track;

/**
 * The player screen: the song playing (FragmentPlayerListenMusic) and the queue
 * (FragmentPlayerListSongs), a position slider, previous, play/pause, next, shuffle and repeat. It
 * follows the service's broadcasts.
 */
public class MusicPlayerActivity extends DBFragmentActivity implements PlaybackListener {
	int buttonColor;
	/**
	 * The song last shown; onPlayStateChanged compares ids against it to spot a song change.
	 */
	Track currentTrack;
	public DisplayImageOptions displayOptions;
	private FragmentPlayerListenMusic listenFragment;
	private FragmentPlayerListSongs listFragment;
	private SliderView slider;
	private Button playButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Cover image options: a placeholder while loading, caching in memory and on disk, and
		// EXIF orientation taken into account.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_rec_music_default).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true).build();
		buttonColor = accentColor;
		// Read before any callback, so the first onPlayStateChanged for the song already playing
		// does not reset the slider and the listen fragment.
		currentTrack = PlaybackManager.getInstance().getCurrentTrack();
		setContentView(R.layout.activity_music_player);
		listenFragment = (FragmentPlayerListenMusic) getSupportFragmentManager()
				.findFragmentById(R.id.fragment_listen);
		listFragment = (FragmentPlayerListSongs) getSupportFragmentManager()
				.findFragmentById(R.id.fragment_list_songs);
		slider = (SliderView) findViewById(R.id.slider_seek);
		// The slider works in percent of the song's length, 0 to 100; onPlayProgress converts
		// milliseconds to this scale.
		slider.setMax(100);
		slider.setOnValueChangedListener(new VolumeSeekBarListener(this));
		playButton = (Button) findViewById(R.id.btn_play);
		playButton.setOnClickListener(new PlayerActionClickListener(this, ".action.TOGGLE_PLAYBACK"));
		MediaPlayer player = PlaybackManager.getInstance().getPlayer();
		// The first icon comes from the shared MediaPlayer itself; with no player yet it shows
		// play.
		playButton.setBackgroundResource(player != null && player.isPlaying()
				? R.drawable.ic_pause_white_36dp : R.drawable.ic_play_arrow_white_36dp);
		findViewById(R.id.btn_next).setOnClickListener(new PlayerActionClickListener(this, ".action.NEXT"));
		findViewById(R.id.btn_prev).setOnClickListener(new PlayerActionClickListener(this, ".action.PREVIOUS"));
		findViewById(R.id.cb_shuffle).setOnClickListener(new ShuffleClickListener(this));
		findViewById(R.id.cb_repeat).setOnClickListener(new RepeatClickListener(this));
		// Called directly once, so shuffle and repeat show the saved settings before any callback.
		onQueueChanged();
		// Registered last, so every view a callback touches is already set.
		registerPlayerListener(this);
	}

	/**
	 * Queues a song of the list; one already queued only gets the "already playing" toast.
	 */
	public void addTrackToQueue(Track track) {
		// Only a newly queued song scrolls the list; Html.fromHtml turns markup or entities in the
		// title into plain text for the toast.
		if (PlaybackManager.getInstance().addToQueue(track)) {
			showToast(String.format(getString(R.string.format_add_song_to_play),
					Html.fromHtml(track.getTitle())));
			listFragment.scrollToCurrentSong();
		} else {
			showToast(String.format(getString(R.string.format_add_song_to_current_play),
					Html.fromHtml(track.getTitle())));
		}
	}

	@Override
	public void onPlayStateChanged(boolean playing) {
		Track track = PlaybackManager.getInstance().getCurrentTrack();
		// A new song is a non-null track whose id differs from the one shown, or any track when
		// none was shown. Example: ids 5 then 5 keep the slider, 5 then 7 set it to 0 and reset
		// the fragment.
		if (track != null && (currentTrack == null || currentTrack.getId() != track.getId())) {
			currentTrack = track;
			slider.setValue(0);
			listenFragment.resetState();
		}
		playButton.setBackgroundResource(playing ? R.drawable.ic_pause_white_36dp
				: R.drawable.ic_play_arrow_white_36dp);
		// Runs on every state change, not only on a new song, so the fragment always matches the
		// playing flag.
		listenFragment.updateTrackInfo(playing);
		listFragment.scrollToCurrentSong();
	}

	@Override
	public void onPlayProgress(int position) {
		// Position 0 and a zero duration are skipped; the latter would divide by zero. Example:
		// 45,000 ms of 180,000 ms gives 4,500,000 / 180,000 = 25. The 100L keeps the product in
		// long arithmetic.
		if (position > 0 && currentTrack != null && currentTrack.getDuration() > 0) {
			slider.setValue((int) (position * 100L / currentTrack.getDuration()));
		}
	}

	@Override
	public void onPlaybackStopped() {
		// Only the icon changes; the slider keeps its last value.
		playButton.setBackgroundResource(R.drawable.ic_play_arrow_white_36dp);
	}

	/**
	 * Loading, its dismissal and errors change nothing on this screen.
	 */
	@Override
	public void onLoading() {
	}

	@Override
	public void onLoadingDismissed() {
	}

	@Override
	public void onPlayError() {
	}

	/**
	 * The shuffle and repeat buttons show the saved settings.
	 */
	@Override
	public void onQueueChanged() {
		// The last argument is the negation of the saved value, true when shuffle is off; the same
		// holds for repeat below.
		setTintedDrawable(R.id.cb_shuffle, buttonColor, R.drawable.ic_shuffle_grey600_36dp,
				!Prefs.isShuffle(this));
		setTintedDrawable(R.id.cb_repeat, buttonColor, R.drawable.ic_repeat_one_grey600_36dp,
				!Prefs.isRepeat(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
