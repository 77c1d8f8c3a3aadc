// Stand-in for the crash/hot-fix SDK's manager in com.tencent.feedback.eup (not available; the code also
// calls it under the shrunk name "d"): keeps the settings it is given. With no patch server, no patch
// ever arrives, so the listener is kept but never called.
package com.tencent.feedback.eup;

import android.content.Context;
import android.util.Log;

import com.tencent.bugly.beta.interfaces.BetaPatchListener;

public class HotFixManager {
    private static final String TAG = "HotFixManager";
    private static boolean enableHotfix;
    private static boolean autoDownloadPatch;
    private static boolean autoApplyPatch;
    private static boolean restartTips;
    private static boolean debugMode;
    private static BetaPatchListener patchListener;
    private static Context appContext;

    public static void configure(boolean enable, boolean tips) {
        enableHotfix = enable;
        restartTips = tips;
    }

    /** the shrunk d.b(boolean); its meaning is not known, kept as this switch */
    public static void setAutoDownloadPatch(boolean value) {
        autoDownloadPatch = value;
    }

    /** the shrunk d.a(boolean); its meaning is not known, kept as this switch */
    public static void setAutoApplyPatch(boolean value) {
        autoApplyPatch = value;
    }

    public static void setDebugMode(Context context, boolean debug) {
        debugMode = debug;
    }

    public static void setPatchListener(BetaPatchListener listener) {
        patchListener = listener;
    }

    public static void init(Context context) {
        appContext = context;
        Log.i(TAG, "init enable=" + enableHotfix + " tips=" + restartTips + " autoDownload=" + autoDownloadPatch
                + " autoApply=" + autoApplyPatch + " debug=" + debugMode + " listener=" + (patchListener != null));
    }
}
