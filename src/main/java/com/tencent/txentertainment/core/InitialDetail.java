/*
 * Defines the startup tasks that CoreContext queues into an InitChain. Each nested class gives a
 * task name and a doInit body, and the chain runs them in the order they were added. CoreInit
 * comes first: it publishes the application context to ApplicationContextHolder and sets up
 * logging that the later tasks depend on. The remaining tasks each hand the context, and sometimes
 * the channel or the process name, to one SDK or subsystem.
 */
package com.tencent.txentertainment.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;

import com.meituan.android.walle.WalleChannelReader;
import com.tencent.txentertainment.apputils.Analytics;
import com.tencent.crash.CrashReporter;
import com.tencent.image.ImageLoader;
import com.tencent.log.Logger;
import com.tencent.login.wechat.WxLogin;
import com.tencent.logging.core.LogLevel;
import com.tencent.logging.core.CrashLogger;
import com.tencent.utils.DirManager;
import com.tencent.msdk.dns.MSDKDnsResolver;
import com.tencent.qqlive.mediaplayer.api.TVK_SDKMgr;
import com.tencent.report.beacon.BeaconReporter;
import com.tencent.startup.InitChain;
import com.tencent.txentertainment.GlobalInfo;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.database.DatabaseManager;
import com.tencent.utils.DeviceUtils;
import com.tencent.utils.ProcessUtils;
import com.tencent.view.ninegrid.NineGridView;

/**
 * Description: 具体的初始化处理细节的定义
 */

public class InitialDetail {

    // 核心初始化
    static class CoreInit extends InitChain.InitTask<Void> {

        @Override
        protected String getTaskName() {
            return "CoreInit Init";
        }

        @Override
        protected void doInit() {
            // Publishing the context first lets later code that calls
            // ApplicationContextHolder.getContext() get a non-null value.
            ApplicationContextHolder.setContext(getContext());
            GlobalInfo.initGlobalInfo(getContext());
            initLogging();
        }

        private void initLogging() {
            String process = ProcessUtils.getProcessName(getContext());
            String deviceId = DeviceUtils.getDeviceId(getContext());
            // When the device id is not bound, the crash logger's process name is set to the
            // device id, or to the current pid if the id is empty.
            if (!DeviceUtils.isDeviceIdBound(getContext())) {
                if (TextUtils.isEmpty(deviceId)) {
                    deviceId = "" + android.os.Process.myPid();
                }
                CrashLogger.setProcessName(deviceId);
            }

            // Each process logs to its own subdirectory of the log directory, named after the
            // process.
            CrashLogger.init(DirManager.getLogDir() + "/" + process, 3, 3);

            CrashLogger.setLogLevel(LogLevel.INFO);
            // The Logger proxy is installed before logDeviceInfo, so the device summary goes
            // through TLogImpl.
            Logger.Proxy.setImpl(new TLogImpl());

            logDeviceInfo();

        }

        private void logDeviceInfo() {
            String infoStr = "MODEL:" + Build.MODEL + "\nBOARD:" + Build.BOARD + "\nBRAND:" + Build.BRAND + "\nDEVICE:" + Build.DEVICE + "\nPRODUCT:" + Build.PRODUCT + "\nDISPLAY:" + Build.DISPLAY + "\nHOST:" + Build.HOST + "\nID:" + Build.ID + "\nUSER:" + Build.USER + "\nCPU_ABI:" + Build.CPU_ABI + "\n";
            try {
                PackageManager pm = getContext().getPackageManager();
                PackageInfo pi = pm.getPackageInfo(getContext().getPackageName(), 0);
                // %04d pads the version code to at least four digits, so 37 becomes "0037". If the
                // package lookup fails, the summary is logged without the version part.
                infoStr += String.format("AppVersion:(%s)(%04d)(%d)", pi.versionName, pi.versionCode, AppFirmware.APP_CLIENTTYPE);
            } catch (PackageManager.NameNotFoundException ignore) {
            }
            Logger.log(SystemCore.LOG_TAG, infoStr);
        }
    }

    // 日志统计初始化组件
    static class MTAInit extends InitChain.InitTask<Void> {

        @Override
        protected String getTaskName() {
            return "MTA Init";
        }

        @Override
        protected void doInit() {
            // The distribution channel read from the APK is passed to analytics, so events can be
            // told apart by channel.
            String channel = WalleChannelReader.getChannel(getContext());
            Analytics.init(getContext(), channel);
        }

    }

    // 日志统计初始化组件——Beacon
    static class BeaconInit extends InitChain.InitTask<Void> {

        @Override
        protected String getTaskName() {
            return "Beacon Init";
        }

        @Override
        protected void doInit() {
            BeaconReporter.getInstance().init(getContext());
        }
    }

    // 域名智能解析点初始化组件
    static class DNSInit extends InitChain.InitTask<Void> {

        @Override
        protected String getTaskName() {
            return "DNS Init";
        }

        @Override
        protected void doInit() {
            MSDKDnsResolver.getInstance().init(getContext());
        }
    }

    //crash上报
    static class CrashReportInit extends InitChain.InitTask<Void> {

        @Override
        protected String getTaskName() {
            return "CrashReport Init";
        }

        @Override
        protected void doInit() {
            String processName = ProcessUtils.getProcessName(getContext());
            // The current process name goes to the crash reporter along with the context.
            CrashReporter.init(getContext(), processName, true);
        }
    }

    //微信初始化
    static class WxInit extends InitChain.InitTask<Void> {

        @Override
        protected String getTaskName() {
            return "WxInit";
        }

        @Override
        protected void doInit() {
            WxLogin.init(getContext());
        }
    }

    //腾讯视频SDK初始化
    static class TVKInit extends InitChain.InitTask<Void> {
        String sdkKey = "YOUR_TVK_SDK_KEY";

        @Override
        protected String getTaskName() {
            return "TVK Init";
        }

        @Override
        protected void doInit() {
            TVK_SDKMgr.initSdk(getContext(), sdkKey, "");
        }
    }

    // 其它初始化
    static class OtherInit extends InitChain.InitTask<Void> {

        @Override
        protected String getTaskName() {
            return "Other init";
        }

        @Override
        protected void doInit() {
            // Starts log upload, opens the "TxEntertainment" database and initialises sharing. It
            // then routes NineGridView image loading through ImageLoader.
            com.tencent.reporting.upload.LogUploader.init(getContext());
            DatabaseManager.getInstance().initDatabase(getContext(), "TxEntertainment");
            com.tencent.oneshare.OneShare.getInstance(getContext()).init();
            NineGridView.setImageLoader(new NineGridView.ImageProvider() {
                @Override
                public void displayImage(Context context, ImageView imageView, String url) {
                    // Loads the url into the grid cell, with bg_default_item as the default
                    // drawable.
                    ImageLoader.loadImage(imageView, url, context, R.drawable.bg_default_item);
                }

                @Override
                public Bitmap getCacheImage(String url) {
                    // The grid is never handed a cached bitmap by this provider.
                    return null;
                }
            });
        }
    }


}
