/*
 * Receives Wtlogin results and reports them through the callback held by LoginHelper's singleton.
 * Quick-login results and password-free ticket results follow the same path. A ret of 0 yields a
 * ticket and notifySuccess. A ret the SDK says should kick clears the user's stored login data and
 * shows a dialog asking for a new password login. Any other failure, and any exception, becomes
 * notifyFailure with a fixed message.
 */
package com.tencent.login.helper;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import oicq.wlogin_sdk.request.WUserSigInfo;
import oicq.wlogin_sdk.request.WtloginHelper;
import oicq.wlogin_sdk.request.WtloginListener;
import oicq.wlogin_sdk.tools.ErrMsg;
import oicq.wlogin_sdk.tools.util;

public class LoginListener extends WtloginListener {

    private static String TAG = "LoginListener";

    /**
     * Used both to reach the Wtlogin helper and to build the dialog, so it must be a context that
     * can host an AlertDialog.
     */
    private Context context;

    public LoginListener(Context context) {
        this.context = context;
    }

    /**
     * Exceptions reported here are forwarded to the callback as a failure.
     */
    @Override
    public void OnException(ErrMsg errMsg, int reqType, WUserSigInfo userSigInfo) {
        Log.i(TAG, "OnException reqType " + reqType);
        LoginHelper.getInstance().notifyFailure("QQ登陆失败");
    }

    @Override
    public void onQuickLogin(String userId, WtloginHelper.QuickLoginParam quickLoginParam, int ret, ErrMsg errMsg) {

        Log.i(TAG, "quickLogin Result");

        if (ret != 0) {
            // A kick result means the stored tickets can no longer be refreshed; in that case the
            // app callback gets no failure call, and only the dialog is shown.
            if (true == util.shouldKick(ret)) {
                clearLoginData(userId);
                showRefreshDialog(userId, ret);
                return;
            }
            LoginHelper.getInstance().notifyFailure("QQ登陆失败");
            return;
        }

        String ticket = LoginHelper.getTicket(quickLoginParam.userSigInfo, userId);
        LoginHelper.getInstance().notifySuccess(ticket, userId);
    }

    @Override
    public void OnGetStWithoutPasswd(String userId, long appId, long appSubId, int uiStatus, long timestamp, WUserSigInfo userSigInfo, int ret, ErrMsg errMsg) {

        Log.i(TAG, "OnGetStWithoutPasswd");

        if (ret != 0) {
            if (true == util.shouldKick(ret)) {
                clearLoginData(userId);
                showRefreshDialog(userId, ret);
                return;
            }
            LoginHelper.getInstance().notifyFailure("QQ登陆失败");
            return;
        }

        String ticket = LoginHelper.getTicket(userSigInfo, userId);
        LoginHelper.getInstance().notifySuccess(ticket, userId);
    }

    /**
     * Removes the user's saved login data stored under LoginHelper.appid, through the shared
     * Wtlogin helper.
     */
    private void clearLoginData(String userId) {
        LoginHelper.getInstance();
        WtloginHelper helper = LoginHelper.getHelper(context);
        helper.ClearUserLoginData(userId, LoginHelper.appid);
    }

    private void showRefreshDialog(String userId, int ret) {
        android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(context).setTitle("刷票失败").setMessage("刷新票据失败 ret " + ret + "票据已失效，重新输入密码登录")
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Pressing the button clears the user's login data again.
                        clearLoginData(userId);
                    }
                }).create();

        alertDialog.show();
    }

}
