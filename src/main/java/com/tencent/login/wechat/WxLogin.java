package com.tencent.login.wechat;

/**
 * 旧初始化代码中的名字，与 LoginIntentHandler 是同一个封装（WxLogin.init 即 LoginIntentHandler.init）。
 */
public class WxLogin extends LoginIntentHandler {
}
