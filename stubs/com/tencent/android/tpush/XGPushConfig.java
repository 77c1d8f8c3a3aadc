// Stand-in for Xinge push's XGPushConfig (push SDK, not available): keeps the settings it is given.
package com.tencent.android.tpush;

import android.content.Context;

/**
 * These setters only store values; the real XGPushConfig applies them, for instance enableDebug
 * turns on SDK logging.
 */
public class XGPushConfig {
    static boolean debug;
    static boolean huaweiDebug;
    static boolean otherPush;
    static String miPushAppId;
    static String miPushAppKey;
    static String mzPushAppId;
    static String mzPushAppKey;

    public static void enableDebug(Context context, boolean enable) {
        debug = enable;
    }

    public static void setHuaweiDebug(boolean enable) {
        huaweiDebug = enable;
    }

    public static void enableOtherPush(Context context, boolean enable) {
        otherPush = enable;
    }

    public static void setMiPushAppId(Context context, String appId) {
        miPushAppId = appId;
    }

    public static void setMiPushAppKey(Context context, String appKey) {
        miPushAppKey = appKey;
    }

    public static void setMzPushAppId(Context context, String appId) {
        mzPushAppId = appId;
    }

    public static void setMzPushAppKey(Context context, String appKey) {
        mzPushAppKey = appKey;
    }
}
