/*
 * Result sent back to the H5 page after login: a ret status string and the user's cookie
 * information, both set through setters.
 */
package com.tencent.txentertainment.bean;

/**
 * 登录成功后回给 H5 的结果，带上用户信息
 */
public class LoginUserInfoBean {

    private String ret;
    private CookieInfoBean userInfo;

    public void setRet(String ret) {
        this.ret = ret;
    }

    public void setUserInfo(CookieInfoBean userInfo) {
        this.userInfo = userInfo;
    }
}
