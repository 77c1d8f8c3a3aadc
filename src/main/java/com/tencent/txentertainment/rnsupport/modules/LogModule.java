/*
 * Bridges JavaScript logging and page statistics to native code under the module name TLog. Five
 * static methods forward to Logger at matching levels, and recordTime logs elapsed times. The page
 * and error methods forward to StatisticsReporter with the bridge's application context.
 */
package com.tencent.txentertainment.rnsupport.modules;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.tencent.log.Logger;
import com.tencent.statistics.StatisticsReporter;

public class LogModule extends ReactContextBaseJavaModule {
  public static String TAG = LogModule.class.getSimpleName();

  /**
   * Both fields are static, so every instance and every call shares one timing baseline. Until a
   * call passes isFirst, firstTime stays 0 and "from start" prints the raw current epoch
   * milliseconds.
   */
  private static long lastTime = 0;
  private static long firstTime = 0;

  public LogModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @ReactMethod
  public static  void i(String feature, String message) {
      Logger.info(feature, message);
  }

  @ReactMethod
  public static  void e(String feature,String message) {
    Logger.error(feature, message);
  }

  @ReactMethod
  public static  void d(String feature, String message) {
    Logger.debug(feature, message);
  }

  @ReactMethod
  public static  void v(String feature, String message) {
    Logger.verbose(feature, message);
  }

  @ReactMethod
  public static  void w(String feature, String message) {
    Logger.warn(feature, message);
  }


  @Override
  public String getName() {
    return "TLog";
  }

  @ReactMethod
  // log时间
  public static void recordTime(String message, boolean isFirst) {
    // isFirst resets the baseline to now, so that call's interval is 0. A later call 250 ms
    // after it logs interval 250 and from start 250.
    long curTime = System.currentTimeMillis();
    if (isFirst) {
      firstTime = curTime;
      lastTime = curTime;
    }
    Logger.info(TAG, message + " | interval: " + (curTime - lastTime) + "| from start: " + (curTime - firstTime));
    // Updated after logging, so the next call measures its interval from this one.
    lastTime = curTime;

  }

  @ReactMethod
  // 开启页面的统计
  public void trackBeginPage(String pageName) {
    // Passes the bridge's application context and the page name; trackEndPage below reports the
    // end of a page in the same way.
    StatisticsReporter.trackBeginPage(getReactApplicationContext(), pageName);
  }

  @ReactMethod
  // 结束页面的统计
  public void trackEndPage(String pageName) {
    StatisticsReporter.trackEndPage(getReactApplicationContext(), pageName);
  }

  @ReactMethod
  public void reportError(String error) {
    StatisticsReporter.reportError(getReactApplicationContext(), error);
  }

  @ReactMethod
  public void traceEvent(String eventName, ReadableMap properties) {

  }

}
