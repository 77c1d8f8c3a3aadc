/*
 * Handles the result of a QQ sign-in for WtLoginActivity: each outcome first dismisses the
 * progress dialog; success hands off to LoginManager and closes the page, failure shows a toast.
 */
package com.tencent.txentertainment.loginpage;

import com.tencent.login.wtauthorize.WtAuthListener;

/**
 * WtLoginActivity 的登录结果：成功时把帐号和票据交给后台鉴权（LoginManager.authWithQQ，由后台决定是否登录成功），
 * 失败时收起进度框并提示。
 */
public class AuthHelperListener implements WtAuthListener {
    private final WtLoginActivity activity;

    public AuthHelperListener(WtLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginSuccess(String account, String ticket) {
        activity.hideProgressDialog();
        // The account and ticket go to authWithQQ, and the activity finishes as soon as that call
        // returns, without waiting for its outcome here.
        LoginManager.getInstance().authWithQQ(account, ticket);
        activity.finish();
    }

    @Override
    public void onLoginFailed(String account, int ret, String msg) {
        // The activity stays open on failure so the user can retry, and msg is shown as given.
        activity.hideProgressDialog();
        activity.Toastshow(activity, msg);
    }
}
