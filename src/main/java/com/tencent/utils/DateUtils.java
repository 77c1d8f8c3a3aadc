/*
 * Converts between timestamps, date strings and display text. The relative-time methods subtract a
 * past time from the current clock and pick a Chinese phrase by age bucket. getRelativeTime takes
 * seconds, while getRelativeTimeMillis and getRelativeTimeOrDate take milliseconds. The remaining
 * methods build a SimpleDateFormat per call, compare day-of-year values, or reshape "yyyy-MM-dd"
 * strings in which zero parts mean unknown.
 */
package com.tencent.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间
 *
 */
public class DateUtils {

    /**
     * The product is computed in int arithmetic; 86,400,000 fits in an int, so it widens to long
     * without overflow.
     */
    public static final long MILLIS_IN_DAY = 1000 * 60 * 60 * 24;
    public static final int SECONDS_IN_DAY = 60 * 60 * 24;

    /**
     * 当前的时间是否在dateString的时间之前
     */
    public static boolean isBefore(String dateString, SimpleDateFormat formatter) {
        // A parse failure makes both isBefore and isAfter return false, so an unparsable string
        // counts as neither before nor after now.
        try {
            Date now = new Date();
            Date date = formatter.parse(dateString);
            return now.before(date);
        } catch (ParseException ignored) {
        }

        return false;
    }

    /**
     * 当前的时间是否在dateString的时间之后
     */
    public static boolean isAfter(String dateString, SimpleDateFormat formatter) {
        try {
            Date now = new Date();
            Date date = formatter.parse(dateString);
            return now.after(date);
        } catch (ParseException ignored) {
        }

        return false;
    }

    /**
     * createTime is in Unix seconds. Ages under 60 s and ages up to 10 whole minutes both give
     * "刚刚": 650 s gives min=10 and still "刚刚", while 660 s gives "11分钟前". A createTime in the
     * future makes time negative, and that lands in the first branch.
     */
    public static String getRelativeTime(long createTime) {
        final long now = System.currentTimeMillis() / 1000;
        final long time = now - createTime;
        String timeString = "";
        // 60s
        if (time < 60) {
            timeString = "刚刚";
            // 3600s
        } else if (time < 60 * 60) {
            final long min = time / 60;
            if (min <= 10)
                timeString = "刚刚";
            else
                timeString = min + "分钟前";
            // 3600 * 24s
        } else if (time <= 3600 * 24) {
            // Example: 7,200 s gives "2小时前". Because the test is <=, exactly 86,400 s still reads
            // "24小时前" rather than one day.
            final long hour = time / 3600;
            timeString = hour + "小时前";
            // 3600 * 24 * 30s
        } else if (time <= 3600 * 24 * 30) {
            final long day = time / (3600 * 24);
            timeString = day + "天前";
            // 3600 * 24 * 30 * 12s
        } else if (time <= 3600 * 24 * 30 * 12) {
            // Months are fixed at 30 days and years at 360 days. For example, 5,184,000 s gives
            // "2月前". The year limit of 31,104,000 s still fits int arithmetic.
            final long month = time / (3600 * 24 * 30);

            timeString = month + "月前";
        } else {
            final long year = time / (3600 * 24 * 30 * 12);
            timeString = year + "年前";
        }
        return timeString;
    }

    public static String getRelativeTimeMillis(long createTimeMM) {
        // Milliseconds are truncated to seconds first, and then the buckets match getRelativeTime
        // exactly.
        long createTime = createTimeMM / 1000;
        final long now = System.currentTimeMillis() / 1000;
        final long time = now - createTime;
        String timeString = "";
        // 60s
        if (time < 60) {
            timeString = "刚刚";
            // 3600s
        } else if (time < 60 * 60) {
            final long min = time / 60;
            if (min <= 10)
                timeString = "刚刚";
            else
                timeString = min + "分钟前";
            // 3600 * 24s
        } else if (time <= 3600 * 24) {
            final long hour = time / 3600;
            timeString = hour + "小时前";
            // 3600 * 24 * 30s
        } else if (time <= 3600 * 24 * 30) {
            final long day = time / (3600 * 24);
            timeString = day + "天前";
            // 3600 * 24 * 30 * 12s
        } else if (time <= 3600 * 24 * 30 * 12) {
            final long month = time / (3600 * 24 * 30);

            timeString = month + "月前";
        } else {
            final long year = time / (3600 * 24 * 30 * 12);
            timeString = year + "年前";
        }
        return timeString;
    }


    public static String getRelativeTimeOrDate(long createTime, String dateFormat) {
        String relativeTimeString;
        final long now = System.currentTimeMillis() / 1000;
        // createTime is milliseconds here: it is divided for the age and passed whole to the
        // formatter below. There is no 10-minute "just now" floor, so 61 s already reads "1分钟前".
        final long time = now - createTime / 1000;
        if (time < 60) {
            relativeTimeString = "刚刚";
        } else if (time < 60 * 60) {
            final int min = (int) (time / 60);
            relativeTimeString = min + "分钟前";
        } else if (time <= 3600 * 24) {
            final long hour = time / 3600;
            relativeTimeString = hour + "小时前";
        } else if (time <= 3600 * 24 * 7) {
            final long day = time / (3600 * 24);
            relativeTimeString = day + "天前";
        } else {
            SimpleDateFormat dateFormater = new SimpleDateFormat(dateFormat);
            // DateFormat.format(Object) accepts a Number as epoch milliseconds, so the long is
            // boxed and formatted directly.
            relativeTimeString = dateFormater.format(createTime);
        }
        return relativeTimeString;
    }

    public static String getRelativeTimeDefault(long createTime) {
        String defaultDateFormat = "yyyy/MM/dd HH:mm";
        return getRelativeTimeOrDate(createTime, defaultDateFormat);
    }

    public static boolean isSameDay(long stamp1, long stamp2) {
        // Only day-of-year values are compared, so the same calendar date in two different years
        // also counts as the same day.
        return getDayDifference(stamp1, stamp2) == 0;
    }

    public static int getDayDifference(long stamp1, long stamp2) {
        Date date1 = new Date(stamp1);
        Date date2 = new Date(stamp2);
        return getDayOfYearDifference(date1, date2);
    }

    /**
     * 两个日期在一年中的天数之差，不考虑年份。
     */
    public static int getDayOfYearDifference(Date date1, Date date2) {
        // The default time zone decides the day boundaries. Example: the 5th day of one year
        // against the 3rd day of any other year gives 5 - 3 = 2.
        Calendar cal;
        cal = Calendar.getInstance();
        cal.setTime(date1);
        int dayOfYear1 = cal.get(Calendar.DAY_OF_YEAR);
        cal.setTime(date2);
        int dayOfYear2 = cal.get(Calendar.DAY_OF_YEAR);

        return dayOfYear1 - dayOfYear2;
    }


    /**
     * 当前时间，格式为yyyyMMddHH
     */
    public static String getCurrentHourString() {
        Date d = new Date();
        String fmt = "yyyyMMddHH";
        // Uses the default locale and time zone, with a 24-hour clock, and yields a 10-digit
        // string. zip uses it to stamp default archive names.
        SimpleDateFormat sdf = new SimpleDateFormat(fmt);

        return sdf.format(d);
    }


    /**
     * 格式化时间戳
     */
    public static String formatTimestamp(long timestamp, boolean withTime) {
        String fmt = "yyyy-MM-dd";
        if (withTime) {
            fmt += " HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(fmt, Locale.ROOT);
        // Fixed at UTC+8 whatever the device zone is, and Locale.ROOT keeps the digits ASCII.
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        return sdf.format(new Date(timestamp));
    }

//    examples
//    "2014-00-00" -> ""
//    "2014-00-20" -> ""
//    "2015-00-20" -> ""
//    "2015-10-00" -> "2015/10"
//    "2015-10-20" -> "2015/10/20"
//    "0000-10-00" -> ""
//    "0000-00-20" -> ""
//    "0000-10-10" -> "10/10"
    // 时间中的月份和年份 如果为0000-00-00，则显示空串 如果是0000-xx—xx,则只显示xx/xx
    public static String formatMonthDay(String date) {
        String monthDay = "";
        if (!TextUtils.isEmpty(date)) {
            // split drops trailing empty parts, and parts beyond the third are ignored. The zero
            // checks are exact string matches, so "0" is not treated like "00".
            if (date.split("-").length >= 3) {
                String year = date.split("-")[0];
                String month = date.split("-")[1];
                String day = date.split("-")[2];
                // The year "0000" marks an unknown year. A month/day result then needs both parts
                // to be non-zero, otherwise the result stays "".
                if (year.equals("0000")) {
                    if (!month.equals("00") && !day.equals("00")) {
                        monthDay = month + "/" + day;
                    }
                }else {
                    if(!month.equals("00")) {
                        monthDay += year + "/" + month;
                        if (!day.equals("00")) {
                            monthDay += "/" + day;
                        }
                    }
                }
            } else {
                // 不是完整日期时原样返回
                monthDay = date;
            }
        }
        return monthDay;
    }


//    "2014-00-00" -> ""
//    "2014-00-20" -> ""
//    "2015-00-20" -> ""
//    "2015-10-00" -> "2015-10"
//    "2015-10-20" -> "2015-10-20"
//    "0000-10-00" -> ""
//    "0000-00-20" -> ""
//    "0000-10-10" -> "10-10"
    // dash是吧斜杠/ 替换成-
    public static String formatMonthDayDash(String date) {
        String monthDay = "";
        if (!TextUtils.isEmpty(date)) {
            if (TextUtils.isEmpty(date)) {
                return monthDay;
            }
            // Unlike formatMonthDay, no part count is checked here, so the input must contain at
            // least three dash-separated parts.
            String year = date.split("-")[0];
            String month = date.split("-")[1];
            String day = date.split("-")[2];
            if (year.equals("0000")) {
                if (!month.equals("00") && !day.equals("00")) {
                    monthDay = month + "-" + day;
                }
            }else {
                if(!month.equals("00")) {
                    monthDay += year + "-" + month;
                    if (!day.equals("00")) {
                        monthDay += "-" + day;
                    }
                }
            }
        }
        return monthDay;
    }

    /**
     * 判断时间差是否超过了某个值，单位分钟
     */
    public static boolean exceedsMinutes(long stamp1, long stamp2, int minutes) {
        boolean exceeds = false;
        // Zero in either stamp means unset, and the result is then false. The difference is stamp1
        // minus stamp2 in milliseconds, truncated to whole minutes: 119,999 ms counts as 1 minute.
        if(stamp1 != 0 && stamp2 != 0) {
            long millis = stamp1 - stamp2;
            long seconds = millis / 1000;
            long elapsedMinutes = seconds / 60;
            // When stamp1 is earlier than stamp2 the minute count is negative, so it never reaches
            // a positive threshold.
            if(elapsedMinutes >= minutes) {
                exceeds = true;
            }
        }
        return exceeds;
    }

    public static long parseTimestamp(String stringTime) {
        // Parses in the default time zone. A malformed string is logged and 0 is returned, which
        // is the same value as the epoch itself.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        long time = 0;
        try {
            date = format.parse(stringTime);
            time = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

}
