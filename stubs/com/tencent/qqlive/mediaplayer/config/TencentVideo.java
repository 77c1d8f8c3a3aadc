// Stand-in for the Tencent Video SDK's TencentVideo config: holds the application context the SDK
// was initialised with (TVK_SDKMgr.initSdk); before that, the running application's.
package com.tencent.qqlive.mediaplayer.config;

import android.app.ActivityThread;
import android.content.Context;

public class TencentVideo {
    private static Context applicationContext;

    public static void setApplicationContext(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        if (applicationContext == null) {
            applicationContext = ActivityThread.currentApplication();
        }
        return applicationContext;
    }
}
