/*
 * Reports whether primary external storage is mounted, its path, and its free space.
 */
package com.tencent.utils;

import android.os.Environment;
import android.os.StatFs;

public class StorageUtils {

    /**
     * 检测外部存储是否可用
     */
    public static boolean isExternalStorageMounted() {
        return (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED));
    }

    /**
     * 获取外部存储的可用大小
     */
    public static long getAvailableStorageSize() {
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // getBlockSize and getAvailableBlocks return int, and the cast makes the product long; for
        // example, 4096 * 1,000,000 would overflow int.
        return (long) statFs.getBlockSize() * statFs.getAvailableBlocks();
    }


    /**
     * 获取外部存储路径
     */
    public static String getExternalStoragePath() {
        return isExternalStorageMounted() ? Environment.getExternalStorageDirectory().getAbsolutePath() : null;
    }
}
