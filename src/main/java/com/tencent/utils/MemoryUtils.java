/*
 * Queries ActivityManager into a fresh MemoryInfo and returns its availMem field.
 */
package com.tencent.utils;

import android.app.ActivityManager;
import android.content.Context;

public class MemoryUtils {
    /**
     * 系统可用内存，单位字节；取不到时为-1
     */
    public static long getFreeMemorySize(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            // The -1 sentinel lets callers tell "unknown" apart from a real byte count.
            return -1;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info.availMem;
    }
}
