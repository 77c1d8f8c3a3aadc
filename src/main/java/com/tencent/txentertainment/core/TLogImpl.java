/*
 * Implements LogUtil.Logger by sending every message to Android logcat at the matching priority
 * and to CrashLogger at the same LogLevel, so the five levels behave alike.
 */
package com.tencent.txentertainment.core;

import android.util.Log;

import com.tencent.log.LogUtil;
import com.tencent.logging.core.CrashLogger;
import com.tencent.logging.core.LogLevel;

/**
 * LogUtil 的实现：输出到 logcat，同时写入 CrashLogger 的日志文件
 */
public class TLogImpl implements LogUtil.Logger {

    @Override
    public void verbose(String tag, String msg) {
        // Logcat comes first and the file log second; each call writes the same tag and message to
        // both.
        Log.v(tag, msg);
        CrashLogger.log(LogLevel.VERBOSE, tag, msg);
    }

    @Override
    public void debug(String tag, String msg) {
        Log.d(tag, msg);
        CrashLogger.log(LogLevel.DEBUG, tag, msg);
    }

    @Override
    public void info(String tag, String msg) {
        Log.i(tag, msg);
        CrashLogger.log(LogLevel.INFO, tag, msg);
    }

    @Override
    public void warn(String tag, String msg) {
        Log.w(tag, msg);
        CrashLogger.log(LogLevel.WARN, tag, msg);
    }

    @Override
    public void error(String tag, String msg) {
        // There is no Throwable parameter, so a stack trace reaches either log only when it is
        // part of msg.
        Log.e(tag, msg);
        CrashLogger.log(LogLevel.ERROR, tag, msg);
    }
}
