/*
 * Receives WtAuthHelper's outcome: an account and ticket on success, or an account, return code
 * and text on failure.
 */
package com.tencent.login.wtauthorize;

/**
 * WtAuthHelper 的登录结果回调，在主线程调用。
 */
public interface WtAuthListener {
    void onLoginSuccess(String account, String ticket);

    void onLoginFailed(String account, int ret, String msg);
}
