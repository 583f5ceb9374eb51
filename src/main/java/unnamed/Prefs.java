/*
 * Reads and writes app settings as strings in one private SharedPreferences file, so every typed
 * getter parses text and every setter stores String.valueOf. putString commits each key separately
 * and getString falls back to the caller's default. A stored value that cannot be parsed makes the
 * integer getters throw NumberFormatException instead of returning their default.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class Prefs {
    public static final String TAG = Prefs.class.getSimpleName();

    /**
     * commit() writes synchronously, so calls block the calling thread until saved.
     */
    public static void putString(Context context, String key, String value) {
        // Every method uses this same file name, so all keys share one store.
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "ypy_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Returns defaultValue when the key has never been written.
     */
    public static String getString(Context context, String key, String defaultValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "ypy_prefs", Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, defaultValue);
    }

    public static void setAccentColor(Context context, int color) {
        putString(context, "color_accent", String.valueOf(color));
    }

    public static void setMainColor(Context context, int color) {
        putString(context, "color_main", String.valueOf(color));
    }

    public static boolean isShuffle(Context context) {
        // Shuffle defaults to true when never set, while repeat, online and the equalizer default
        // to false.
        return Boolean.parseBoolean(getString(context, "shuffle", "true"));
    }

    public static void setShuffle(Context context, boolean shuffle) {
        putString(context, "shuffle", String.valueOf(shuffle));
    }

    public static void setRepeat(Context context, boolean repeat) {
        putString(context, "repeat", String.valueOf(repeat));
    }

    public static boolean isRepeat(Context context) {
        // Boolean.parseBoolean yields false for anything other than "true", ignoring case, so bad
        // text reads as false.
        return Boolean.parseBoolean(getString(context, "repeat", "false"));
    }

    public static void setThemeId(Context context, int themeId) {
        putString(context, "theme", String.valueOf(themeId));
    }

    public static int getCount(Context context) {
        // The key is spelled "cout"; the setter uses the same spelling, so the two stay in step.
        return Integer.parseInt(getString(context, "cout", "0"));
    }

    public static void setCount(Context context, int count) {
        putString(context, "cout", String.valueOf(count));
    }

    public static boolean isOnline(Context context) {
        return Boolean.parseBoolean(getString(context, "online", "false"));
    }

    public static void setOnline(Context context, boolean online) {
        putString(context, "online", String.valueOf(online));
    }

    public static int getMainColor(Context context) {
        // 0 is returned when no colour was saved; callers read it as "not set".
        return Integer.parseInt(getString(context, "color_main", "0"));
    }

    public static int getAccentColor(Context context) {
        return Integer.parseInt(getString(context, "color_accent", "0"));
    }

    public static String getEqualizerPreset(Context context) {
        return getString(context, "equalizer_preset", "0");
    }

    public static void setEqualizerPreset(Context context, String preset) {
        putString(context, "equalizer_preset", preset);
    }

    public static int getThemeId(Context context) {
        // The theme id defaults to 1 when none has been saved.
        return Integer.parseInt(getString(context, "theme", "1"));
    }

    public static void setFirstTime(Context context, boolean firstTime) {
        putString(context, "first_time", String.valueOf(firstTime));
    }

    public static boolean isEqualizerEnabled(Context context) {
        return Boolean.parseBoolean(getString(context, "equalizer", "false"));
    }

    public static void setEqualizerEnabled(Context context, boolean enable) {
        putString(context, "equalizer", String.valueOf(enable));
    }

    public static void setEqualizerParam(Context context, String param) {
        putString(context, "equalizer_param", param);
    }

    public static String getEqualizerParam(Context context) {
        // Defaults to an empty string when no parameters were saved.
        return getString(context, "equalizer_param", "");
    }
}
