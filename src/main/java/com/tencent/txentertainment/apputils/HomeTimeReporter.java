/*
 * Measures how long home-page steps take and reports each span to StatisticsReporter as a
 * network-type prefix plus a coarse time bucket. All timing state is static, so every instance
 * shares openTime, lastReportTime and the last pb and image-load records. getInstance lazily
 * creates one shared instance without locking. reportTime moves the baseline on each connected
 * call, and markOpenWx resets the baseline through a restart call so the next report measures from
 * that moment.
 */
package com.tencent.txentertainment.apputils;

import com.tencent.app.AppContext;
import com.tencent.statistics.StatisticsReporter;
import com.tencent.log.LogUtil;
import com.tencent.utils.NetworkUtils2;

import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Properties;

/**
 * 上报首页http请求和图片加载的耗时。
 */
public class HomeTimeReporter {
    public static String TAG = HomeTimeReporter.class.getSimpleName();

    private static HomeTimeReporter instance = null;

    private static long lastReportTime = 0;

    private static long restartTime = 0;

    private static long openTime = 0;

    private static boolean wxOpened = false;

    private final SimpleDateFormat dateFormat;

    private static String pbTime = "0";
    private static String imageLoadTime = "0";

    private static StringBuilder logBuffer = new StringBuilder();

    private FileWriter writer = null;

    public HomeTimeReporter() {
        init();
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    public static HomeTimeReporter getInstance() {
        if (instance == null) {
            instance = new HomeTimeReporter();
        }
        return instance;
    }

    /**
     * 记录时间
     */
    public void reportTime(boolean isRestart, String from, boolean isReport) {
        long now = System.currentTimeMillis();

        // openTime is set once, by the first call of either public method, and serves as the
        // baseline only until lastReportTime becomes non-zero.
        if (openTime == 0) {
            openTime = now;
        }

        if (isRestart) {
            restartTime = now;
            lastReportTime = now;
        }

        // Returning here skips the baseline update at the end, so calls made offline leave
        // lastReportTime as it was unless isRestart already set it.
        if (!NetworkUtils2.isNetworkConnected(AppContext.getContext())) {
            return;
        }

        LogUtil.debug(TAG, from + "| isReport:" + isReport + "| isRestart:" + isRestart);

        if (isReport) {
            // The span is measured from the previous connected call, whether or not that call
            // reported, or from the restart; openTime is used only before either exists.
            long timeSpan = now - (lastReportTime == 0 ? openTime : lastReportTime);

            String networkType;
            if (NetworkUtils2.is4G(AppContext.getContext())) {
                networkType = "4G_";
            } else if (NetworkUtils2.isWifi(AppContext.getContext())) {
                networkType = "WIFI_";
            } else {
                networkType = "unknown_work_";
            }

            // Example: a 2400 ms span on Wi-Fi gives WIFI_3, and a 45000 ms span on 4G gives
            // 4G_MORE; the value is stored in the Properties under the key from.
            String timeRecord = networkType + formatTimeBucket(timeSpan);
            Properties properties = new Properties();
            properties.put(from, timeRecord);

            if (from.equals("pb_time")) {
                pbTime = timeRecord;
            } else if (from.equals("image_load_time")){
                imageLoadTime = timeRecord;
            }

            LogUtil.debug(TAG, from + "|" + timeRecord);
            StatisticsReporter.report("home_time", properties);
        }

        lastReportTime = now;
    }

    /**
     * Each label is the exclusive upper bound, in seconds, of its range: under 500 ms is 0.5, 500
     * to 999 ms is 1, and 30000 ms or more is MORE.
     */
    private String formatTimeBucket(long timeSpan) {
        if (timeSpan < 500) {
            return "0.5";
        } else if (timeSpan < 1000){
            return "1";
        } else if (timeSpan < 3000){
            return "3";
        } else if (timeSpan < 5000){
            return "5";
        } else if (timeSpan < 10000){
            return "10";
        } else if (timeSpan < 20000){
            return "20";
        } else if (timeSpan < 30000){
            return "30";
        } else {
            return "MORE";
        }
    }

    /**
     * 记录打开微信的时间
     */
    public void markOpenWx() {
        init();
        wxOpened = true;
        openTime = System.currentTimeMillis();
        // With isRestart true this sets restartTime and lastReportTime to the current time, and
        // isReport false means nothing is sent.
        reportTime(true, "open_wx_time", false);
    }

    private void init() {
    }

    public void close() {
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
