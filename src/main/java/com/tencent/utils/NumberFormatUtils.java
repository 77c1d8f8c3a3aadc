/*
 * Shortens large counts with the 万 and 亿 units.
 */
package com.tencent.utils;

import java.util.Locale;

/**
 * 数量显示：一万以下原样，一万起"1.2万"，一亿起"1.2亿"（保留一位小数，去掉".0"）
 */
public class NumberFormatUtils {

    public static String formatCount(long count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        if (count < 100000000L) {
            return oneDecimal(count / 10000.0) + "万";
        }
        return oneDecimal(count / 100000000.0) + "亿";
    }

    public static String format(long count) {
        return formatCount(count);
    }

    private static String oneDecimal(double value) {
        // Truncates rather than rounds: 12,999 gives 1.2999, floored to 1.2 and shown as 1.2万;
        // 30,000 gives 3.0, shown as 3万.
        String text = String.format(Locale.US, "%.1f", Math.floor(value * 10) / 10);
        return text.endsWith(".0") ? text.substring(0, text.length() - 2) : text;
    }
}
