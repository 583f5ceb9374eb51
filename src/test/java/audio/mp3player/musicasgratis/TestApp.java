package audio.mp3player.musicasgratis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import audio.mp3player.musicasgratis.playerservice.MusicService;
import stubs.host.MediaStandIn;
import unnamed.Callback;
import unnamed.EventDispatcher;
import unnamed.MusicLibrary;
import unnamed.PlaybackManager;

/**
 * Test support: a device with mounted storage and a small music library in the media provider,
 * the app started from its launcher, the music service run as Android would, and waits for its
 * background work.
 */
public final class TestApp {
    private static ServiceController<MusicService> service;
    private static int startId;

    private TestApp() {
    }

    /**
     * Four songs: rock/1 Alpha (Ann, First, 5 s), rock/2 Beta (Bob, Second, 4 s), jazz/3 Gamma
     * (Ann, First, 3 s), jazz/4 Delta (Cid, Third, 6 s). The singletons of an earlier test are
     * dropped first.
     */
    public static File library() throws Exception {
        // These singletons outlive a test in one process; clearing them, and the service, makes
        // the next start build everything anew.
        MusicLibrary.getInstance().release();
        PlaybackManager.getInstance().clear();
        service = null;
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "music");
        Mp3Files.write(new File(dir, "rock"), "1.mp3", "Alpha", "Ann", "First", 5);
        Mp3Files.write(new File(dir, "rock"), "2.mp3", "Beta", "Bob", "Second", 4);
        Mp3Files.write(new File(dir, "jazz"), "3.mp3", "Gamma", "Ann", "First", 3);
        Mp3Files.write(new File(dir, "jazz"), "4.mp3", "Delta", "Cid", "Third", 6);
        // Must come after the files are written, since install reads the tags of the files there
        // at that moment.
        MediaStandIn.install(dir);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        return dir;
    }

    /**
     * Starts the launcher activity and returns the main screen it opens, created and resumed; the
     * splash content has been shown on the way.
     */
    public static ActivityController<MainActivity> startMain() throws Exception {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = null;
        // The splash screen opens the main screen only later: each try moves the main looper clock
        // 100 ms and gives background work 20 ms.
        for (int i = 0; i < 100 && next == null; i++) {
            idleFor(100);
            Thread.sleep(20);
            next = shadowOf(splash.get()).getNextStartedActivity();
        }
        assertNotNull("the splash screen did not open the main screen", next);
        assertEquals(View.VISIBLE, splash.get().findViewById(R.id.layout_content).getVisibility());
        // The splash activity is finished before the main one is built, as on a device.
        splash.pause().stop().destroy();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        idle();
        return main;
    }

    /** The music service that ran the app's commands, or null before the first. */
    public static ServiceController<MusicService> service() {
        return service;
    }

    /** The next command the app started the music service with, or null. */
    public static Intent nextServiceIntent() {
        Intent intent;
        // Services other than MusicService are taken off the queue and dropped.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (intent.getComponent() != null
                    && MusicService.class.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    /** Runs the commands the app started the music service with, as Android would. */
    public static void runService() {
        Intent next;
        while ((next = nextServiceIntent()) != null) {
            runService(next);
        }
    }

    /** Runs one command, then one screen frame, so that work queued behind a redraw runs. */
    public static void runService(Intent command) {
        if (service == null) {
            // One service is created for the first command and reused for every later one.
            service = Robolectric.buildService(MusicService.class, command).create();
        }
        // startId grows with each command, as Android numbers start requests.
        service.withIntent(command).startCommand(0, ++startId);
        idleFor(20);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Waits until the callbacks posted to EventDispatcher so far have run, then runs what they
     * posted to the main thread.
     */
    public static void drain() throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        EventDispatcher.getInstance().post(new Callback() {
            @Override
            public void onCallback() {
                done.countDown();
            }
        });
        done.await(10, TimeUnit.SECONDS);
        idle();
    }
}
