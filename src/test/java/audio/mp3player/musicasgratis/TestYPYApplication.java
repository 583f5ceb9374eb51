package audio.mp3player.musicasgratis;

import java.lang.reflect.Method;

/**
 * Robolectric makes a new application for each test in one process, where a device makes one per
 * process: Parse's setup from the earlier test is dropped before the app initialises it again.
 */
public class TestYPYApplication extends YPYApplication {

    @Override
    public void onCreate() {
        try {
            // ParsePlugins.reset is not public, so it is found by name; any failure stops the
            // test.
            Method reset = Class.forName("com.parse.ParsePlugins").getDeclaredMethod("reset");
            reset.setAccessible(true);
            reset.invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
