/*
 * Finds the current process's name and tests it against the app's main process name and its
 * ":tools" process name. The name is looked up once from ActivityManager and cached in a volatile
 * static with double-checked locking, so later calls from any thread skip the system query.
 */
package com.tencent.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class ProcessUtils {

    /**
     * Returned, and then cached, when no running process matches this pid; the cache keeps it for
     * the life of the process.
     */
    public static final String UNKOWN_PROCESS = "unknow";
    private static volatile String cachedProcessName;

    private ProcessUtils() {
    }

    public static String getProcessName(Context context) {
        if (null != cachedProcessName) {
            return cachedProcessName;
        } else {
            synchronized (ProcessUtils.class) {
                if (null != cachedProcessName) {
                    return cachedProcessName;
                }

                // Any Context works here, because only the current pid is looked up.
                String processName = queryProcessName(context);
                cachedProcessName = processName;
                return processName;
            }
        }
    }

    public static boolean isMainProcess(Context context) {
        String processName = getProcessName(context);
        // A cached UNKOWN_PROCESS never equals the app's process name, so both checks return false
        // when the lookup failed.
        return processName != null && processName.equals(context.getApplicationInfo().processName);
    }

    public static boolean isToolsProcess(Context context) {
        String processName = getProcessName(context);
        return processName != null && processName.equals(context.getApplicationInfo().processName + ":tools");
    }

    private static String queryProcessName(Context context) {
        int pid = android.os.Process.myPid();

        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = mActivityManager.getRunningAppProcesses();
        if (runningAppProcesses == null || runningAppProcesses.size() <= 0) {
            return UNKOWN_PROCESS;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcesses) {
            if (appProcess != null && appProcess.pid == pid) {
                return appProcess.processName;
            }
        }

        return UNKOWN_PROCESS;
    }
}
