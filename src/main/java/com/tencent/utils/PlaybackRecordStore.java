/*
 * Lazily created singleton that wraps a private SharedPreferences file for playback records, with
 * get and put pairs for strings and longs.
 */
package com.tencent.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 视频播放进度记录，存在单独的SharedPreferences文件里
 */
public class PlaybackRecordStore {
    private static PlaybackRecordStore sInstance;
    private final SharedPreferences mPreferences;

    private PlaybackRecordStore(Context context) {
        // Uses the application context so the singleton never holds on to the first caller's
        // activity.
        mPreferences = context.getApplicationContext().getSharedPreferences("playback_record", Context.MODE_PRIVATE);
    }

    public static synchronized PlaybackRecordStore getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PlaybackRecordStore(context);
        }
        return sInstance;
    }

    public void putString(String key, String value) {
        // apply writes to disk asynchronously, but reads in the same process see the new value at
        // once.
        mPreferences.edit().putString(key, value).apply();
    }

    /**
     * 没有记录时返回空串
     */
    public String getString(String key) {
        return mPreferences.getString(key, "");
    }

    public void putLong(String key, long value) {
        mPreferences.edit().putLong(key, value).apply();
    }

    public long getLong(String key, long defaultValue) {
        return mPreferences.getLong(key, defaultValue);
    }
}
