/*
 * Forwards to TextFormatter.format, so null text yields an empty string.
 */
package com.tencent.utils;

public class TextFormatUtils {
    public static String format(String text) {
        return TextFormatter.format(text);
    }
}
