/*
 * Both methods pass the date unchanged to DateUtils.formatMonthDay, so they return the same result
 * for the same input.
 */
package com.tencent.utils;

/**
 * 上映日期显示，规则同DateUtils.formatMonthDay（未知的年月日显示为空）
 */
public class DateFormatUtils {
    public static String format(String date) {
        return DateUtils.formatMonthDay(date);
    }

    public static String formatDate(String date) {
        return DateUtils.formatMonthDay(date);
    }
}
