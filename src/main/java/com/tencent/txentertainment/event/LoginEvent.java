/*
 * Immutable event giving a login attempt's outcome and the AuthType in use; both fields are final
 * and set once.
 */
package com.tencent.txentertainment.event;

import com.tencent.login.AuthType;

/**
 * 登录结果事件：是否成功及当前登录方式
 */
public class LoginEvent {
    public final boolean success;
    public final AuthType authType;

    public LoginEvent(boolean success, AuthType authType) {
        this.success = success;
        this.authType = authType;
    }
}
