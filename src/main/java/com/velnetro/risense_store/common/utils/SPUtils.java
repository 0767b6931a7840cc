/*
 * Stores and reads simple values in one private SharedPreferences file, fetched from the
 * application context on every call. put chooses the typed setter from the value's runtime class,
 * and get chooses the typed getter from the default's class. Every write goes through
 * SharedPreferencesCompat, which uses asynchronous apply when it can and falls back to synchronous
 * commit.
 */
package com.velnetro.risense_store.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.velnetro.risense_store.common.base.ApplicationEx;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public class SPUtils {
    private static final String FILE_NAME = "risense_store_data";

    /**
     * Any type not listed is stored as its toString() text; for example, a Double 1.5 is saved as
     * "1.5". A null value falls through to toString() and throws NullPointerException.
     */
    public static void put(String key, Object value) {

        SharedPreferences sp = ApplicationEx.getApplication().getApplicationContext()
                .getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value.toString());
        }
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * The default's class picks the getter. A null default, or a type such as Double, returns
     * null. Reading a key stored under another type makes SharedPreferences throw
     * ClassCastException, for example a Double saved by put as a String and read with an Integer
     * default.
     */
    public static Object get(String key, Object defaultObject) {
        SharedPreferences sp = ApplicationEx.getApplication().getApplicationContext()
                .getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else {
            return null;
        }
    }

    public static void remove(String key) {
        SharedPreferences sp = ApplicationEx.getApplication().getApplicationContext()
                .getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * Removes every key in this file, not just those written by one caller.
     */
    public static void clear() {
        SharedPreferences sp = ApplicationEx.getApplication().getApplicationContext()
                .getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        SharedPreferencesCompat.apply(editor);
    }

    public static boolean contains(String key) {
        SharedPreferences sp = ApplicationEx.getApplication().getApplicationContext()
                .getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sp.contains(key);
    }

    public static Map<String, ?> getAll() {
        SharedPreferences sp = ApplicationEx.getApplication().getApplicationContext()
                .getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sp.getAll();
    }

    private static class SharedPreferencesCompat {
        /**
         * Looked up once, when the nested class is initialised, so the reflection cost is paid
         * only once.
         */
        private static final Method sApplyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                Class<SharedPreferences.Editor> cls = SharedPreferences.Editor.class;
                return cls.getMethod("apply");
            } catch (NoSuchMethodException unused) {
            }
            return null;
        }

        /**
         * Invokes apply, which writes to disk asynchronously. If the lookup found nothing or the
         * invocation threw, the exception is swallowed and commit writes synchronously instead.
         */
        public static void apply(SharedPreferences.Editor editor) {
            try {
                if (sApplyMethod != null) {
                    sApplyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException unused) {
            } catch (IllegalAccessException unused) {
            } catch (InvocationTargetException unused) {
            }
            editor.commit();
        }
    }
}
