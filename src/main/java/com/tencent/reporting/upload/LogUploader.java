/*
 * Zips the log directory into the app cache when on Wi-Fi. The Wi-Fi check runs on the caller's
 * thread and the packing runs through ThreadUtils. The directory path comes from DirManager,
 * either at init or lazily on the first upload, and is held in a volatile static shared by both
 * paths.
 */
package com.tencent.reporting.upload;

import android.content.Context;

import com.tencent.log.LogUtil;
import com.tencent.utils.DirManager;
import com.tencent.utils.NetworkUtils;
import com.tencent.utils.ThreadUtils;
import com.tencent.utils.ZipUtils;

import java.io.File;
import java.io.IOException;

/**
 * 日志上传：Wi-Fi下把日志目录打成zip交给上传。
 * 上传服务属外部日志SDK，本工程里没有，打好的zip留在缓存目录（log_upload.zip，每次覆盖）。
 */
public class LogUploader {
    private static final String TAG = "LogUploader";
    private static final String ZIP_NAME = "log_upload.zip";

    /**
     * volatile so the background task sees a path set by init on another thread.
     */
    private static volatile String sLogDir;

    public static void init(Context context) {
        sLogDir = DirManager.getLogDir();
    }

    /**
     * 非Wi-Fi或没有日志文件时什么也不做；打包在后台线程进行
     */
    public static void uploadLogIfPossible(final Context context) {
        // Wi-Fi is checked once before scheduling, not again inside the task.
        if (!NetworkUtils.isWifiConnected(context)) {
            return;
        }
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                // Lets an upload proceed even when init was never called.
                if (sLogDir == null) {
                    init(context);
                }
                File dir = new File(sLogDir);
                // list() returns null when the path is not a readable directory. Both that case
                // and an empty directory skip packing.
                String[] files = dir.list();
                if (files == null || files.length == 0) {
                    return;
                }
                try {
                    // The file name is the same each time, so a new archive replaces the previous
                    // one.
                    String zip = ZipUtils.zip(dir, new File(context.getCacheDir(), ZIP_NAME).getPath());
                    LogUtil.info(TAG, "log packed: " + zip);
                } catch (IOException e) {
                    LogUtil.error(TAG, "pack log fail: " + e.getMessage());
                }
            }
        });
    }
}
