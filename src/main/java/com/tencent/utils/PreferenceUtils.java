/*
 * Reads and writes single values in one private SharedPreferences file named "data", which every
 * method shares. A null context makes reads return the given default and writes do nothing,
 * because getPreferences and getEditor then return null. The plain put methods call commit, which
 * writes to disk before returning; the Async variants call apply, which updates memory at once and
 * writes in the background.
 */
package com.tencent.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {
    public static String getString(Context context, String key) {
        // The short overloads default to "" for strings, 0 for long and int, and false for
        // boolean.
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String defaultValue) {
        SharedPreferences preferences = getPreferences(context);
        // Reading a key that was stored under another type throws ClassCastException from
        // SharedPreferences, so each key needs one fixed type.
        return preferences == null ? defaultValue : preferences.getString(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        SharedPreferences.Editor editor = getEditor(context);
        if (editor != null) {
            // commit blocks the calling thread on disk I/O and its success flag is ignored;
            // putStringAsync avoids the blocking when the result is not needed.
            editor.putString(key, value).commit();
        }
    }

    public static void putStringAsync(Context context, String key, String value) {
        SharedPreferences.Editor editor = getEditor(context);
        if (editor != null) {
            editor.putString(key, value).apply();
        }
    }

    public static long getLong(Context context, String key) {
        return getLong(context, key, 0);
    }

    public static long getLong(Context context, String key, long defaultValue) {
        SharedPreferences preferences = getPreferences(context);
        return preferences == null ? defaultValue : preferences.getLong(key, defaultValue);
    }

    public static void putLong(Context context, String key, long value) {
        SharedPreferences.Editor editor = getEditor(context);
        if (editor != null) {
            editor.putLong(key, value).commit();
        }
    }

    public static int getInt(Context context, String key) {
        return getInt(context, key, 0);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        SharedPreferences preferences = getPreferences(context);
        return preferences == null ? defaultValue : preferences.getInt(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        SharedPreferences.Editor editor = getEditor(context);
        if (editor != null) {
            editor.putInt(key, value).commit();
        }
    }

    public static void putIntAsync(Context context, String key, int value) {
        SharedPreferences.Editor editor = getEditor(context);
        if (editor != null) {
            editor.putInt(key, value).apply();
        }
    }

    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = getEditor(context);
        if (editor != null) {
            editor.putBoolean(key, value).commit();
        }
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        SharedPreferences preferences = getPreferences(context);
        return preferences == null ? defaultValue : preferences.getBoolean(key, defaultValue);
    }

    /**
     * Asks for the preferences again on each call; the platform caches the instance per name, so
     * this is cheap after the first load.
     */
    private static SharedPreferences getPreferences(Context context) {
        if (null == context) {
            return null;
        } else {
            return context.getSharedPreferences("data", Context.MODE_PRIVATE);
        }
    }

    private static SharedPreferences.Editor getEditor(Context context) {
        SharedPreferences preferences = getPreferences(context);
        // Each call returns a new Editor holding one put, so edits are not batched across calls.
        return preferences == null ? null : preferences.edit();
    }
}
