/*
 * Drives the app through Robolectric from the main screen to the music service and back, checking
 * the views, the toasts, the commands sent to the service and the player and track held by the
 * PlaybackManager singleton. Most steps follow one order: act on a view or send a broadcast, let
 * queued work run with TestApp.idle or idleFor, then hand pending commands to the service with
 * TestApp.runService. The singleton's state changes only once the service has handled those
 * commands. Tests that step with next or previous turn shuffle off first, so the order follows the
 * titles.
 */
package audio.mp3player.musicasgratis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.ContentValues;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.PopupMenu;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import audio.mp3player.musicasgratis.fragment.FragmentAllMusic;
import unnamed.PlaybackManager;
import unnamed.Prefs;

/**
 * Playback from the app's start: a tapped song plays in the service and the small player bar
 * follows it, the song menu queues a song, the player screen, the headset, media and notification
 * buttons, the end of a song and a file that cannot play.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
    /**
     * The application every broadcast is sent through and every preference is read from.
     */
    private Application app;
    /**
     * The package name; every service command's action is this prefix followed by a suffix such as
     * ".action.SHUFFLE".
     */
    private String prefix;

    /** Long enough for one screen frame, so that work queued behind a redraw runs. */
    private static final int FRAME = 20;

    @Before
    public void setUp() throws Exception {
        // Each test starts from the library TestApp.library sets up, so All Music lists the four
        // songs that the row numbers below rely on.
        app = RuntimeEnvironment.getApplication();
        prefix = app.getPackageName();
        TestApp.library();
    }

    @Test
    public void tappedSongPlaysAndSmallBarControlsIt() throws Exception {
        // Shuffle off makes next and previous follow the list order: from Beta, next gives Delta,
        // and two steps back from Delta give Alpha.
        Prefs.setShuffle(app, false);
        MainActivity main = TestApp.startMain().get();
        // At start the bar shows the library's first song; its play button plays that one.
        assertEquals("Alpha", text(main, R.id.tv_small_song));
        click(main, R.id.btn_small_play);
        assertTrue(playing());
        assertEquals("Alpha", PlaybackManager.getInstance().getCurrentTrack().getTitle());

        tapSong(main, 1);
        assertEquals("Beta", text(main, R.id.tv_small_song));
        assertEquals("Bob", text(main, R.id.tv_small_singer));
        assertTrue(playing());
        // Two seconds of play must move the small bar's progress to at least 25. The same check
        // after the pause shows that pausing keeps the position rather than resetting it.
        TestApp.idleFor(2000);
        SeekBar progress = (SeekBar) main.findViewById(R.id.small_seekBar);
        assertTrue(progress.getProgress() >= 25);
        click(main, R.id.btn_small_play);
        assertFalse(playing());
        assertTrue(progress.getProgress() >= 25);
        click(main, R.id.btn_small_play);
        assertTrue(playing());
        click(main, R.id.btn_small_next);
        assertEquals("Delta", text(main, R.id.tv_small_song));
        assertTrue(playing());
        click(main, R.id.btn_small_prev);
        click(main, R.id.btn_small_prev);
        assertEquals("Alpha", text(main, R.id.tv_small_song));
        assertEquals("Ann", text(main, R.id.tv_small_singer));
        assertTrue(playing());
    }

    @Test
    public void songMenuAddsToQueue() throws Exception {
        MainActivity main = TestApp.startMain().get();
        ListView list = openAllMusic(main);
        // Adding Beta while nothing plays gives the add-to-play toast; once the service runs, Beta
        // is the current track and plays.
        addToQueue(main, list, 1);
        assertEquals(main.getString(R.string.format_add_song_to_play, "Beta"),
                ShadowToast.getTextOfLatestToast());
        TestApp.runService();
        assertEquals("Beta", PlaybackManager.getInstance().getCurrentTrack().getTitle());
        assertTrue(playing());
        addToQueue(main, list, 2);
        assertEquals(main.getString(R.string.format_add_song_to_play, "Delta"),
                ShadowToast.getTextOfLatestToast());
        // Adding Delta a second time gets a different toast, and the queue still holds two songs,
        // so a duplicate is not queued twice.
        addToQueue(main, list, 2);
        assertEquals(main.getString(R.string.format_add_song_to_current_play, "Delta"),
                ShadowToast.getTextOfLatestToast());
        assertEquals(2, PlaybackManager.getInstance().getPlayingList().size());
        // Adding to the queue does not change the song: after the service runs, Beta is still
        // current.
        TestApp.runService();
        assertEquals("Beta", PlaybackManager.getInstance().getCurrentTrack().getTitle());
    }

    @Test
    public void playerScreenShowsSongAndQueueAndItsControlsWork() throws Exception {
        MainActivity main = TestApp.startMain().get();
        tapSong(main, 1);
        // Tapping a song also opens the player screen. This check consumes that started intent, so
        // openPlayer reads the one its own tap starts.
        assertEquals(MusicPlayerActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        MusicPlayerActivity player = openPlayer(main);
        assertEquals("Beta", text(player, R.id.tv_current_song));
        assertEquals("Bob", text(player, R.id.tv_current_singer));
        assertEquals(R.drawable.ic_pause_white_36dp, background(player, R.id.btn_play));
        ListView queue = (ListView) player.findViewById(R.id.list_song);
        // The player's queue shows all four songs of All Music.
        assertEquals(4, queue.getAdapter().getCount());

        // Shuffle is on by default, so one click on its box turns it off. Each command's extra is
        // read with the opposite default, so a missing extra fails the check.
        assertTrue(Prefs.isShuffle(app));
        player.findViewById(R.id.cb_shuffle).performClick();
        assertFalse(nextCommand(".action.SHUFFLE").getBooleanExtra("value", true));
        assertFalse(Prefs.isShuffle(app));
        player.findViewById(R.id.cb_repeat).performClick();
        assertTrue(nextCommand(".action.REPEAT").getBooleanExtra("value", false));
        assertTrue(Prefs.isRepeat(app));
        player.findViewById(R.id.cb_repeat).performClick();
        assertFalse(nextCommand(".action.REPEAT").getBooleanExtra("value", true));

        SeekBar slider = (SeekBar) player.findViewById(R.id.slider_seek);
        // A press and release at the slider's middle seeks there; the loose range of 20 to 80 only
        // checks that the seek landed near the middle.
        touch(slider, MotionEvent.ACTION_DOWN);
        touch(slider, MotionEvent.ACTION_UP);
        int percent = slider.getProgress();
        assertTrue(percent > 20 && percent < 80);
        // The sought position is that percent of the track's duration; for example, 50 percent of
        // an 8000 ms track is 4000.
        long position = percent * PlaybackManager.getInstance().getCurrentTrack().getDuration() / 100;
        Intent seek = nextCommand(".action.ACTION_SEEK");
        assertEquals(position, seek.getIntExtra("value", -1));
        // The seek intent already read off is handed to the service directly. The song keeps
        // playing meanwhile, so the position may be up to two frames past the target.
        TestApp.runService(seek);
        assertEquals(position, PlaybackManager.getInstance().getPlayer().getCurrentPosition(),
                2 * FRAME);

        // With shuffle now off, next goes from Beta to Delta, and the player screen updates its
        // title and singer.
        player.findViewById(R.id.btn_next).performClick();
        TestApp.runService();
        assertEquals("Delta", text(player, R.id.tv_current_song));
        assertEquals("Cid", text(player, R.id.tv_current_singer));
    }

    @Test
    public void playerScreenOpenedAtStartPlaysTheSmallBarsSong() throws Exception {
        MainActivity main = TestApp.startMain().get();
        assertEquals("Alpha", text(main, R.id.tv_small_song));
        // Before any tap nothing plays, so the player screen shows the bar's song, Alpha, with the
        // play icon.
        MusicPlayerActivity player = openPlayer(main);
        assertEquals("Alpha", text(player, R.id.tv_current_song));
        assertEquals(R.drawable.ic_play_arrow_white_36dp, background(player, R.id.btn_play));
        // The first click starts Alpha in the service and turns the icon to pause; the second
        // click pauses it and turns the icon back.
        click(player, R.id.btn_play);
        TestApp.idleFor(100);
        assertTrue(playing());
        assertEquals("Alpha", PlaybackManager.getInstance().getCurrentTrack().getTitle());
        assertEquals(R.drawable.ic_pause_white_36dp, background(player, R.id.btn_play));
        click(player, R.id.btn_play);
        TestApp.idleFor(100);
        assertFalse(playing());
        assertEquals(R.drawable.ic_play_arrow_white_36dp, background(player, R.id.btn_play));
    }

    @Test
    public void seekWhilePausedShowsThePositionSought() throws Exception {
        MainActivity main = TestApp.startMain().get();
        tapSong(main, 1);
        MusicPlayerActivity player = openPlayer(main);
        // Beta is playing after the tap, so this click pauses it.
        click(player, R.id.btn_play);
        assertFalse(playing());
        SeekBar slider = (SeekBar) player.findViewById(R.id.slider_seek);
        touch(slider, MotionEvent.ACTION_DOWN);
        touch(slider, MotionEvent.ACTION_UP);
        int percent = slider.getProgress();
        // With the song paused, two seconds later the player's slider still shows the sought
        // percent, and the small bar is within one of it.
        TestApp.runService();
        TestApp.idleFor(2000);
        assertEquals(percent, slider.getProgress());
        assertEquals(percent, ((SeekBar) main.findViewById(R.id.small_seekBar)).getProgress(), 1);
    }

    @Test
    public void headsetUnpluggedPauses() throws Exception {
        MainActivity main = TestApp.startMain().get();
        tapSong(main, 0);
        // Unplugging a headset arrives as ACTION_AUDIO_BECOMING_NOISY; the song pauses but stays
        // the current track.
        app.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        TestApp.idle();
        TestApp.runService();
        assertFalse(playing());
        assertEquals("Alpha", PlaybackManager.getInstance().getCurrentTrack().getTitle());
    }

    @Test
    public void mediaButtonsControlPlayback() throws Exception {
        Prefs.setShuffle(app, false);
        MainActivity main = TestApp.startMain().get();
        // Nothing queued: any button stops the service.
        app.sendBroadcast(mediaButton(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, KeyEvent.ACTION_DOWN));
        TestApp.idle();
        // Only the key down is sent here; nextCommand fails unless the next service command is
        // STOP.
        nextCommand(".action.STOP");

        tapSong(main, 1);
        // Each press sends key down and then key up. Play-pause pauses Beta, and the headset hook
        // button plays it again.
        mediaButton(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        assertFalse(playing());
        mediaButton(KeyEvent.KEYCODE_HEADSETHOOK);
        assertTrue(playing());
        // Next goes from Beta to Delta and previous back to Beta, as shuffle is off.
        mediaButton(KeyEvent.KEYCODE_MEDIA_NEXT);
        assertEquals("Delta", text(main, R.id.tv_small_song));
        mediaButton(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
        assertEquals("Beta", text(main, R.id.tv_small_song));
        mediaButton(KeyEvent.KEYCODE_MEDIA_PAUSE);
        assertFalse(playing());
        mediaButton(KeyEvent.KEYCODE_MEDIA_PLAY);
        assertTrue(playing());
        // Stop releases the player, leaving the singleton's player null, and the service stops
        // itself.
        mediaButton(KeyEvent.KEYCODE_MEDIA_STOP);
        assertNull(PlaybackManager.getInstance().getPlayer());
        assertTrue(shadowOf(TestApp.service().get()).isStoppedBySelf());
    }

    @Test
    public void notificationButtonsControlPlayback() throws Exception {
        Prefs.setShuffle(app, false);
        ActivityController<MainActivity> screen = TestApp.startMain();
        MainActivity main = screen.get();
        tapSong(main, 1);
        // The service runs in the foreground; its last notification names the song and carries
        // four actions.
        Notification notification = shadowOf(TestApp.service().get()).getLastForegroundNotification();
        assertEquals("Beta", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(4, notification.actions.length);
        // Action 1 pauses, action 2 moves from Beta to Delta, action 0 goes back to Beta, and
        // action 3 releases the player and stops the service.
        notificationButton(notification, 1);
        assertFalse(playing());
        notificationButton(notification, 2);
        assertEquals("Delta", text(main, R.id.tv_small_song));
        notificationButton(notification, 0);
        assertEquals("Beta", text(main, R.id.tv_small_song));
        notificationButton(notification, 3);
        assertNull(PlaybackManager.getInstance().getPlayer());
        assertTrue(shadowOf(TestApp.service().get()).isStoppedBySelf());
        // The main screen made again, as when the device turns, shows the stopped song and plays nothing.
        main = screen.recreate().get();
        // After the screen is made again, running the service still leaves no player; the bar's
        // play button then starts Beta again.
        TestApp.runService();
        assertNull(PlaybackManager.getInstance().getPlayer());
        assertEquals("Beta", text(main, R.id.tv_small_song));
        click(main, R.id.btn_small_play);
        assertTrue(playing());
        assertEquals("Beta", PlaybackManager.getInstance().getCurrentTrack().getTitle());
    }

    @Test
    public void finishedSongMovesOnOrRepeats() throws Exception {
        Prefs.setShuffle(app, false);
        MainActivity main = TestApp.startMain().get();
        tapSong(main, 1);
        // Beta plays to its end within 4.5 s, and playback moves on to Delta by itself.
        TestApp.idleFor(4500);
        assertEquals("Delta", text(main, R.id.tv_small_song));
        assertTrue(playing());
        // With repeat on, waiting out Delta's remaining time plus half a second leaves Delta
        // current and restarted, under one second in.
        main.sendServiceCommand(".action.REPEAT", true);
        TestApp.runService();
        MediaPlayer player = PlaybackManager.getInstance().getPlayer();
        TestApp.idleFor(player.getDuration() - player.getCurrentPosition() + 500);
        assertEquals("Delta", text(main, R.id.tv_small_song));
        assertTrue(playing());
        assertTrue(player.getCurrentPosition() < 1000);
        // Repeat does not hold the next button: it still moves from Delta to Gamma.
        click(main, R.id.btn_small_next);
        assertEquals("Gamma", text(main, R.id.tv_small_song));
    }

    @Test
    public void unplayableFileShowsErrorToast() throws Exception {
        ContentValues values = new ContentValues();
        // The song's file becomes one the player was never told about.
        File unknown = Mp3Files.write(new File(app.getCacheDir(), "other"), "4.mp3", "Delta", "Cid",
                "Third", 6);
        values.put(MediaStore.MediaColumns.DATA, unknown.getPath());
        // Only rows titled Delta get the new path, so the other songs stay playable.
        app.getContentResolver().update(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values,
                MediaStore.MediaColumns.TITLE + "=?", new String[] { "Delta" });
        Prefs.setShuffle(app, false);
        MainActivity main = TestApp.startMain().get();
        // Row 2 is Delta. Its file fails, so an error toast shows and nothing plays, yet next
        // still reaches Gamma and plays it.
        tapSong(main, 2);
        assertEquals(main.getString(R.string.info_play_song_error), ShadowToast.getTextOfLatestToast());
        assertFalse(playing());
        click(main, R.id.btn_small_next);
        assertEquals("Gamma", text(main, R.id.tv_small_song));
        assertTrue(playing());
    }

    /**
     * Tile 0 of the main grid opens All Music; after 100 ms of idling, its track list is looked up
     * and returned.
     */
    private ListView openAllMusic(MainActivity main) {
        GridView tiles = (GridView) main.findViewById(R.id.gridview);
        tiles.getChildAt(0).findViewById(R.id.layout_root).performClick();
        TestApp.idleFor(100);
        return (ListView) main.findViewById(R.id.list_tracks);
    }

    /** Taps a row of All Music (sorted by title: Alpha, Beta, Delta, Gamma) and runs the service. */
    private void tapSong(MainActivity main, int row) {
        // The tap goes to the row's root layout. Idling lets the tap's work run before the service
        // handles what it sent.
        openAllMusic(main).getChildAt(row).findViewById(R.id.layout_root).performClick();
        TestApp.idle();
        TestApp.runService();
    }

    private void addToQueue(MainActivity main, ListView list, int row) {
        // The click on the row's menu icon must come first, because the menu item passed below
        // carries no row of its own. A fresh PopupMenu inflated from the songs menu only supplies
        // the add-to-play item that the All Music fragment's handler receives.
        View menu = list.getChildAt(row).findViewById(R.id.img_menu);
        menu.performClick();
        PopupMenu popup = new PopupMenu(main, menu);
        popup.inflate(R.menu.popup_menu_songs);
        FragmentAllMusic fragment = (FragmentAllMusic) main.getSupportFragmentManager()
                .findFragmentByTag("TAG_ALL_MUSIC");
        fragment.onMenuItemClick(popup.getMenu().findItem(R.id.action_add_to_play));
        TestApp.idle();
    }

    /** Opens the player screen with a tap on the small player bar. */
    private static MusicPlayerActivity openPlayer(MainActivity main) {
        // The bar's tap only records the intent and starts no activity, so the player screen is
        // built by hand from that intent.
        main.findViewById(R.id.layout_child_listen).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(MusicPlayerActivity.class.getName(), open.getComponent().getClassName());
        // The cover turns without end while a song is shown: frames only as the clock advances.
        ShadowChoreographer.setPaused(true);
        MusicPlayerActivity player = Robolectric.buildActivity(MusicPlayerActivity.class, open)
                .setup().get();
        // Lets the work posted during setup run.
        TestApp.idleFor(100);
        return player;
    }

    private void click(Activity activity, int id) {
        // One frame of idling lets the click's posted work run; runService then handles any
        // command it sent before the caller asserts.
        activity.findViewById(id).performClick();
        TestApp.idleFor(FRAME);
        TestApp.runService();
    }

    private static void touch(View view, int action) {
        // A single-pointer event at the view's centre, stamped with the current uptime; it is
        // recycled once dispatched.
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, view.getWidth() / 2f,
                view.getHeight() / 2f, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A media button press as the system sends it: key down, then key up. */
    private void mediaButton(int keyCode) {
        // Each half of the press is a separate broadcast, handled and passed to the service before
        // the next one.
        for (int action : new int[] { KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP }) {
            app.sendBroadcast(mediaButton(keyCode, action));
            TestApp.idle();
            TestApp.runService();
        }
    }

    private static Intent mediaButton(int keyCode, int action) {
        return new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(action, keyCode));
    }

    private void notificationButton(Notification notification, int index) throws Exception {
        // Sends the action's PendingIntent as a tap on that button would, then runs what it
        // queued.
        notification.actions[index].actionIntent.send();
        TestApp.idle();
        TestApp.runService();
    }

    /** The drawable resource the view's background was made from. */
    private static int background(Activity activity, int id) {
        // Tests compare the result with the play and pause drawables to read the button's state.
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean playing() {
        // A null player counts as not playing, which is the state after stop.
        return PlaybackManager.getInstance().getPlayer() != null
                && PlaybackManager.getInstance().getPlayer().isPlaying();
    }

    /** The next command the app sent to the music service, which must have the given action. */
    private Intent nextCommand(String action) {
        Intent intent = TestApp.nextServiceIntent();
        // Fails the test when no command is waiting or when its action is not the package name
        // followed by the given suffix.
        assertNotNull(intent);
        assertEquals(prefix + action, intent.getAction());
        return intent;
    }
}
