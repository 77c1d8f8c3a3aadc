/*
 * Exposes a React Native module named "TLog". It offers five log levels, a timing logger and
 * statistics calls for page tracking, errors and custom events. recordTime is also called from
 * Java, for example by ReactNativeRootActivity, and its clock state lives in static fields shared
 * by every caller.
 */
package com.tencent.txentertainment.rnsupport.modules;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableNativeMap;
import com.tencent.log.Logger;
import com.tencent.statistics.StatisticsReporter;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class TLogModule extends ReactContextBaseJavaModule {
    public TLogModule(ReactApplicationContext context) {
        super(context);
    }

    @ReactMethod
    public static void i(String tag, String log) {
        Logger.info(tag, log);
    }

    @ReactMethod
    public static void e(String tag, String log) {
        Logger.error(tag, log);
    }

    @ReactMethod
    public static void d(String tag, String log) {
        Logger.debug(tag, log);
    }

    @ReactMethod
    public static void v(String tag, String log) {
        Logger.verbose(tag, log);
    }

    @ReactMethod
    public static void w(String tag, String log) {
        Logger.warn(tag, log);
    }

    @Override
    public String getName() {
        return "TLog";
    }

    public static String TAG = TLogModule.class.getSimpleName();
    /**
     * Both values are in milliseconds from System.currentTimeMillis and stay 0 until the first
     * reset. Before any reset, "from start" therefore prints the raw clock value.
     */
    private static long lastTime = 0L;
    private static long firstTime = 0L;
    @ReactMethod
    public static void recordTime(String content, boolean reset) {
        // Example: a reset call at 1000 logs interval 0 and from start 0. The next call at 1250
        // logs interval 250 and from start 250.
        long currentTime = System.currentTimeMillis();
        if (reset) {
            firstTime = currentTime;
            // Setting lastTime to the reset time makes this call's interval 0 rather than
            // counting from the call before the reset.
            lastTime = currentTime;
        }
        String msg = content + " | interval: " + (currentTime - lastTime) + "| from start: " + (currentTime - firstTime);
        Logger.info(TAG, msg);
        // Storing this call's time means the next interval counts from here.
        lastTime = currentTime;
    }

    /**
     * 埋点相关Function
     */
    @ReactMethod
    public void trackBeginPage(String pageName){
        // Page tracking is sent in pairs: trackBeginPage and trackEndPage with the same page name,
        // using the application context.
        StatisticsReporter.trackBeginPage(getReactApplicationContext(), pageName);
    }

    @ReactMethod
    public void trackEndPage(String pageName) {
        StatisticsReporter.trackEndPage(getReactApplicationContext(), pageName);
    }

    @ReactMethod
    public void reportError (String errorMsg) {
        StatisticsReporter.reportError(getReactApplicationContext(), errorMsg);
    }

    /**
     * A null map reports the event with null properties. Otherwise the map is converted to
     * Properties for the reporter.
     */
    @ReactMethod
    public void traceEvent(String eventName, ReadableMap readableMap) {
        Properties properties = null;
        if (readableMap != null) {
            // The cast relies on the bridge handing over its native map type.
            HashMap<String, Object> reactHashMap = ((ReadableNativeMap) readableMap).toHashMap();
            properties = new Properties();
            for (Map.Entry<String, Object> item : reactHashMap.entrySet()) {
                // Null values are skipped because Properties, a Hashtable, throws
                // NullPointerException on a null value.
                if (item.getValue() != null) {
                    properties.put(item.getKey(), item.getValue());
                }
            }
        }

        StatisticsReporter.report(eventName, properties);
    }

}
