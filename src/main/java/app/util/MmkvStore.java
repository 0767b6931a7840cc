package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import app.core.AppInitializer;

/** Key-value store for saved form drafts, kept in its own preferences file. */
public class MmkvStore {

    private static SharedPreferences prefs() {
        return AppInitializer.getApplication().getSharedPreferences("mmkv_store", Context.MODE_PRIVATE);
    }

    /** Null when the key is not set. */
    public static String getString(String key) {
        return prefs().getString(key, null);
    }

    public static void putValue(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static void removeKey(String key) {
        prefs().edit().remove(key).apply();
    }
}
