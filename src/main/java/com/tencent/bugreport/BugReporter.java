/*
 * Installs one process-wide default handler for uncaught exceptions and chains to the handler that
 * was there before. init may be called again to change the log directory and debug flag, but the
 * handler is wrapped only once. The name set through setUserName or its alias setUserInfo is
 * stamped into every log.
 */
package com.tencent.bugreport;

import android.content.Context;

import com.tencent.log.LogUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 崩溃上报：未捕获的异常连同用户信息写入日志目录下的crash文件，再交给原来的处理器
 */
public class BugReporter {
    private static final String TAG = "BugReporter";

    /**
     * Volatile because it is written on app threads and read on whichever thread crashes.
     */
    private static volatile String sUserName = "";
    private static String sLogDir;
    private static boolean sDebug;
    private static boolean sInstalled;

    public static synchronized void init(Context context, String logDir, boolean debug) {
        // Updated on every call, including repeats, so the latest directory and flag win.
        sLogDir = logDir;
        sDebug = debug;
        if (sInstalled) {
            return;
        }
        sInstalled = true;
        // Captured before replacement so that each crash still reaches the earlier handler after
        // the log is written.
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                writeCrash(thread, throwable);
                if (previous != null) {
                    previous.uncaughtException(thread, throwable);
                }
            }
        });
    }

    public static void setUserName(Context context, String userName) {
        sUserName = userName == null ? "" : userName;
    }

    public static void setUserInfo(Context context, String userInfo) {
        setUserName(context, userInfo);
    }

    private static void writeCrash(Thread thread, Throwable throwable) {
        if (sDebug) {
            // With debug on, the crash also goes to LogUtil before the file is written.
            LogUtil.error(TAG, "crash in " + thread.getName() + " user=" + sUserName + ": " + throwable);
        }
        // With no directory from init there is nowhere to write, but the caller still goes on to
        // the previous handler.
        if (sLogDir == null) {
            return;
        }
        File dir = new File(sLogDir);
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        // US locale keeps the timestamp in ASCII digits, giving names of the form
        // crash_yyyyMMdd_HHmmss.log.
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        PrintWriter writer = null;
        try {
            writer = new PrintWriter(new FileWriter(new File(dir, "crash_" + time + ".log")));
            writer.println("user: " + sUserName);
            writer.println("thread: " + thread.getName());
            throwable.printStackTrace(writer);
        } catch (Exception e) {
            // Write failures are only logged, so control still returns to uncaughtException and
            // the previous handler.
            LogUtil.error(TAG, "write crash log fail: " + e.getMessage());
        } finally {
            if (writer != null) {
                writer.close();
            }
        }
    }
}
