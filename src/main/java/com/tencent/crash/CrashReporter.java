/*
 * Points BugReporter at a per-process log subdirectory: a null process name becomes "main" and
 * colons become underscores, so "app:push" writes under DirManager.getLogDir()/app_push.
 */
package com.tencent.crash;

import android.content.Context;

import com.tencent.bugreport.BugReporter;
import com.tencent.utils.DirManager;

/**
 * 按进程初始化崩溃上报：每个进程的crash文件写在日志目录下以进程名命名的子目录
 */
public class CrashReporter {
    public static void init(Context context, String processName, boolean debug) {
        String name = processName == null ? "main" : processName.replace(':', '_');
        BugReporter.init(context, DirManager.getLogDir() + "/" + name, debug);
    }
}
