/*
 * Commands enter at onStartCommand and lead to play, pause, load, stop or a Prefs change. load
 * resets the single MediaPlayer and prepares it asynchronously; onPrepared then calls start, which
 * takes focus, goes foreground and starts the position chain. prepared and preparedTrack record
 * which track the player holds and whether it can play, so play resumes instead of reloading. The
 * player and its Equalizer are made together on the first load and released together in stop or
 * onDestroy. positionUpdater is removed before each new post, so at most one post is pending.
 */
package audio.mp3player.musicasgratis.playerservice;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.audiofx.Equalizer;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import audio.mp3player.musicasgratis.EqualizerActivity;
import audio.mp3player.musicasgratis.R;

import unnamed.MusicLibrary;
import unnamed.PlaybackManager;
import unnamed.Prefs;
import unnamed.Track;

/**
 * Plays PlaybackManager's current track with one MediaPlayer and its Equalizer, taking the
 * package-prefixed ".action.*" commands the screens and MusicIntentReceiver send, and telling the
 * screens what happened through the ".action.ACTION_BROADCAST_PLAYER" broadcast. While a track
 * plays it holds audio focus, the media buttons, and a notification with previous, play/pause,
 * next and stop.
 */
public class MusicService extends Service implements AudioFocusCallback,
		MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
		MediaPlayer.OnErrorListener {
	public static final String TAG = MusicService.class.getSimpleName();
	/**
	 * Every startForeground passes the same id, so each new notification replaces the one shown.
	 */
	private static final int NOTIFICATION_ID = 1;
	private static final String CHANNEL_ID = "playback";

	private MediaPlayer player;
	private Equalizer equalizer;
	/**
	 * The track last handed to the player; play compares its id with PlaybackManager's current
	 * track.
	 */
	private Track preparedTrack;
	/**
	 * True from onPrepared until the next load, error or stop; seeks and position sends check it.
	 */
	private boolean prepared;
	/**
	 * Set when a focus loss paused playback, so onFocusGained resumes only then; start clears it.
	 */
	private boolean pausedByFocus;
	private AudioFocusHelper audioFocusHelper;
	private AudioManager audioManager;
	private ComponentName mediaButtonReceiver;
	private final Handler handler = new Handler();
	private final Runnable positionUpdater = new PositionUpdater(this);

	@Override
	public void onCreate() {
		super.onCreate();
		audioFocusHelper = new AudioFocusHelper(this, this);
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		mediaButtonReceiver = new ComponentName(this, MusicIntentReceiver.class);
		// Kept for the service's whole life and unregistered in onDestroy.
		audioManager.registerMediaButtonEventReceiver(mediaButtonReceiver);
	}

	@Override
	public IBinder onBind(Intent intent) {
		// The service is only started, never bound.
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent or action does nothing; START_NOT_STICKY means the system does not
		// recreate a killed service unless start intents are pending.
		String action = intent != null ? intent.getAction() : null;
		// Actions carry the package name as prefix; for package p, play is "p.action.PLAY".
		String prefix = getPackageName();
		if (action == null) {
			return START_NOT_STICKY;
		} else if (action.equals(prefix + ".action.PLAY")) {
			play();
		} else if (action.equals(prefix + ".action.PAUSE")) {
			pause();
		} else if (action.equals(prefix + ".action.TOGGLE_PLAYBACK")) {
			// Paused, unprepared or no player at all leads to play.
			if (player != null && player.isPlaying()) {
				pause();
			} else {
				play();
			}
		} else if (action.equals(prefix + ".action.NEXT")) {
			// load ignores a null track, so a move that yields none changes nothing.
			load(PlaybackManager.getInstance().moveToNext(Prefs.isShuffle(this)));
		} else if (action.equals(prefix + ".action.PREVIOUS")) {
			load(PlaybackManager.getInstance().moveToPrevious(Prefs.isShuffle(this)));
		} else if (action.equals(prefix + ".action.STOP")) {
			stop();
		} else if (action.equals(prefix + ".action.SHUFFLE")) {
			// A missing extra turns shuffle on, while repeat below falls back to off;
			// UPDATE_STATUS lets the screens redraw their buttons.
			Prefs.setShuffle(this, intent.getBooleanExtra("value", true));
			broadcast(".action.UPDATE_STATUS");
		} else if (action.equals(prefix + ".action.REPEAT")) {
			Prefs.setRepeat(this, intent.getBooleanExtra("value", false));
			broadcast(".action.UPDATE_STATUS");
		} else if (action.equals(prefix + ".action.ACTION_SEEK")) {
			// Seeks are ignored until the player is prepared; the value is in milliseconds.
			if (player != null && prepared) {
				int position = intent.getIntExtra("value", 0);
				player.seekTo(position);
				// The player may still report the old position until its seek completes.
				broadcastPosition(position);
			}
		}
		return START_NOT_STICKY;
	}

	/**
	 * Resumes the current track when the player holds it, otherwise loads it.
	 */
	private void play() {
		Track track = PlaybackManager.getInstance().getCurrentTrack();
		if (track == null) {
			return;
		}
		// Example: current id 7 with preparedTrack 7 and prepared resumes; current id 8 reloads
		// from the start.
		if (player != null && prepared && preparedTrack != null
				&& preparedTrack.getId() == track.getId()) {
			start();
		} else {
			load(track);
		}
	}

	private void load(Track track) {
		if (track == null) {
			return;
		}
		// Only the first load creates the player; later loads reuse it after reset.
		if (player == null) {
			player = new MediaPlayer();
			player.setAudioStreamType(AudioManager.STREAM_MUSIC);
			player.setOnPreparedListener(this);
			player.setOnCompletionListener(this);
			player.setOnErrorListener(this);
			// Made from the saved Prefs state on this player's audio session, and released
			// wherever the player is released.
			equalizer = EqualizerActivity.createEqualizer(this, player.getAudioSessionId());
		}
		// Republished on each load so the equalizer screen finds this pair through
		// PlaybackManager.
		PlaybackManager.getInstance().setPlayer(player, equalizer);
		handler.removeCallbacks(positionUpdater);
		// Cleared before reset so seeks and position sends are ignored while the new source
		// prepares.
		prepared = false;
		preparedTrack = track;
		// The screens hear NEXT and LOADING before preparation starts.
		broadcast(".action.NEXT");
		broadcast(".action.LOADING");
		try {
			// reset returns the player to idle, the only state in which setDataSource is allowed.
			player.reset();
			player.setDataSource(track.getPath());
			// Returns at once; onPrepared or onError follows later.
			player.prepareAsync();
		} catch (Exception e) {
			e.printStackTrace();
			broadcast(".action.DIMISS_LOADING");
			broadcast(".action.ERROR");
		}
	}

	@Override
	public void onPrepared(MediaPlayer mediaPlayer) {
		prepared = true;
		broadcast(".action.DIMISS_LOADING");
		// The track counts as recently played once prepared, before playback starts.
		MusicLibrary.getInstance().addRecentPlayedTrack(this, preparedTrack);
		start();
	}

	private void start() {
		audioFocusHelper.requestFocus();
		// Cleared because this start takes over from any pause caused by focus loss.
		pausedByFocus = false;
		player.start();
		// Called on every start, so the notification shows the current track each time.
		startForeground(NOTIFICATION_ID, buildNotification());
		broadcast(".action.PLAY");
		handler.removeCallbacks(positionUpdater);
		// The first position is sent at once; later ones follow once a second.
		handler.post(positionUpdater);
	}

	/**
	 * The position follows PAUSE, because the small player clears its progress on every PAUSE.
	 */
	private void pause() {
		// A call while not playing sends nothing.
		if (player != null && player.isPlaying()) {
			player.pause();
			handler.removeCallbacks(positionUpdater);
			broadcast(".action.PAUSE");
			broadcastPosition();
		}
	}

	private void stop() {
		handler.removeCallbacks(positionUpdater);
		if (player != null) {
			// The player is nulled after release, so the next load builds a new player and
			// equalizer.
			player.release();
			player = null;
			equalizer.release();
		}
		prepared = false;
		preparedTrack = null;
		// Focus goes and the notification is removed before STOP is broadcast; stopSelf then ends
		// the service.
		PlaybackManager.getInstance().onPlayerStopped();
		audioFocusHelper.abandonFocus();
		stopForeground(true);
		broadcast(".action.STOP");
		stopSelf();
	}

	/**
	 * Repeat plays the same track again; otherwise playback moves on as NEXT does.
	 */
	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		handler.removeCallbacks(positionUpdater);
		if (Prefs.isRepeat(this)) {
			// Repeat rewinds and restarts the same prepared track; start posts the position chain
			// again.
			player.seekTo(0);
			start();
		} else {
			// When moveToNext yields null, load returns and the finished player stays as it is.
			load(PlaybackManager.getInstance().moveToNext(Prefs.isShuffle(this)));
		}
	}

	@Override
	public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
		prepared = false;
		handler.removeCallbacks(positionUpdater);
		broadcast(".action.DIMISS_LOADING");
		broadcast(".action.ERROR");
		// Returning true marks the error handled, so MediaPlayer does not call onCompletion
		// afterwards.
		return true;
	}

	@Override
	public void onFocusGained() {
		if (player != null) {
			// Full volume undoes the ducking done in onFocusLost.
			player.setVolume(1.0f, 1.0f);
			if (pausedByFocus) {
				start();
			}
		}
	}

	@Override
	public void onFocusLost(boolean canDuck) {
		if (player == null) {
			return;
		}
		if (canDuck) {
			// Ducking lowers the volume to 10% and keeps playing.
			player.setVolume(0.1f, 0.1f);
		} else if (player.isPlaying()) {
			pause();
			// Only playback paused by focus loss resumes later; a user pause leaves the flag
			// false.
			pausedByFocus = true;
		}
	}

	/**
	 * Sends the position while playing, once a second.
	 */
	void broadcastPosition() {
		if (player != null && prepared) {
			broadcastPosition(player.getCurrentPosition());
		}
	}

	private void broadcastPosition(int position) {
		// Every event uses the same broadcast action; the "action" extra names the event and
		// "value" holds the milliseconds.
		Intent intent = new Intent(getPackageName() + ".action.ACTION_BROADCAST_PLAYER");
		intent.putExtra("action", getPackageName() + ".action.UPDATE_POS");
		intent.putExtra("value", position);
		sendBroadcast(intent);
		// A send out of turn (after a seek) replaces the pending one, so one chain runs.
		handler.removeCallbacks(positionUpdater);
		// The chain continues only while playing, so a send after pause posts nothing more.
		if (player.isPlaying()) {
			handler.postDelayed(positionUpdater, 1000);
		}
	}

	private void broadcast(String action) {
		Intent intent = new Intent(getPackageName() + ".action.ACTION_BROADCAST_PLAYER");
		intent.putExtra("action", getPackageName() + action);
		sendBroadcast(intent);
	}

	private Notification buildNotification() {
		Notification.Builder builder;
		// Android 8 and later need a channel; creating the existing one again on each start leaves
		// it in place.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationManager manager = (NotificationManager) getSystemService(
					Context.NOTIFICATION_SERVICE);
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
					getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
			builder = new Notification.Builder(this, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(this);
		}
		Track track = PlaybackManager.getInstance().getCurrentTrack();
		// The toggle button always shows the pause icon, because the notification is built only in
		// start, while playing.
		builder.setSmallIcon(R.drawable.ic_play_arrow_white_36dp)
				.setContentTitle(track != null ? track.getTitle() : getString(R.string.app_name))
				.setContentText(track != null ? track.getArtist() : "")
				.setOngoing(true)
				.addAction(R.drawable.ic_skip_previous_white_36dp, getString(R.string.title_prev),
						actionIntent(".action.PREVIOUS", 1))
				.addAction(R.drawable.ic_pause_white_36dp, getString(R.string.title_pause),
						actionIntent(".action.TOGGLE_PLAYBACK", 2))
				.addAction(R.drawable.ic_skip_next_white_36dp, getString(R.string.title_next),
						actionIntent(".action.NEXT", 3))
				.addAction(R.drawable.ic_stop_white_36dp, getString(R.string.title_stop),
						actionIntent(".action.STOP", 4));
		return builder.build();
	}

	private PendingIntent actionIntent(String action, int requestCode) {
		Intent intent = new Intent(getPackageName() + action);
		intent.setClass(this, MusicIntentReceiver.class);
		// Request codes 1 to 4 give each button its own PendingIntent; FLAG_IMMUTABLE keeps other
		// apps from changing the intent.
		return PendingIntent.getBroadcast(this, requestCode, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}

	@Override
	public void onDestroy() {
		handler.removeCallbacks(positionUpdater);
		audioManager.unregisterMediaButtonEventReceiver(mediaButtonReceiver);
		if (player != null) {
			player.release();
			player = null;
			equalizer.release();
			// PlaybackManager hears of the stop only when a player existed.
			PlaybackManager.getInstance().onPlayerStopped();
		}
		super.onDestroy();
	}
}
