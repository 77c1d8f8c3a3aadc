/*
 * Supplies DiskLruCache inputs: the app version code from the package manager, and a key hashed
 * through CacheKeyUtils.
 */
package com.tencent.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * DiskLruCache的版本号与key
 */
public class DiskCacheUtils {
    /**
     * 版本号变化时DiskLruCache会清空旧缓存；取不到时为1
     */
    public static int getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
    }

    public static String hashKeyForDisk(String key) {
        // Gives the same key as CacheKeyUtils.getKey, so both paths address the same cache entry.
        return CacheKeyUtils.getKey(key);
    }
}
