/*
 * Opens the settings and equalizer screens from the main screen's action bar, and the local player
 * through a VIEW intent, building each screen by hand from the intent that was started. Settings
 * and equalizer choices go through Prefs, so a screen built again reads back what the earlier one
 * stored. The equalizer tests install DeviceEqualizer, which gives Robolectric's Equalizer a level
 * range, band levels and two presets. The session test then follows the PlaybackManager's
 * equalizer across a song change and a fresh start of the app. The player tests write a real MP3
 * into the cache and register its media info before opening it.
 */
package audio.mp3player.musicasgratis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.audiofx.Equalizer;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.ActionBarContainer;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.ypyproductions.theme.view.SliderView;
import com.ypyproductions.theme.view.SwitchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEqualizer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Optional;

import stubs.host.MediaStandIn;
import unnamed.ColorItem;
import unnamed.PlaybackManager;
import unnamed.Prefs;

/**
 * The screens opened from the main screen's action bar (settings, equalizer) and the player for a
 * file another app opens with VIEW.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void settingsChangeThemeAndColoursThatMainScreenShows() throws Exception {
        TestApp.library();
        MainActivity main = TestApp.startMain().get();
        // Opening settings finishes the main screen; the settings screen is built from the intent
        // the menu item started.
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class,
                openFromMenu(main, R.id.action_settings, SettingActivity.class)).setup();
        assertTrue(main.isFinishing());

        SettingActivity first = controller.get();
        first.findViewById(R.id.layout_theme).performClick();
        TestApp.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        TestApp.idle();
        assertEquals(2, Prefs.getThemeId(first));
        SettingActivity settings = controller.get();
        assertNotSame("the screen was not made again in the new theme", first, settings);
        assertEquals(settings.getResources().getStringArray(R.array.list_themes)[1],
                ((TextView) settings.findViewById(R.id.tv_theme)).getText().toString());

        // Picking colour 2 as main and 4 as accent stores those array entries and tints both
        // preview images with them in SRC_ATOP mode. It also paints the action bar in the main
        // colour.
        int[] colors = settings.getResources().getIntArray(R.array.array_menu_colors);
        pickColor(settings, R.id.grid_main_color, 2);
        pickColor(settings, R.id.grid_accent_color, 4);
        assertEquals(colors[2], Prefs.getMainColor(settings));
        assertEquals(colors[4], Prefs.getAccentColor(settings));
        assertEquals(new PorterDuffColorFilter(colors[2], PorterDuff.Mode.SRC_ATOP), settings.imgMainColor.getColorFilter());
        assertEquals(new PorterDuffColorFilter(colors[4], PorterDuff.Mode.SRC_ATOP), settings.imgAccentColor.getColorFilter());
        assertEquals(colors[2], actionBarColor(settings));

        // Back from settings finishes it and starts the main screen with "type" false; the extra
        // is read with a default of true, so its absence fails. The main screen built from that
        // intent takes on the stored colours.
        settings.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent back = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertFalse(back.getBooleanExtra("type", true));
        assertTrue(settings.isFinishing());
        MainActivity again = Robolectric.buildActivity(MainActivity.class, back).setup().get();
        assertEquals(colors[2], again.primaryColor);
        assertEquals(colors[4], again.accentColor);
        assertEquals(colors[2], actionBarColor(again));
    }

    @Test
    @Config(shadows = DeviceEqualizer.class)
    public void equalizerSwitchPresetAndBandsAreKept() throws Exception {
        TestApp.library();
        MainActivity main = TestApp.startMain().get();
        EqualizerActivity equalizer = openEqualizer(main).get();
        SwitchView onOff = (SwitchView) equalizer.findViewById(R.id.switch_equalizer);
        // The equalizer starts off with its presets disabled; one click turns on the switch, the
        // stored flag, the effect and the controls.
        assertFalse(onOff.isChecked());
        assertFalse(equalizer.equalizer.getEnabled());
        assertFalse(equalizer.presetSpinner.isEnabled());
        onOff.performClick();
        assertTrue(Prefs.isEqualizerEnabled(equalizer));
        assertTrue(equalizer.equalizer.getEnabled());
        assertTrue(equalizer.presetSpinner.isEnabled() && equalizer.sliders.get(0).isEnabled());

        // The shadow's range of -1500 to 1500 mB gives each of the five sliders a max of 3000, so
        // a slider shows the level plus 1500.
        assertEquals(5, equalizer.sliders.size());
        assertEquals(3000, equalizer.sliders.get(0).getMax());
        // Preset 1 is Rock: its levels 500, 300, -100, 300, 500 show as 2000, 1800, 1400, 1800,
        // 2000, and its index is stored as the string "1".
        equalizer.presetSpinner.setSelection(1);
        TestApp.idle();
        assertEquals("1", Prefs.getEqualizerPreset(equalizer));
        assertSliders(equalizer, 2000, 1800, 1400, 1800, 2000);

        SliderView band = equalizer.sliders.get(2);
        // Setting the progress alone notifies no listener, so the user's change is passed to it by
        // hand. A slider at 2100 means a level of 600, and a hand-set band moves the spinner to
        // its last item, Custom.
        band.setProgress(2100);
        shadowOf(band).getOnSeekBarChangeListener().onProgressChanged(band, 2100, true);
        TestApp.idle();
        assertEquals(600, equalizer.equalizer.getBandLevel((short) 2));
        Spinner presets = equalizer.presetSpinner;
        assertEquals(presets.getCount() - 1, presets.getSelectedItemPosition());
        assertEquals(equalizer.getString(R.string.title_custom), presets.getSelectedItem());
        assertSliders(equalizer, 2000, 1800, 2100, 1800, 2000);

        // Back finishes the screen; reopening it reads back the switch, the Custom preset, the
        // slider values and the effect's band level.
        equalizer.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(equalizer.isFinishing());
        ActivityController<EqualizerActivity> reopened = openEqualizer(main);
        EqualizerActivity again = reopened.get();
        onOff = (SwitchView) again.findViewById(R.id.switch_equalizer);
        assertTrue(onOff.isChecked());
        assertTrue(again.equalizer.getEnabled());
        assertEquals(presets.getCount() - 1, again.presetSpinner.getSelectedItemPosition());
        assertSliders(again, 2000, 1800, 2100, 1800, 2000);
        assertEquals(600, again.equalizer.getBandLevel((short) 2));

        // Turning it off clears the stored flag, disables the effect and disables the band
        // sliders.
        onOff.performClick();
        assertFalse(Prefs.isEqualizerEnabled(again));
        assertFalse(again.equalizer.getEnabled());
        assertFalse(again.sliders.get(2).isEnabled());
    }

    @Test
    @Config(shadows = DeviceEqualizer.class)
    public void equalizerStaysOnThePlayersSession() throws Exception {
        TestApp.library();
        Prefs.setShuffle(RuntimeEnvironment.getApplication(), false);
        ActivityController<MainActivity> started = TestApp.startMain();
        MainActivity main = started.get();
        playFromSmallBar(main);
        ActivityController<EqualizerActivity> controller = openEqualizer(main);
        EqualizerActivity screen = controller.get();
        // The screen works on the same Equalizer object that the PlaybackManager holds for the
        // playing song.
        assertSame(PlaybackManager.getInstance().getEqualizer(), screen.equalizer);
        screen.findViewById(R.id.switch_equalizer).performClick();
        screen.presetSpinner.setSelection(1);
        TestApp.idle();
        SliderView band = screen.sliders.get(2);
        band.setProgress(2100);
        shadowOf(band).getOnSeekBarChangeListener().onProgressChanged(band, 2100, true);
        TestApp.idle();
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        controller.pause().stop().destroy();

        // Closing the screen leaves the player's effect on, with band 2 at 600.
        Equalizer equalizer = PlaybackManager.getInstance().getEqualizer();
        assertTrue(equalizer.getEnabled());
        assertEquals(600, equalizer.getBandLevel((short) 2));
        // With shuffle off, next goes from Alpha to Beta, and the new song's equalizer is still on
        // with the custom level.
        main.findViewById(R.id.btn_small_next).performClick();
        TestApp.runService();
        assertEquals("Beta", PlaybackManager.getInstance().getCurrentTrack().getTitle());
        assertTrue(PlaybackManager.getInstance().getEqualizer().getEnabled());
        assertEquals(600, PlaybackManager.getInstance().getEqualizer().getBandLevel((short) 2));

        // A new start of the app: its first song has the saved state.
        started.pause().stop().destroy();
        // The service is destroyed too, so the next start makes a new player. Its equalizer comes
        // back on from the stored state, with band 0 at Rock's 500 and band 2 at the custom 600.
        TestApp.service().destroy();
        TestApp.library();
        playFromSmallBar(TestApp.startMain().get());
        equalizer = PlaybackManager.getInstance().getEqualizer();
        assertTrue(equalizer.getEnabled());
        assertEquals(500, equalizer.getBandLevel((short) 0));
        assertEquals(600, equalizer.getBandLevel((short) 2));
    }

    @Test
    public void fileOpenedWithViewPlaysMovesAndSeeks() throws Exception {
        PlayLocalActivity activity = openFile();
        // The title shown is the file's name, not the title in its tags.
        assertEquals("canção.mp3", text(activity, R.id.tv_title));
        // The last argument of Mp3Files.write is in seconds: the 10 s file reports about 10000 ms.
        assertEquals(10000, activity.player.getDuration(), 100);
        assertEquals(activity.formatTime(activity.player.getDuration()), text(activity, R.id.tv_duration));
        assertEquals("00:00", text(activity, R.id.tv_position));

        // Three seconds in, the position reads 00:03 and the slider, a percent of the duration,
        // reads 30.
        TestApp.idleFor(3000);
        assertEquals("00:03", text(activity, R.id.tv_position));
        SliderView slider = (SliderView) activity.findViewById(R.id.slider_seek);
        assertEquals(30, slider.getProgress());

        // The listener is called by hand here as well. 50 percent seeks to half the duration, and
        // play carries on from there: one second later the position is 1000 ms further on.
        slider.setProgress(50);
        shadowOf(slider).getOnSeekBarChangeListener().onProgressChanged(slider, 50, true);
        TestApp.idle();
        int seekTo = activity.player.getDuration() / 2;
        assertEquals(seekTo, activity.player.getCurrentPosition(), 50);
        TestApp.idleFor(1000);
        assertEquals(seekTo + 1000, activity.player.getCurrentPosition(), 50);
        assertEquals(activity.formatTime(activity.player.getCurrentPosition()), text(activity, R.id.tv_position));

        Button play = (Button) activity.findViewById(R.id.btn_play);
        // A click pauses the file, and the button's label changes to the play title.
        play.performClick();
        assertFalse(activity.player.isPlaying());
        assertEquals(activity.getString(R.string.title_play), play.getText().toString());

        // A file the player cannot open is reported and the screen closes.
        Intent broken = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(new File(
                RuntimeEnvironment.getApplication().getCacheDir(), "missing.mp3")), "audio/mpeg");
        // The missing file makes the screen finish at once and show the no-file toast.
        Activity closed = Robolectric.buildActivity(PlayLocalActivity.class, broken).setup().get();
        assertTrue(closed.isFinishing());
        assertEquals(activity.getString(R.string.info_no_file), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fileAtItsEndShowsTheStoppedState() throws Exception {
        PlayLocalActivity activity = openFile();
        // A second past the end the file has stopped: the button offers play again, the position
        // shows the full duration and the slider sits at 100.
        TestApp.idleFor(activity.player.getDuration() + 1000);
        assertFalse(activity.player.isPlaying());
        assertEquals(activity.getString(R.string.title_play), text(activity, R.id.btn_play));
        assertEquals(activity.formatTime(activity.player.getDuration()), text(activity, R.id.tv_position));
        assertEquals(100, ((SliderView) activity.findViewById(R.id.slider_seek)).getProgress());
    }

    @Test
    public void fileOpenedWhileASongPlaysPausesTheSong() throws Exception {
        TestApp.library();
        playFromSmallBar(TestApp.startMain().get());
        ShadowAudioManager audio = shadowOf((AudioManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.AUDIO_SERVICE));
        // The song in the service holds the audio focus; opening the file requests it again with a
        // different listener.
        AudioManager.OnAudioFocusChangeListener song = audio.getLastAudioFocusRequest().listener;
        PlayLocalActivity activity = openFile();
        AudioManager.OnAudioFocusChangeListener file = audio.getLastAudioFocusRequest().listener;
        assertNotSame(song, file);
        // Android tells the song's holder that the focus went to the file.
        song.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        // After the loss, the service's player is paused while the file keeps playing.
        TestApp.idle();
        assertFalse(PlaybackManager.getInstance().getPlayer().isPlaying());
        assertTrue(activity.player.isPlaying());
    }

    /** Opens a 10 s file as another app does, with VIEW; it starts playing. */
    private static PlayLocalActivity openFile() throws Exception {
        // Writes a 10 s MP3 into the cache's "shared" folder and registers its media info, so that
        // the player can open it.
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shared");
        File file = Mp3Files.write(dir, "canção.mp3", "Canção", "Ann", "First", 10);
        MediaStandIn.registerMediaInfo(RuntimeEnvironment.getApplication(), file);
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "audio/mpeg");
        // Checks that a VIEW of audio/mpeg resolves to PlayLocalActivity, so the test also covers
        // the app's intent filter.
        assertEquals(PlayLocalActivity.class.getName(), RuntimeEnvironment.getApplication()
                .getPackageManager().resolveActivity(view, 0).activityInfo.name);
        PlayLocalActivity activity = Robolectric.buildActivity(PlayLocalActivity.class, view).setup().get();
        assertTrue(activity.player.isPlaying());
        return activity;
    }

    /** Plays the song the small player bar shows, in the music service. */
    private static void playFromSmallBar(MainActivity main) {
        main.findViewById(R.id.btn_small_play).performClick();
        TestApp.runService();
        assertTrue(PlaybackManager.getInstance().getPlayer().isPlaying());
    }

    private static Intent openFromMenu(MainActivity main, int itemId, Class<? extends Activity> screen) {
        // clickMenuItem acts as a tap on the action bar item; the intent it starts is checked
        // against the expected screen and returned, so the caller can build that screen.
        shadowOf(main).clickMenuItem(itemId);
        TestApp.idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static ActivityController<EqualizerActivity> openEqualizer(MainActivity main) {
        ActivityController<EqualizerActivity> controller = Robolectric.buildActivity(EqualizerActivity.class,
                openFromMenu(main, R.id.action_equalizer, EqualizerActivity.class)).setup();
        TestApp.idle();
        return controller;
    }

    private static void pickColor(SettingActivity settings, int gridId, int position) {
        GridView grid = (GridView) settings.findViewById(gridId);
        // The tap goes to the cell's root layout; the adapter's ColorItem at that position must
        // then be marked selected.
        grid.getChildAt(position).findViewById(R.id.layout_root).performClick();
        TestApp.idle();
        assertTrue(((ColorItem) grid.getItemAtPosition(position)).isSelected());
    }

    private static int actionBarColor(Activity activity) throws Exception {
        ActionBarContainer container = (ActionBarContainer) activity.findViewById(R.id.action_bar_container);
        // The container's background is read by reflection from its private mBackground field and
        // must be a ColorDrawable.
        Field background = ActionBarContainer.class.getDeclaredField("mBackground");
        background.setAccessible(true);
        return ((ColorDrawable) background.get(container)).getColor();
    }

    private static void assertSliders(EqualizerActivity equalizer, int... values) {
        for (int i = 0; i < values.length; i++) {
            // The message names the band, so a failure shows which slider differs.
            assertEquals("band " + i, values[i], equalizer.sliders.get(i).getProgress());
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * A device's equalizer where Robolectric's has neither level range nor presets: five bands of
     * -1500..1500 mB and two presets, "Normal" and "Rock", each setting every band.
     */
    @Implements(Equalizer.class)
    public static class DeviceEqualizer extends ShadowEqualizer {
        /**
         * Preset names, indexed by the preset number that Equalizer asks for.
         */
        private static final String[] NAMES = { "Normal", "Rock" };
        /**
         * Band levels in mB for each preset, in the same order as the names, with one entry for
         * each of the five bands.
         */
        private static final short[][] LEVELS = { { 300, 0, 0, 0, 300 }, { 500, 300, -100, 300, 500 } };

        @Override
        protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
            // A duplicate in native byte order, so the caller's buffer keeps its own order. Its
            // first int is the parameter id; for a preset name, the second int is the preset
            // index.
            ByteBuffer key = parameter.duplicate().order(ByteOrder.nativeOrder());
            switch (key.getInt(0)) {
                case Equalizer.PARAM_LEVEL_RANGE:
                    return Optional.of(shorts((short) -1500, (short) 1500));
                case Equalizer.PARAM_GET_NUM_OF_PRESETS:
                    return Optional.of(shorts((short) NAMES.length));
                case Equalizer.PARAM_GET_PRESET_NAME:
                    // The name is returned null-terminated in ISO-8859-1.
                    byte[] name = (NAMES[key.getInt(4)] + "\0").getBytes(StandardCharsets.ISO_8859_1);
                    return Optional.of(ByteBuffer.wrap(name));
                default:
                    // Any other parameter gets ShadowEqualizer's own default.
                    return super.getDefaultParameter(parameter);
            }
        }

        @Override
        protected int native_setParameter(int psize, byte[] param, int vsize, byte[] value) {
            // The base class stores the value first. When the parameter is the current preset,
            // that preset's five band levels are then stored one by one, so reading band 2 after
            // choosing preset 1 gives -100.
            int status = super.native_setParameter(psize, param, vsize, value);
            ByteOrder order = ByteOrder.nativeOrder();
            if (ByteBuffer.wrap(param).order(order).getInt(0) == Equalizer.PARAM_CURRENT_PRESET) {
                short[] levels = LEVELS[ByteBuffer.wrap(value).order(order).getShort(0)];
                for (int band = 0; band < levels.length; band++) {
                    // Each band parameter is 8 bytes, the band-level id followed by the band
                    // number, with a 2-byte level as its value.
                    byte[] bandParam = ByteBuffer.allocate(8).order(order)
                            .putInt(Equalizer.PARAM_BAND_LEVEL).putInt(band).array();
                    super.native_setParameter(8, bandParam, 2, shorts(levels[band]).array());
                }
            }
            return status;
        }

        private static ByteBuffer shorts(short... values) {
            // Two bytes per short in native order; rewinding sets the position back to 0, so
            // readers see every value from the start.
            ByteBuffer buffer = ByteBuffer.allocate(values.length * 2).order(ByteOrder.nativeOrder());
            for (short value : values) {
                buffer.putShort(value);
            }
            buffer.rewind();
            return buffer;
        }
    }
}
