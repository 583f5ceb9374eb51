package audio.mp3player.musicasgratis;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The launcher start: the splash loads the library from the media provider and opens the main
 * screen, whose tiles show the library's counts.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherReachesMainScreenWithLibraryCounts() throws Exception {
        TestApp.library();
        MainActivity main = TestApp.startMain().get();
        // Tiles in order: songs, artists, albums, folders.
        GridView tiles = (GridView) main.findViewById(R.id.gridview);
        // The expected counts match the library that TestApp.library() sets up before the start.
        assertEquals("4 músicas", info(tiles, 0));
        assertEquals("3 artistas", info(tiles, 1));
        assertEquals("3 álbuns", info(tiles, 2));
        assertEquals("2 pastas", info(tiles, 3));
    }

    private static String info(GridView tiles, int position) {
        // getChildAt returns laid-out children only, so all four tiles must be on screen.
        return ((TextView) tiles.getChildAt(position).findViewById(R.id.tv_info)).getText().toString();
    }
}
