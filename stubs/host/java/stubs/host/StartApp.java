// The start of the app on this machine: Robolectric stands in for the device. It plays the host's
// part only (a media provider over a folder of MP3 files, mounted storage, the launcher start) and
// reports what the main screen shows. Not app code; run with: mvn -B test -Pstart -Dmusic.dir=DIR
package stubs.host;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.PixelCopy;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import audio.mp3player.musicasgratis.MainActivity;
import audio.mp3player.musicasgratis.R;
import audio.mp3player.musicasgratis.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        String dir = System.getProperty("music.dir");
        assertNotNull("give the music folder with -Dmusic.dir=DIR", dir);
        MediaStandIn.install(new File(dir).getAbsoluteFile());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            next = shadowOf(splash.get()).getNextStartedActivity();
        }
        assertNotNull("the splash screen did not open the main screen", next);
        splash.pause().stop().destroy();

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        System.out.println("== " + main.getSupportActionBar().getTitle());
        GridView tiles = (GridView) main.findViewById(R.id.gridview);
        for (int i = 0; i < tiles.getChildCount(); i++) {
            View tile = tiles.getChildAt(i);
            System.out.println("  tile: " + text(tile, R.id.tv_name) + " - " + text(tile, R.id.tv_info));
        }
        System.out.println("  " + text(main.getWindow().getDecorView(), R.id.tv_name_playlist));
        RecyclerView cards = (RecyclerView) main.findViewById(R.id.list_playlist);
        for (int i = 0; i < cards.getChildCount(); i++) {
            System.out.println("  playlist card: " + text(cards.getChildAt(i), R.id.tv_name));
        }
        saveScreen(main, new File("target/start-main-screen.png"));
    }

    private static String text(View parent, int id) {
        View view = parent.findViewById(id);
        return view instanceof TextView && view.getVisibility() == View.VISIBLE
                ? ((TextView) view).getText().toString() : "";
    }

    /**
     * Only native graphics draw the window; in the legacy mode the picture is skipped.
     */
    private static void saveScreen(MainActivity main, File file) throws Exception {
        if (!"NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            System.out.println("  (no picture: run with -Drobolectric.graphicsMode=NATIVE)");
            return;
        }
        ViewGroup root = (ViewGroup) main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        final int[] result = { -1 };
        PixelCopy.request(main.getWindow(), bitmap, copyResult -> result[0] = copyResult,
                new Handler(Looper.getMainLooper()));
        shadowOf(Looper.getMainLooper()).idle();
        if (result[0] == PixelCopy.SUCCESS) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("  picture: " + file.getAbsolutePath());
        }
    }
}
