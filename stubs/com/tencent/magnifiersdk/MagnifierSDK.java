// Stand-in for MagnifierSDK (performance monitoring SDK, not available): keeps what it is given and logs it.
package com.tencent.magnifiersdk;

import android.app.Application;
import android.util.Log;

public class MagnifierSDK {
    private static final String TAG = "MagnifierSDK";
    private static MagnifierSDK instance;
    private static boolean logEnabled;
    private static long uin;
    private final int productId;
    private final String version;
    private int runningModules;

    private MagnifierSDK(int productId, String version) {
        this.productId = productId;
        this.version = version;
    }

    public static synchronized MagnifierSDK getInstance(Application application, int productId, String version) {
        if (instance == null) {
            instance = new MagnifierSDK(productId, version);
        }
        return instance;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void setUin(long userUin) {
        uin = userUin;
    }

    /**
     * Only stores the module mask and logs it; unlike the real SDK, this stub starts no
     * monitoring.
     */
    public void runSDK(int modules) {
        runningModules = modules;
        Log.i(TAG, "runSDK product=" + productId + " version=" + version + " modules=" + modules + " uin=" + uin);
    }

    public void stopSDK() {
        runningModules = 0;
        Log.i(TAG, "stopSDK");
    }
}
