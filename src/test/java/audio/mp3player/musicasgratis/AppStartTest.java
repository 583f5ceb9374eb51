package audio.mp3player.musicasgratis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.time.Duration;

import stubs.host.MediaStandIn;

/**
 * The launcher start: the splash loads the library from the media provider and opens the main
 * screen, whose tiles show the library's counts.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherReachesMainScreenWithLibraryCounts() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "music");
        Mp3Files.write(new File(dir, "rock"), "1.mp3", "Alpha", "Ann", "First", 5);
        Mp3Files.write(new File(dir, "rock"), "2.mp3", "Beta", "Bob", "Second", 4);
        Mp3Files.write(new File(dir, "jazz"), "3.mp3", "Gamma", "Ann", "First", 3);
        MediaStandIn.install(dir);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        View content = splash.get().findViewById(R.id.layout_content);
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            next = shadowOf(splash.get()).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        GridView tiles = (GridView) main.findViewById(R.id.gridview);
        assertEquals("3 músicas", info(tiles, 0));
        assertEquals("2 artistas", info(tiles, 1));
        assertEquals("2 álbuns", info(tiles, 2));
        assertEquals("2 pastas", info(tiles, 3));
    }

    private static String info(GridView tiles, int position) {
        return ((TextView) tiles.getChildAt(position).findViewById(R.id.tv_info)).getText().toString();
    }
}
