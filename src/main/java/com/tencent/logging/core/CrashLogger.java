/*
 * Appends filtered log lines to one file per day and process, in the directory given to init. All
 * state is static and every method is synchronized on the class, so lines from several threads do
 * not interleave. init must run first: until sLogDir is set, log returns without writing. init
 * also deletes old .log files by modification time, and log stops writing to a file once it passes
 * the size cap.
 */
package com.tencent.logging.core;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日志文件：每天一个文件（yyyyMMdd[_进程名].log），低于设置级别的日志不写；
 * init 时删除超过保留天数的文件，单个文件超过大小上限后不再追加
 */
public class CrashLogger {
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private static String sLogDir;
    private static String sProcessName = "";
    /**
     * Used until init sets the cap.
     */
    private static int sMaxFileSizeMb = 3;
    private static LogLevel sLevel = LogLevel.INFO;

    /**
     * @param logDir        日志目录
     * @param keepDays      保留天数
     * @param maxFileSizeMb 单个文件大小上限(MB)
     */
    public static synchronized void init(String logDir, int keepDays, int maxFileSizeMb) {
        sLogDir = logDir;
        sMaxFileSizeMb = maxFileSizeMb;
        File dir = new File(logDir);
        dir.mkdirs();
        File[] files = dir.listFiles();
        if (files != null) {
            // DAY_MILLIS is long, so the product does not overflow int: keepDays 7 gives 604800000
            // ms before now.
            long expire = System.currentTimeMillis() - keepDays * DAY_MILLIS;
            for (File file : files) {
                // Any .log file in the directory counts, whatever its process suffix.
                if (file.getName().endsWith(".log") && file.lastModified() < expire) {
                    file.delete();
                }
            }
        }
    }

    public static synchronized void setProcessName(String processName) {
        // A process name of ":push" becomes "_push", so the file is yyyyMMdd__push.log.
        sProcessName = processName == null ? "" : processName.replace(':', '_');
    }

    public static synchronized void setLogLevel(LogLevel level) {
        sLevel = level;
    }

    public static synchronized void log(LogLevel level, String tag, String msg) {
        // Filtering goes by ordinal: with the default INFO, VERBOSE and DEBUG lines are dropped.
        if (sLogDir == null || level.ordinal() < sLevel.ordinal()) {
            return;
        }
        Date now = new Date();
        String name = new SimpleDateFormat("yyyyMMdd", Locale.US).format(now)
                + (sProcessName.isEmpty() ? "" : "_" + sProcessName) + ".log";
        File file = new File(sLogDir, name);
        // The cap is checked before the write, so a file can end just over it by its last line;
        // with 3 MB the limit is 3145728 bytes. A missing file has length 0.
        if (file.length() > sMaxFileSizeMb * 1024L * 1024L) {
            return;
        }
        // A line looks like "12:00:00.000 I/tag: msg", using the first letter of the level.
        String line = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now) + " " + level.name().charAt(0)
                + "/" + tag + ": " + msg + "\n";
        FileWriter writer = null;
        try {
            // The file is opened in append mode and closed after each line. An IOException is
            // swallowed, so a write failure loses only that line.
            writer = new FileWriter(file, true);
            writer.write(line);
        } catch (IOException ignore) {
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignore) {
                }
            }
        }
    }
}
