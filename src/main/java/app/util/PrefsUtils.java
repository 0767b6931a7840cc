package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import app.core.AppInitializer;

/**
 * The app's key-value settings, one preferences file.
 */
public class PrefsUtils {

    private static final String FILE_NAME = "app_prefs";
    /** Key of the push device token (see {@link #getToken()}). */
    public static final String KEY_DEVICE_TOKEN = "PUSH_DEVICE_TOKEN";
    /** Key of the foreground flag (see {@link #getActivityStatus()}). */
    public static final String KEY_ACTIVITY_STATUS = "ACTIVITY_STATUS";

    private static SharedPreferences prefs() {
        return AppInitializer.getApplication().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    /** Null when the key was never put or was put as null. */
    public static String getString(String key) {
        return prefs().getString(key, null);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    /** False when the key was never put. */
    public static boolean getBoolean(String key) {
        return prefs().getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    /** The push device token stored under {@link #KEY_DEVICE_TOKEN}, null before registration. */
    public static String getToken() {
        return getString(KEY_DEVICE_TOKEN);
    }

    /** Whether the app is in the foreground, as written under {@link #KEY_ACTIVITY_STATUS}. */
    public static boolean getActivityStatus() {
        return getBoolean(KEY_ACTIVITY_STATUS);
    }
}
