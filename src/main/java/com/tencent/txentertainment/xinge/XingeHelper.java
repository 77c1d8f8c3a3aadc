/*
 * Registers the device with the Xinge push service under a user account, turns on the vendor push
 * channels, and tracks which account is bound. Two static strings hold state shared with the
 * asynchronous callbacks. RegisteringID is non-empty while a registration is in flight and blocks
 * further register calls. PreregisterID holds the last account that registered successfully. On
 * success, a different earlier account is unbound through deleteAccount before the new one becomes
 * current; both outcomes clear RegisteringID and report a statistics event.
 */
package com.tencent.txentertainment.xinge;

import android.content.Context;
import android.os.Build;

import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.app.AppContext;
import com.tencent.statistics.StatisticsReporter;
import com.tencent.log.LogUtil;

import java.util.Properties;

public class XingeHelper {
    public static final String TAG = "XGHelper";
    public static String RegisteringID = "";//正在上报的ID
    public static String PreregisterID = "";//上次上报成功的ID

    //注册小米推送
    public final static String APP_MIID = "YOUR_MI_PUSH_APP_ID";
    public final static String APP_MIKEY = "YOUR_MI_PUSH_APP_KEY";

    //注册魅族推送
    public final static String APP_MEIZUID = "YOUR_MEIZU_PUSH_APP_ID";
    public final static String APP_MEIZUKEY = "YOUR_MEIZU_PUSH_APP_KEY";

    /**
     * Runs when the SDK reports the result of the registerPush call made with a userId below.
     */
    static XGIOperateCallback registerCallback = new XGIOperateCallback() {
        @Override
        public void onSuccess(Object data, int flag) {
            LogUtil.info(TAG, "onSuccess:data=" + data + ", flag=" + flag);
            Properties prop = new Properties();
            prop.put("msg", "");
            prop.put("device", Build.MODEL);
            StatisticsReporter.reportEvent("xg_report_succ", prop);

            // Example: if PreregisterID is "a" and RegisteringID is "b", account "a" is deleted
            // and PreregisterID becomes "b". If "a" registers again while it is already current,
            // nothing is deleted.
            if(!PreregisterID.equals(RegisteringID)) {
                XingeHelper.deleteAccount(PreregisterID);
                PreregisterID = RegisteringID;
            }
            RegisteringID = "";
        }

        @Override
        public void onFail(Object data, int errCode, String msg) {
            LogUtil.info(TAG, "onFail:data=" + data + ", errCode=" + errCode + ", msg=" + msg);
            Properties prop = new Properties();
            prop.put("msg", msg);
            prop.put("errCode", errCode);
            prop.put("device", Build.MODEL);
            StatisticsReporter.reportEvent("xg_report_fail", prop);
            // Clearing RegisteringID lets a later register call retry; PreregisterID keeps the
            // last successful account.
            RegisteringID = "";
        }
    };

    /**
     * Only logs the result of delAccount; failures do not change either tracked ID.
     */
    static XGIOperateCallback unregisterCallback = new XGIOperateCallback() {
        @Override
        public void onSuccess(Object data, int flag) {
            LogUtil.info(TAG, "onSuccess2:data=" + data + ", flag=" + flag);
        }
        @Override
        public void onFail(Object data, int errCode, String msg) {
            LogUtil.info(TAG, "onFail2:data=" + data + ", errCode=" + errCode + ", msg=" + msg);
        }
    };

    public static void register(String userId){
        LogUtil.info(TAG, "registerPush:"+userId);
        // A call made while a registration is pending is dropped, even for a different userId, and
        // is not queued.
        if(!RegisteringID.isEmpty()) {
            LogUtil.info(TAG, RegisteringID+" is registering");
            return;
        }
        Context context = AppContext.getContext();
        // 此方法用于获取信鸽sdk的内部的日志，帮助开发者定位问题
        XGPushConfig.enableDebug(context, true);
        // 华为推送调试开关
        XGPushConfig.setHuaweiDebug(true);// 是否调试环境
        // 开启其他厂商推送通道
        XGPushConfig.enableOtherPush(context, true);
        // The vendor channel IDs and keys are applied on every register call, before registerPush.
        XGPushConfig.setMiPushAppId(context, APP_MIID);
        XGPushConfig.setMiPushAppKey(context, APP_MIKEY);
        XGPushConfig.setMzPushAppId(context, APP_MEIZUID);
        XGPushConfig.setMzPushAppKey(context, APP_MEIZUKEY);
        // A null userId uses the overload that takes no callback, so RegisteringID stays empty and
        // PreregisterID is not updated.
        RegisteringID = userId == null ? "" : userId;
        if (userId == null) {
            XGPushManager.registerPush(context);
        }else {
            XGPushManager.registerPush(context, userId, registerCallback);
        }
        LogUtil.info(TAG, "registerPush userId=" + userId);
    }
    public static void deleteAccount(String userId){
        // Empty IDs are skipped, so the first successful registration, whose PreregisterID is
        // still "", unbinds nothing; the argument must be non-null because isEmpty is called on
        // it.
        if(!userId.isEmpty()) {
            XGPushManager.delAccount(AppContext.getContext(), userId, unregisterCallback);
            LogUtil.info(TAG, "delAccount:"+userId);
        }
    }
}
