/*
 * Formats video durations, and passes view counts on to NumberFormatUtils.
 */
package com.tencent.utils;

import java.util.Locale;

/**
 * 视频时长与播放数显示
 */
public class DurationUtils {

    /**
     * 毫秒显示为"mm:ss"，满一小时为"h:mm:ss"
     */
    public static String formatDuration(long millis) {
        // Negative input clamps to zero. 3,725,000 ms gives 3725 s, which is 1 h, 2 min, 5 s,
        // shown as 1:02:05.
        long seconds = Math.max(0, millis / 1000);
        long hour = seconds / 3600;
        long minute = seconds % 3600 / 60;
        long second = seconds % 60;
        if (hour > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hour, minute, second);
        }
        return String.format(Locale.US, "%02d:%02d", minute, second);
    }

    public static String formatCount(long count) {
        return NumberFormatUtils.formatCount(count);
    }

    public static String format(long count) {
        return NumberFormatUtils.formatCount(count);
    }
}
