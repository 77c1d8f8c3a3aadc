/*
 * Formats a count as its plain decimal integer, with no abbreviation.
 */
package com.tencent.utils;

/**
 * 收藏数标签：显示完整整数（页面会把标签文字读回做加减）
 */
public class CountFormatUtils {
    public static String formatCount(int count) {
        return String.valueOf(count);
    }
}
