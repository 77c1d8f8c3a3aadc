/*
 * Holds the process-wide login callback and a lazily created Wtlogin helper, and builds
 * quick-login parameters and reads tickets for the listener. Login results reach the app through
 * notifySuccess or notifyFailure, which forward to whatever callback setCallback last stored. When
 * no callback is set, those results are dropped silently.
 */
package com.tencent.login.helper;

import android.content.Context;

import oicq.wlogin_sdk.request.WUserSigInfo;
import oicq.wlogin_sdk.request.WtloginHelper;
import oicq.wlogin_sdk.tools.util;

public class LoginHelper {

    /**
     * 登录结果回调接口
     */
    public interface LoginCallback {
        void onSuccess(String token, String uin);
        void onFailure(String msg);
    }

    public static final long appid = 1600000722;
    public static final long subAppid = 1;
    /**
     * Only one callback is kept, so a later setCallback replaces the earlier one.
     */
    private LoginCallback callback;
    private static LoginHelper instance = null;

    private LoginHelper() {

    }

    public static LoginHelper getInstance() {
        if (instance == null) {
            instance = new LoginHelper();
        }
        return instance;
    }

    /**
     * 登录成功回调
     */
    public void notifySuccess(String token, String uin) {
        if (callback != null) {
            callback.onSuccess(token, uin);
        }
    }

    /**
     * 登录失败回调
     */
    public void notifyFailure(String msg) {
        if (callback != null) {
            callback.onFailure(msg);
        }
    }

    /**
     * 设置回调
     */
    public void setCallback(LoginCallback callback) {
        this.callback = callback;
    }

    private static WtloginHelper helper;
    public static WtloginHelper getHelper(Context context){
        // The helper is built and configured once, on the first call; later calls reuse it and
        // ignore the Context they pass.
        if (helper == null) {
            helper = new WtloginHelper(context);
            helper.SetImgType(4);
            util.LOGCAT_OUT = true;
            helper.SetTestHost(0, "");
        }
        return helper;
    }

    public static WtloginHelper.QuickLoginParam buildQuickLoginParam() {
        WtloginHelper.QuickLoginParam param = new WtloginHelper.QuickLoginParam();
        param.appid = 1600000722;
        param.sigMap = 128;
        param.userSigInfo._domains.add("qzs.qq.com");
        param.subAppid = 1;
        return param;
    }

    /**
     * 获取票据
     */
    public static String getTicket(WUserSigInfo userSigInfo, String userId) {
        // The ticket is the signature that mask 64 selects from userSigInfo, converted to a string
        // by the SDK's buffer helper.
        return util.buf_to_string(WtloginHelper.GetTicketSig(userSigInfo, 64));
    }

}
