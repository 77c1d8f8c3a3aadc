/*
 * Connects the app to the Xiaomi push channel. The Xiaomi app id and key are cached in two static
 * fields. setAppid and setAppKey fill those fields and persist an encrypted copy in the
 * xg.otherpush.xml preferences. getAppid and getAppKey return the cached field, or, when it is
 * empty, decrypt the stored copy back into it. registerPush pulls both values through those
 * getters and calls MiPushClient.registerPush only from the process whose name equals the package
 * name. Token lookup, unregistration and the device check delegate to MiPushClient and
 * DeviceChecker.
 */
package com.tencent.android.tpush.otherpush.mipush.impl;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Process;
import android.util.Log;

import com.tencent.android.mipush.DeviceChecker;
import com.tencent.android.mipush.StringUtils;
import com.tencent.android.mipush.TaskExecutor;
import com.tencent.android.tpush.encrypt.Rijndael;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

public class OtherPushImpl {
    /**
     * Preference keys in SP_FILE under which the encrypted id and key are stored.
     */
    public static final String TPUSH_MI_APP_ID = "XG_V2_MI_APP_ID";
    public static final String TPUSH_MI_APP_KEY = "XG_V2_MI_APP_KEY";

    /**
     * Process-wide cache in which an empty string means "not known yet" and makes the getters fall
     * back to the stored preference.
     */
    static String miAppid = "";// 小米配置的appid
    static String miAppkey = "";// 小米配置的appkey

    private static final String SP_FILE = "xg.otherpush.xml";

    /**
     * 获取推送通道的标识
     * @return
     */
    public static String getPushInfo() {
        // Returns a fixed channel label that does not depend on the device or on registration
        // state.
        return "miid";
    }


    /**
     * 注册小米推送服务：先验证从前到后是否配置了miappid和miappkey
     * @param context
     */
    public static void registerPush(Context context) {
        //verify appid and appkey not nul
        if(StringUtils.isEmpty(miAppid)){
            // Only empty values are reloaded, so a value already set through setAppid or setAppKey
            // takes precedence over the stored copy.
            miAppid = OtherPushImpl.getAppid(context);
        }
        if(StringUtils.isEmpty(miAppkey)){
            miAppkey = OtherPushImpl.getAppKey(context);
        }

        // 注意：可以通过以下方法只对主进程进行初始化，这样可以防止在多进程情况下，相同代码被执行多次。
        boolean shouldInit = false;
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = context.getPackageName();
        int myPid = Process.myPid();
        // A process matches only when its pid is this process's pid and its name equals the
        // package name exactly. A secondary process such as "package:remote" never matches, so
        // registration is skipped there.
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                shouldInit = true;
                break;
            }
        }
        if (shouldInit) {
            Log.i("XG_MIPUSH", "begin Mipush register!");
            // Registration still runs when the id or key is empty; the getters only log that case.
            MiPushClient.registerPush(context,miAppid,miAppkey);
        }
    }
    /**
     * 注销小米推送服务
     * @param context
     */
    public static void unregisterPush(Context context){
        MiPushClient.unregisterPush(context);
    }

    /**
     * 获取小米推送token值
     * @param context
     * @return
     */
    public static String getToken(Context context) {
        return MiPushClient.getRegId(context);
    }

    /**
     * 判断当前设备是否支持小米推送
     * @param context
     * @return
     */
    public static boolean checkDevice(Context context) {
        return DeviceChecker.isSupported();
    }

    /**
     * 给开发者提供提前进行初始化appid
     *
     * @param miAppId
     */
    public static void setAppid(final Context context,String miAppId) {
        // A null argument leaves both the cached field and the stored value unchanged, while an
        // empty string is accepted.
        if(context == null || miAppId == null){
            Log.e("XG_MIPUSH","参数context或miAppId不能为空");
            return;
        }
        OtherPushImpl.miAppid = miAppId;
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The Runnable reads the static miAppid when it runs, not the method argument, so
                // the value stored is whatever the field holds at that moment.
                context.getSharedPreferences(SP_FILE, Context.MODE_PRIVATE).edit().putString(TPUSH_MI_APP_ID, Rijndael.encrypt(miAppid)).commit();
            }
        });


    }

    /**
     * 返回小米appid的值
     * @param context
     * @return
     */
    public static String getAppid(Context context) {
        if(!StringUtils.isEmpty(miAppid)){
            return miAppid;
        }else{
            SharedPreferences sp = getOtherPushSharedPreferences(context);
            if(sp != null){
                // The stored value is in encrypted form and is decrypted only when it is
                // non-empty; otherwise miAppid stays empty.
                String appId = sp.getString(TPUSH_MI_APP_ID,null);
                if(!StringUtils.isEmpty(appId)){
                    miAppid = Rijndael.decrypt(appId);
                }
            }
            if(StringUtils.isEmpty(miAppid)) {
                Log.e("XG_MIPUSH", "miAppId为空");
            }
            // Returns an empty string when the id was neither set nor stored.
            return miAppid;
        }
    }

    /**
     * 给开发者提供提前进行初始化appkey
     *
     * @param miAppKey
     */
    public static void setAppKey(final Context context,String miAppKey) {
        if(context == null || miAppKey == null){
            Log.e("XG_MIPUSH","参数context或miAppId不能为空");
            return;
        }
        OtherPushImpl.miAppkey = miAppKey;
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Like setAppid, this stores whatever miAppkey holds when the Runnable runs.
                context.getSharedPreferences(SP_FILE, Context.MODE_PRIVATE).edit().putString(TPUSH_MI_APP_KEY, Rijndael.encrypt(miAppkey)).commit();
            }
        });

    }

    /**
     * Mirrors getAppid for the key: returns the cached miAppkey, or decrypts and caches the value
     * stored under TPUSH_MI_APP_KEY, and logs and returns it empty when neither exists.
     */
    public static String getAppKey(Context context) {
        if(!StringUtils.isEmpty(miAppkey)){
            return miAppkey;
        }else{
            SharedPreferences sp = getOtherPushSharedPreferences(context);
            if(sp != null){
                String appKey = sp.getString(TPUSH_MI_APP_KEY,null);
                if(!StringUtils.isEmpty(appKey)){
                    miAppkey = Rijndael.decrypt(appKey);
                }
            }
            if(StringUtils.isEmpty(miAppkey)) {
                Log.e("XG_MIPUSH", "miAppkey为空");
            }
            return miAppkey;
        }
    }

	/**
	 * Reads on API 11 and later use MODE_MULTI_PROCESS, so a process can see values written by
	 * another process; the writes in setAppid and setAppKey use MODE_PRIVATE.
	 */
	static SharedPreferences getOtherPushSharedPreferences(Context context){
		if( Build.VERSION.SDK_INT >= 11){
		  return  context.getSharedPreferences(SP_FILE,Context.MODE_MULTI_PROCESS);
		}else{
		  return  context.getSharedPreferences(SP_FILE,Context.MODE_PRIVATE);
		}
	}
}
