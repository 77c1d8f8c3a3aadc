/*
 * Drives a QQ quick login through WtloginHelper and turns each outcome into one listener call.
 * Callers set the listener and call configure before start; configure writes into the shared
 * QuickLoginParam. start installs an SDK listener and launches quickLogin. The host activity must
 * pass its onActivityResult data to handleActivityResult, which works only after start has set
 * mHelper. Success and failure both go through notifyResult, which drops them when no listener is
 * set. The password and image-code methods fail at once with RET_NO_ROUTE.
 */
package com.tencent.login.wtauthorize;

import android.app.Activity;
import android.content.Intent;

import com.tencent.login.helper.LoginHelper;

import oicq.wlogin_sdk.request.WUserSigInfo;
import oicq.wlogin_sdk.request.WtloginHelper;
import oicq.wlogin_sdk.request.WtloginListener;
import oicq.wlogin_sdk.tools.ErrMsg;

/**
 * wtlogin 的封装：start 发起 QQ 快速登录，结果（onActivityResult 交回的数据）经 WtAuthListener 返回。
 * 登录 SDK 只提供快速登录，帐号密码和验证码登录没有可用的通道，直接回调失败。
 */
public class WtAuthHelper {

    /** 没有可用的登录通道 */
    public static final int RET_NO_ROUTE = -1;

    private final Activity mActivity;
    private WtAuthListener mListener;
    /**
     * Null until start.
     */
    private WtloginHelper mHelper;
    private String mChannel = "";
    /**
     * Written by configure, passed to quickLogin, and reused when the result data is read, so both
     * steps see the same parameters.
     */
    private final WtloginHelper.QuickLoginParam mParam = new WtloginHelper.QuickLoginParam();

    public WtAuthHelper(Activity activity) {
        mActivity = activity;
    }

    public void setListener(WtAuthListener listener) {
        mListener = listener;
    }

    public void configure(long appId, long scene, int flags, String channel) {
        mParam.appid = appId;
        mParam.subAppid = scene;
        mParam.sigMap = flags;
        // Flags become the param's sigMap; the channel is kept apart for quickLogin.
        mChannel = channel;
    }

    /**
     * 发起 QQ 快速登录；失败时由 SDK 经监听者回调
     */
    public void start() {
        mHelper = LoginHelper.getHelper(mActivity);
        mHelper.SetListener(new WtloginListener() {
            @Override
            public void onQuickLogin(String account, WtloginHelper.QuickLoginParam param, int ret, ErrMsg errMsg) {
                // SDK callbacks are mapped onto notifyResult.
                notifyResult(account, param.userSigInfo, ret, errMsg);
            }

            @Override
            public void OnException(ErrMsg errMsg, int cmd, WUserSigInfo userSigInfo) {
                // Exceptions are reported as RET_NO_ROUTE failures with no account.
                notifyResult(null, userSigInfo, RET_NO_ROUTE, errMsg);
            }
        });
        mHelper.quickLogin(mActivity, mParam.appid, mParam.subAppid, mChannel, mParam);
    }

    public void handleActivityResult(Intent data) {
        if (mHelper != null) {
            // Before start, mHelper is null and the data is ignored.
            mHelper.onQuickLoginActivityResultData(mParam, data);
        }
    }

    public void login(String account, String password) {
        // Fails immediately with a null ErrMsg, so the listener gets the default failure text.
        notifyResult(account, null, RET_NO_ROUTE, null);
    }

    public void requestImageCode(String account) {
        notifyResult(account, null, RET_NO_ROUTE, null);
    }

    public void submitImageCode(String account, String code) {
        notifyResult(account, null, RET_NO_ROUTE, null);
    }

    private void notifyResult(String account, WUserSigInfo sigInfo, int ret, ErrMsg errMsg) {
        if (mListener == null) {
            return;
        }
        // Return code 0 means success, with the ticket from LoginHelper.getTicket. Any other code
        // is a failure carrying the ErrMsg text or the default text.
        if (ret == 0) {
            mListener.onLoginSuccess(account, LoginHelper.getTicket(sigInfo, account));
        } else {
            mListener.onLoginFailed(account, ret, errMsg == null ? "登录失败" : errMsg.toString());
        }
    }
}
