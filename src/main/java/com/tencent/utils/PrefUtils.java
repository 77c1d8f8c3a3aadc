/*
 * Boolean get and put that forward unchanged to PreferenceUtils, so values and defaults behave
 * exactly as they do there.
 */
package com.tencent.utils;

import android.content.Context;

/**
 * 与PreferenceUtils存在同一个文件里
 */
public class PrefUtils {
    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return PreferenceUtils.getBoolean(context, key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        PreferenceUtils.putBoolean(context, key, value);
    }
}
