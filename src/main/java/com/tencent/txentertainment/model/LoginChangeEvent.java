/*
 * Reports a login change. Success and the current auth type come from the constructor, while the
 * cancel flag stays false until setCancel is called.
 */
package com.tencent.txentertainment.model;

import com.tencent.login.AuthType;

public class LoginChangeEvent {

    //登录是否成功
    public boolean isLoginChangeSuccess;

    //当前的登录类型
    public AuthType mCurrentAuthType;

    //用户是否取消登录
    public boolean mIsCancel;

    public LoginChangeEvent(boolean isLoginChangeSuccess,AuthType type){
        this.isLoginChangeSuccess=isLoginChangeSuccess;
        mCurrentAuthType=type;
    }

    public void setCancel(boolean isCancel){
        mIsCancel=isCancel;
    }
}
