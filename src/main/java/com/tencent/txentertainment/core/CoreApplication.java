/*
 * Application logic that Tinker's loader runs in every app process. onBaseContextAttached installs
 * MultiDex and Tinker; onCreate starts ToolsService and, only in the main and ":tools" processes,
 * starts SystemCoreLog and the Magnifier APM SDK. A lifecycle callback counts started activities
 * to detect switches to foreground and background, and the memory callbacks clear image loading
 * and trim Glide.
 */
package com.tencent.txentertainment.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.multidex.MultiDex;

import com.bumptech.glide.Glide;
import com.tencent.bugly.beta.Beta;
import com.tencent.image.ImageLoader;
import com.tencent.log.LogUtil;
import com.tencent.magnifiersdk.MagnifierSDK;
import com.tencent.service.ToolsService;
import com.tencent.tinker.loader.app.DefaultApplicationLike;
import com.tencent.txentertainment.GlobalInfo;
import com.tencent.utils.AppInfoUtils;
import com.tencent.utils.ProcessUtils;

import org.greenrobot.eventbus.EventBus;

public class CoreApplication extends DefaultApplicationLike {
    private final String TAG = CoreApplication.class.getSimpleName();
    private MagnifierSDK mMagnifierSDK;
    /**
     * Number of activities between onStart and onStop; its change from 0 to 1 marks a return to
     * the foreground.
     */
    public int count = 0;

    public CoreApplication(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
                           long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Started in every process this runs in, before the process name is checked.
        ToolsService.startToolsService(getApplication());
        String processName = ProcessUtils.getProcessName(getApplication());
        LogUtil.debug(TAG, "processName: " + processName + "| packageName:" + getApplication().getPackageName()
                + "|" + processName.equals(getApplication().getPackageName() + ":tools"));
        // Full startup runs only when the process name equals the package name or the package name
        // plus ":tools"; other processes get just the service start and the lifecycle callbacks.
        if (processName.equals(getApplication().getPackageName()) || processName.equals(getApplication().getPackageName() + ":tools")) {
            SystemCoreLog.start(getApplication(), processName);
            intApm();
        }
        getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                LogUtil.debug("CoreApplication", activity + "onActivityCreated");
            }

            @Override
            public void onActivityStarted(Activity activity) {
                LogUtil.info("CoreApplication", activity + "onActivityStarted");
                // Posts "wake" only on a start from count 0, e.g. A starts (1, wake), B starts
                // (2), A stops (1), B stops (0, background logged), and the next start posts wake
                // again.
                if(count==0){
                    LogUtil.info("CoreApplication",">>>>>>>>>>>>>>>>>>>切到前台  lifecycle");
                    EventBus.getDefault().post(new String("wake"));
                }
                count++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                LogUtil.debug("CoreApplication", activity + "onActivityResumed");
            }

            @Override
            public void onActivityPaused(Activity activity) {
                LogUtil.debug("CoreApplication", activity + "onActivityPaused");
            }

            @Override
            public void onActivityStopped(Activity activity) {
                LogUtil.info("CoreApplication", activity + "onActivityStopped");
                count--;
                if(count==0){
                    LogUtil.info("CoreApplication",">>>>>>>>>>>>>>>>>>>切到后台  lifecycle");
                }
                LogUtil.info("CoreApplication",activity+"--count:"+count);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                LogUtil.debug("CoreApplication", activity + "onActivitySaveInstanceState");
            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }


        });

    }

    @Override
    public void onLowMemory() {
        LogUtil.info(TAG, "onLowMemor");
        super.onLowMemory();
        ImageLoader.clearLoading(getApplication());
    }

    @Override
    public void onTrimMemory(int level) {
        LogUtil.info(TAG, "onTrimMemory, level=" + level);
        super.onTrimMemory(level);
        // Levels of 5 and above also clear image loading; Glide is trimmed at every level.
        if (level >= 5) {
            ImageLoader.clearLoading(getApplication());
        }
        Glide.get(getApplication()).trimMemory(level);
    }

    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        // This runs before onCreate, so MultiDex and Tinker are installed before any startup code
        // in onCreate.
        MultiDex.install(base);
        Beta.installTinker(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // mMagnifierSDK is only created by intApm, so processes that skipped it skip this stop.
        if (mMagnifierSDK!=null){
            mMagnifierSDK.stopSDK();
        }
    }


    private void intApm() {
        // The APM SDK gets the app version name, and its uin is read from GlobalInfo.mUserId at
        // this moment, so a later change to mUserId is not passed on here.
        mMagnifierSDK = MagnifierSDK.getInstance(getApplication(), 350, AppInfoUtils.getVersionName(getApplication().getApplicationContext()));
        MagnifierSDK.setLogEnabled(false); //设置SDK日志开关
        mMagnifierSDK.runSDK(24); //设置SDK模块运行
        MagnifierSDK.setUin(GlobalInfo.mUserId);
    }
}
