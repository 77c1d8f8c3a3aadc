/*
 * Static facade over two sinks. report and its aliases log the event together with the current
 * user and channel fields, while the begin and end methods call StatService so that pairs sharing
 * an event name are timed. The page methods reuse the same begin/end path, with the page name used
 * as the event name. Many public methods are plain aliases that forward to report, startEvent,
 * endEvent, startPage, endPage or getConfig. The user and channel fields are static and change
 * only through init and the setters.
 */
package com.tencent.statistics;

import android.content.Context;
import android.widget.Toast;

import com.tencent.log.LogUtil;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatService;

import java.util.Properties;

/**
 * 自定义事件上报：事件连同用户信息写入日志；成对的开始/结束事件交给MTA计时；在线配置取自MTA的自定义参数
 */
public class StatisticsReporter {
    private static final String TAG = "StatisticsReporter";

    /**
     * Never null, because init and both setters map null to an empty string.
     */
    private static String sChannel = "";
    private static String sUserId = "";
    private static String sUserName = "";

    public static void init(Context context, String channel) {
        sChannel = channel == null ? "" : channel;
        LogUtil.info(TAG, "init channel=" + sChannel);
    }

    public static void setUserId(String userId) {
        sUserId = userId == null ? "" : userId;
    }

    public static void setUserName(String userName) {
        sUserName = userName == null ? "" : userName;
    }

    /**
     * properties可为null
     */
    public static void report(String event, Properties properties) {
        // A fresh copy lets a null argument log as {} instead of null.
        Properties props = new Properties();
        if (properties != null) {
            props.putAll(properties);
        }
        // Only logged here; this method itself sends nothing to StatService.
        LogUtil.info(TAG, "event=" + event + " props=" + props + " user=" + sUserId + "/" + sUserName
                + " channel=" + sChannel);
    }

    public static void reportEvent(String event, Properties properties) {
        report(event, properties);
    }

    public static void exposeEvent(String event, Properties properties) {
        report(event, properties);
    }

    /**
     * Logs an error event carrying msg (null becomes empty), then shows the message as a toast.
     */
    public static void reportError(Context context, String message) {
        Properties properties = new Properties();
        properties.setProperty("msg", message == null ? "" : message);
        report("error", properties);
        showToast(context, message);
    }

    /**
     * Toast.makeText needs a thread with a Looper; a null context skips the toast entirely.
     */
    public static void showToast(Context context, String message) {
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Starts StatService timing for the event; the matching endEvent call must use the same name
     * for the pair to be measured.
     */
    public static void startEvent(Context context, String event) {
        StatService.trackCustomBeginEvent(context, event);
    }

    public static void endEvent(Context context, String event) {
        StatService.trackCustomEndEvent(context, event);
    }

    /**
     * trackBegin/trackEnd and onEventBegin/onEventEnd are aliases of startEvent/endEvent.
     */
    public static void trackBegin(Context context, String event) {
        startEvent(context, event);
    }

    public static void trackEnd(Context context, String event) {
        endEvent(context, event);
    }

    public static void onEventBegin(Context context, String event) {
        startEvent(context, event);
    }

    public static void onEventEnd(Context context, String event) {
        endEvent(context, event);
    }

    /**
     * Passes a null context, with the properties flattened to key=value strings by toArgs.
     */
    public static void trackBeginEvent(String event, Properties properties) {
        StatService.trackCustomBeginEvent(null, event, toArgs(properties));
    }

    public static void trackEndEvent(String event, Properties properties) {
        StatService.trackCustomEndEvent(null, event, toArgs(properties));
    }

    /**
     * 页面停留时长
     */
    public static void startPage(Context context, String page) {
        startEvent(context, page);
    }

    public static void endPage(Context context, String page) {
        endEvent(context, page);
    }

    /**
     * onPageStart, trackBeginPage and reportPageBegin, along with their End counterparts, all end
     * in startPage/endPage, so a page is timed as a custom event named after the page.
     */
    public static void onPageStart(Context context, String page) {
        startPage(context, page);
    }

    public static void onPageEnd(Context context, String page) {
        endPage(context, page);
    }

    public static void trackBeginPage(Context context, String page) {
        startPage(context, page);
    }

    public static void trackEndPage(Context context, String page) {
        endPage(context, page);
    }

    public static void reportPageBegin(Context context, String page) {
        startPage(context, page);
    }

    public static void reportPageEnd(Context context, String page) {
        endPage(context, page);
    }

    /**
     * Reads an online custom parameter from StatConfig, falling back to defaultValue;
     * getConfigValue is an alias.
     */
    public static String getConfig(String key, String defaultValue) {
        return StatConfig.getCustomProperty(key, defaultValue);
    }

    public static String getConfigValue(String key, String defaultValue) {
        return getConfig(key, defaultValue);
    }

    private static String[] toArgs(Properties properties) {
        if (properties == null) {
            // null gives an empty array, not null.
            return new String[0];
        }
        // The array is sized from size() before iterating. Entry order follows the hash table, so
        // the order of args is not fixed.
        String[] args = new String[properties.size()];
        int i = 0;
        for (java.util.Map.Entry<Object, Object> entry : properties.entrySet()) {
            // Example: {svideo_id=42} becomes ["svideo_id=42"].
            args[i++] = entry.getKey() + "=" + entry.getValue();
        }
        return args;
    }
}
