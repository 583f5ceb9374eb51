package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * All values are stored as strings in the "ypy_prefs" file and parsed back on read.
 */
public class Prefs {
    public static final String TAG = Prefs.class.getSimpleName();

    /**
     * Mode 0 is MODE_PRIVATE, and commit() writes synchronously, so calls block the calling thread
     * until saved.
     */
    public static void putString(Context ctx, String key, String value) {
        SharedPreferences sharedPreferences = ctx.getSharedPreferences(
                "ypy_prefs", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Returns st1 when the key has never been written.
     */
    public static String getString2(Context ctx, String key, String st1) {
        SharedPreferences sharedPreferences = ctx.getSharedPreferences(
                "ypy_prefs", 0);
        String value = sharedPreferences.getString(key, st1);
        return value;
    }

    public static void setAccentColor(Context ctx, int color) {
        putString(ctx, "color_accent", String.valueOf(color));
    }

    public static void setMainColor(Context ctx, int color) {
        putString(ctx, "color_main", String.valueOf(color));
    }

    public static boolean isShuffle(Context ctx) {
        // Shuffle defaults to true when unset; repeat and online default to false.
        return Boolean.parseBoolean(getString2(ctx, "shuffle", "true"));
    }

    public static void setShuffle(Context ctx, boolean shuffle) {
        putString(ctx, "shuffle", String.valueOf(shuffle));
    }

    public static void setRepeat(Context ctx, boolean repeat) {
        putString(ctx, "repeat", String.valueOf(repeat));
    }

    public static boolean isRepeat(Context ctx) {
        return Boolean.parseBoolean(getString2(ctx, "repeat", "false"));
    }

    public static void setThemeId(Context ctx, int themeId) {
        putString(ctx, "theme", String.valueOf(themeId));
    }

    /**
     * The stored key is "cout"; renaming it would lose counts that are already saved.
     */
    public static int getCount(Context ctx) {
        return Integer.parseInt(getString2(ctx, "cout", "0"));
    }

    public static void setCount(Context ctx, int count) {
        putString(ctx, "cout", String.valueOf(count));
    }

    public static boolean isOnline(Context ctx) {
        return Boolean.parseBoolean(getString2(ctx, "online", "false"));
    }

    public static void setOnline(Context ctx, boolean online) {
        putString(ctx, "online", String.valueOf(online));
    }

    /**
     * Colours default to 0 when unset, and callers treat 0 as "no saved colour".
     */
    public static int getMainColor(Context ctx) {
        return Integer.parseInt(getString2(ctx, "color_main", "0"));
    }

    /**
     * parseInt throws NumberFormatException if a non-integer string was stored under the key.
     */
    public static int getAccentColor(Context ctx) {
        return Integer.parseInt(getString2(ctx, "color_accent", "0"));
    }

    public static String getEqualizerPreset(Context ctx) {
        return getString2(ctx, "equalizer_preset", "0");
    }

    public static void setEqualizerPreset(Context ctx, String preset) {
        putString(ctx, "equalizer_preset", preset);
    }

    /**
     * The theme id defaults to 1 when none is saved.
     */
    public static int getThemeId(Context ctx) {
        return Integer.parseInt(getString2(ctx, "theme", "1"));
    }

    public static void setFirstTime(Context ctx, boolean firstTime) {
        putString(ctx, "first_time", String.valueOf(firstTime));
    }

    public static boolean isEqualizerEnabled(Context ctx) {
        return Boolean.parseBoolean(getString2(ctx, "equalizer", "false"));
    }

    public static void setEqualizerEnabled(Context ctx, boolean enable) {
        putString(ctx, "equalizer", String.valueOf(enable));
    }

    public static void setEqualizerParam(Context ctx, String param) {
        putString(ctx, "equalizer_param", param);
    }

    public static String getEqualizerParam(Context ctx) {
        // The equalizer parameters default to an empty string when none are saved.
        return getString2(ctx, "equalizer_param", "");
    }
}
