/*
 * Keeps one shared IWXAPI, built for the appId stored in preferences or for one passed to
 * setWxAppId. Every other method reaches it through getWxApi, which calls init on first use, so no
 * explicit setup call is needed. Creation and lookup are synchronized on the class, and setWxAppId
 * swaps the instance for later calls.
 */
package com.tencent.login.wechat;

import android.content.Context;
import android.content.Intent;

import com.tencent.app.AppContext;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.utils.PreferenceUtils;

/**
 * 微信 SDK 的封装：按当前环境的 appId 注册 IWXAPI，发起授权登录，把微信回调的 Intent 交给处理者。
 * appId 存在偏好设置 "APPID" 中（设置页切换环境时写入）。
 */
public class LoginIntentHandler {

    private static final String KEY_APP_ID = "APPID";
    private static final String DEFAULT_APP_ID = "WX_ONLINE_APP_ID";
    private static final String AUTH_SCOPE = "snsapi_userinfo";
    private static final String AUTH_STATE = "wx_login";

    private static IWXAPI sWxApi;

    public static void init(Context context) {
        // Without a stored value, the built-in default appId is used.
        setWxAppId(context, PreferenceUtils.getString(context, KEY_APP_ID, DEFAULT_APP_ID));
    }

    /**
     * 以新的 appId 重新创建并注册 IWXAPI
     */
    public static synchronized void setWxAppId(Context context, String appId) {
        // The application context holds no activity; the true argument is the SDK's
        // signature-check flag.
        sWxApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId, true);
        sWxApi.registerApp(appId);
    }

    public static synchronized IWXAPI getWxApi(Context context) {
        // Created lazily on first use.
        if (sWxApi == null) {
            init(context);
        }
        return sWxApi;
    }

    /**
     * 微信回调 WXEntryActivity 时调用，结果经 handler 的 onReq/onResp 返回
     */
    public static boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        return getWxApi(AppContext.getContext()).handleIntent(intent, handler);
    }

    public static boolean isWxInstalled() {
        return getWxApi(AppContext.getContext()).isWXAppInstalled();
    }

    /**
     * 请求微信授权，授权码由 WXEntryActivity 收到的 SendAuth.Resp 带回
     */
    public static boolean requestWxAuth(Context context) {
        SendAuth.Req req = new SendAuth.Req();
        // The state is sent with the request and comes back in the response.
        req.scope = AUTH_SCOPE;
        req.state = AUTH_STATE;
        // Returns whether the SDK accepted the request, not whether the user authorized it.
        return getWxApi(context).sendReq(req);
    }
}
