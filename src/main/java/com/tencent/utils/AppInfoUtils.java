/*
 * Reads this app's own package data through PackageManager: the version name from PackageInfo, and
 * string entries from the manifest meta-data bundle in ApplicationInfo. Each public getter catches
 * any lookup failure, logs it, and returns a fallback instead of throwing. The address getters are
 * thin wrappers over getMetaData. Each one pairs a fixed meta-data key with a built-in base
 * address, so a build can override server addresses in its manifest.
 */
package com.tencent.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.tencent.log.LogUtil;

/**
 * App相关信息获取
 */
public final class AppInfoUtils {
    /**
     * 渠道配置文件名
     */
    public static final String channelIniFile = "channel.ini";

    public static final String APP_PIC_DOWNLOAD_PATH = "/sdcard/bikan/Download/DCIM/";
    public final static String APP_PATH = "/sdcard/bikan/";

    private static final String TAG = AppInfoUtils.class.getSimpleName();

    /**
     * 获取App版本
     */
    public static String getVersionName(Context context){
        // An empty string is the fallback, so a failed lookup yields "" rather than null.
        return getVersionName(context,"");
    }
    public static String getVersionName(Context context,String Default) {
        try {
            // Flags 0 requests no optional package details, which is enough because only
            // versionName is read.
            return getPackageInfo(context, 0).versionName;
        } catch (Exception e) {
            LogUtil.error(TAG, "Fail to get app version name:" + e.getMessage());
        }
        return Default;
    }

    public static String getMetaData(Context context, String key,String Default) {
        try {
            ApplicationInfo appInfo = getApplicationInfo(context, PackageManager.GET_META_DATA);
            // If the manifest declares no meta-data, metaData is null and the dereference throws
            // NullPointerException. That is caught below, so Default comes back unchanged. A
            // missing key or a non-string value also yields Default through Bundle.getString.
            Default = appInfo.metaData.getString(key, Default);
        } catch (Exception e) {
            LogUtil.debug(TAG, "Fail to get app meta data for key:" + key + "cause:" + e.getMessage());
        }
        return Default;
    }

    private static ApplicationInfo getApplicationInfo(Context context, int flags) throws PackageManager.NameNotFoundException {
        PackageManager packageManager = context.getPackageManager();
        return packageManager.getApplicationInfo(context.getPackageName(), flags);
    }

    private static PackageInfo getPackageInfo(Context context, int flags) throws PackageManager.NameNotFoundException {
        PackageManager packageManager = context.getPackageManager();
        return packageManager.getPackageInfo(context.getPackageName(), flags);
    }

    public static String getDevAddress(Context context){
        // The manifest value wins whenever the key is present. The literal is used only when the
        // key is absent or the lookup fails. The same rule holds for every address getter below.
        return getMetaData(context,"DEV_ADDRESS","http://develop.sample.example/");
    }

    public static String getDebugAddress(Context context){
        return getMetaData(context,"DEBUG_ADDRESS","https://debug.sample.example/");
    }

    public static String getOnlineAddress(Context context){
        return getMetaData(context,"ONLINE_ADDRESS","https://portal.sample.example/");
    }

    public static String getShareOnlineAddress(Context context){
        return getMetaData(context,"SHARE_ONLINE_ADDRESS","https://portal.sample.example/share");
    }

    public static String getH5DevAddress(Context context){
        return getMetaData(context,"H5_DEV_ADDRESS","http://h5-debug.sample.example/");
    }

    public static String getH5OnlineAddress(Context context){
        return getMetaData(context,"H5_ONLINE_ADDRESS","https://portal.sample.example/");
    }
}
