/*
 * Forwards static log calls to LogUtil by level; d and debug do the same, as do log and info.
 * Proxy.setImpl installs a different LogUtil.Logger into LogUtil.LoggerHolder.
 */
package com.tencent.log;

/**
 * 静态日志入口，输出交给 LogUtil 当前持有的 logger
 */
public class Logger {

    public static void verbose(String tag, String msg) {
        LogUtil.verbose(tag, msg);
    }

    public static void d(String tag, String msg) {
        // Alias of debug.
        LogUtil.debug(tag, msg);
    }

    public static void debug(String tag, String msg) {
        LogUtil.debug(tag, msg);
    }

    public static void log(String tag, String msg) {
        // Alias of info.
        LogUtil.info(tag, msg);
    }

    public static void info(String tag, String msg) {
        LogUtil.info(tag, msg);
    }

    public static void warn(String tag, String msg) {
        LogUtil.warn(tag, msg);
    }

    public static void error(String tag, String msg) {
        LogUtil.error(tag, msg);
    }

    //替换日志的具体实现
    public static class Proxy {

        public static void setImpl(LogUtil.Logger impl) {
            LogUtil.LoggerHolder.setLogger(impl);
        }
    }
}
