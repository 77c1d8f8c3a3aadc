/*
 * Shows a web page in a JS-bridge WebView and passes the app's login session to it. Arguments
 * supply a URL and, optionally, a CookieInfoBean. initData must run before loadUrl, because
 * loadUrl reads mUrl and mCookieInfoBean, which initData sets. When a cookie bean is present,
 * initData also writes it into the WebView cookie store and the native HTTP cookie jar.
 * afterWebviewInit registers the bridge handlers, and onPause and onResume are forwarded to the
 * page. Login results, from EventBus events and a broadcast receiver, are sent back to the page
 * through the "onLogin" handler.
 */
package com.tencent.txentertainment.webview.webviewnew;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.tencent.app.BaseActivity;
import com.tencent.jsbridge.BridgeWebView;
import com.tencent.jsbridge.CallBackFunction;
import com.tencent.log.LogUtil;
import com.tencent.qqlive.mediaplayer.config.TencentVideo;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebView;
import com.tencent.txentertainment.GlobalInfo;
import com.tencent.txentertainment.apputils.httputil.HttpHelper;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.RequestUtils;
import com.tencent.txentertainment.bean.CookieInfoBean;
import com.tencent.txentertainment.bean.LoginUserInfoBean;
import com.tencent.txentertainment.bean.ResultModel;
import com.tencent.txentertainment.broadcastreceiver.LoginReceiver;
import com.tencent.txentertainment.model.ErrorInfo;
import com.tencent.txentertainment.model.LoginChangeEvent;
import com.tencent.txentertainment.webview.common.AbsWebviewFragment;
import com.tencent.txentertainment.webview.common.JsBridgeChromeClient;
import com.tencent.txentertainment.webview.common.ShareDialogController;
import com.tencent.txentertainment.webview.common.WebViewJsBridgeRegistrar;
import com.tencent.utils.AppInfoUtils;
import com.tencent.utils.JsonHelper;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Cookie;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BikanWebviewFragment extends AbsWebviewFragment {

    private static final String TAG = BikanWebviewFragment.class.getSimpleName();
    // 打开指定页面 url
    protected static final String INTENT_NAME_URL = "intent_url";
    // 打开指定页面 cookie
    protected static final String INTENT_NAME_COOKIE = "cookie";

    // 展示分享框
    private static final String JS_PROTOCOL_SHOW_SHARE_DIALOG = "showShareDialog";
    // 设置分享按钮
    private static final String JS_PROTOCOL_SET_SHARE_DIALOG = "setShareBtn";

    // 后退事件
    private static final String JS_PROTOCOL_GO_BACK = "goBack";

    private static final String JS_PROTOCOL_LOGIN = "login";

    // web 进行登录时监听登录结果
    private static final String JS_PROTOCOL_ONLOGIN = "onLogin";
    private static final String JS_PROTOCOL_PAUSE = "onPause";
    private static final String JS_PROTOCOL_RESUME = "onResume";

    private static final String JS_PROTOCOL_GO_PAGE = "goPage";

    private static final String JS_PROTOCOL_TOAST = "toast";

    private static final int TITLE_BAR_HIDE = 0;
    private static final int TITLE_BAR_SHOW = 1;

    /**
     * Set only in onAttach when the host context implements ShareDialogController, and null
     * otherwise. It is handed to the chrome client and the share handlers, and goBack calls it
     * when there is no page history.
     */
    private ShareDialogController mWebviewListener;

    /**
     * Normally built with all handlers in linkH5ByJsBridge. If onResume or onPause runs first,
     * those methods build a bare instance with no activity or handlers, and linkH5ByJsBridge later
     * replaces it.
     */
    private WebViewJsBridgeRegistrar mJsBridgeProtocolHelper;

    private String mUrl;
    /**
     * Null when the fragment was created without a cookie; in that case no cookies are written and
     * no Cookie header is sent.
     */
    private CookieInfoBean mCookieInfoBean;
    /**
     * Registered in onActivityCreated and unregistered and nulled in onDestroy. The EventBus login
     * handlers forward to it only while it is non-null.
     */
    private LoginReceiver mLoginReceiver;

    /**
     * The cookie bean travels as a Parcelable argument and is read back in initData.
     */
    public static BikanWebviewFragment newInstance(String url, CookieInfoBean cookieInfoBean) {
        BikanWebviewFragment fragment = new BikanWebviewFragment();
        Bundle bundle = new Bundle();
        bundle.putString(INTENT_NAME_URL, url);
        bundle.putParcelable(INTENT_NAME_COOKIE, cookieInfoBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * No cookie argument is stored, so getParcelable in initData yields null and the page loads
     * without session cookies.
     */
    public static BikanWebviewFragment newInstance(String url) {
        BikanWebviewFragment bikanWebviewFragment = new BikanWebviewFragment();
        Bundle bundle = new Bundle();
        bundle.putString(INTENT_NAME_URL, url);
        bikanWebviewFragment.setArguments(bundle);
        return bikanWebviewFragment;
    }

    @Override
    public WebView createWebview() {
        LogUtil.debug(TAG, "---createWebview---");
        mWebview = new BridgeWebView(null);
        // The loading view and the share listener are captured here, so mWebviewListener must
        // already be set when this runs to reach the chrome client.
        mWebview.setWebChromeClient(new JsBridgeChromeClient(mWebviewListener, mLlLoading));
        return mWebview;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Listens for the app's login broadcast action for as long as the fragment lives. It is
        // paired with unregisterReceiver in onDestroy.
        IntentFilter intentFilter = new IntentFilter("com.tencent.txentertainment.login");
        mLoginReceiver = new LoginReceiver();
        getActivity().registerReceiver(mLoginReceiver, intentFilter);
    }

    @Override
    public void initData() {
        mUrl = getArguments().getString(INTENT_NAME_URL);
        mCookieInfoBean = getArguments().getParcelable(INTENT_NAME_COOKIE);
        // Cookies are written before loadUrl runs, so the first request already sees the session.
        if (mCookieInfoBean != null) {
            writeCookie();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering needs a live activity. Nulling the field also stops the IPC login handlers
        // from forwarding to a receiver that is no longer registered.
        if(getActivity() != null) {
            getActivity().unregisterReceiver(mLoginReceiver);
            mLoginReceiver = null;
        }
    }

    @Override
    public void loadUrl() {
        Map<String, String> header = new HashMap<>();
        // The User-Agent is "ua-bikan-app/" followed by the app's version name.
        header.put("User-Agent", "ua-bikan-app/" + AppInfoUtils.getVersionName(TencentVideo.getApplicationContext()));
        if (mCookieInfoBean != null) {
            // The bean's cookie string is also sent as a header on this first request, in addition
            // to the cookies already written to the cookie store.
            header.put("Cookie", mCookieInfoBean.receiveCookieStr());
        }
        mWebview.loadUrl(mUrl, header);
    }

    @Override
    public void afterWebviewInit() {
        linkH5ByJsBridge();
    }

    @Override
    public void onAttach(Context context) {
        LogUtil.debug(TAG, "---onAttach---");
        super.onAttach(context);
        if (context instanceof ShareDialogController) {
            mWebviewListener = (ShareDialogController) context;
        }
    }

    /**
     * Web history is walked first. Only when the WebView has no earlier page does the back action
     * go to the host, through mWebviewListener.
     */
    public void goBack() {
        if(mWebview != null && mWebview.canGoBack()) {
            mWebview.goBack();
        } else {
            mWebviewListener.goBack();
        }
    }

    /**
     * Copies the user id, nick name and session id into GlobalInfo. It also gives the native HTTP
     * stack a bk_session_id cookie with the same session id, so app requests and the page share
     * one session.
     */
    private void sycGlobalInfoAndCookie() {
        GlobalInfo.updateUserId(getActivity(), mCookieInfoBean.getUserId());
        GlobalInfo.updateUserName(getActivity(), mCookieInfoBean.getNickName());
        GlobalInfo.updateUserSessionId(getActivity(), mCookieInfoBean.getSessionId());
        // The cookie domain is the host of RequestUtils.getCachePath(). HttpUrl.parse returns null
        // for a URL it cannot parse, and that result is dereferenced at once, so the cache path
        // must be a valid http(s) URL.
        Cookie cookie = new Cookie.Builder().domain(okhttp3.HttpUrl.parse(RequestUtils.getCachePath()).host())
                .name("bk_session_id").value(mCookieInfoBean.getSessionId()).path("/").expiresAt(253402300799999L).build();
        HttpHelper.setCookies(RequestUtils.getCachePath(), cookie);
    }

    /**
     * Requires mCookieInfoBean to be non-null, as initData checks.
     */
    private void writeCookie(){
        // createInstance must come before CookieSyncManager.getInstance, which is used below on
        // older platforms.
        CookieSyncManager.createInstance(getActivity());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Clears session cookies before writing the seven user cookies, so values from an earlier
        // login do not linger.
        cookieManager.removeSessionCookie();
        String cookUrl = RequestUtils.getServerPath();
        // Each field is written as its own name=value cookie with the same Domain and Path
        // attributes, scoped to the server path URL.
        cookieManager.setCookie(cookUrl, "userId=" + mCookieInfoBean.getUserId() + ";Domain=.webapp.example;Path = /");
        cookieManager.setCookie(cookUrl, "nickName=" + mCookieInfoBean.getNickName() + ";Domain=.webapp.example;Path = /");
        cookieManager.setCookie(cookUrl, "avatar=" + mCookieInfoBean.getAvatar() + ";Domain=.webapp.example;Path = /");
        cookieManager.setCookie(cookUrl, "sessionId=" + mCookieInfoBean.getSessionId() + ";Domain=.webapp.example;Path = /");
        cookieManager.setCookie(cookUrl, "loginType=" + mCookieInfoBean.getUserAuthType() + ";Domain=.webapp.example;Path = /");
        cookieManager.setCookie(cookUrl, "qqid=" + mCookieInfoBean.getQqid() + ";Domain=.webapp.example;Path = /");
        cookieManager.setCookie(cookUrl, "wxid=" + mCookieInfoBean.getWxid() + ";Domain=.webapp.example;Path = /");
        // Before Lollipop, cookies are persisted with CookieSyncManager.sync; from Lollipop on,
        // CookieManager.flush does it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.getInstance().sync();
        } else {
            CookieManager.getInstance().flush();
        }
        LogUtil.debug("cookie_webview", "cookUrl: " + cookUrl);
        //同步到httpHelper 中
        sycGlobalInfoAndCookie();
    }

    /**
     * 在此注册JS实现Java调用的回调函数
     */
    protected void linkH5ByJsBridge() {
        // createWebview in this class always builds a BridgeWebView, so this branch is taken
        // unless createWebview is overridden.
        if (mWebview instanceof BridgeWebView) {
            BridgeWebView bridgeWebView = (BridgeWebView) mWebview;
            mJsBridgeProtocolHelper = new WebViewJsBridgeRegistrar(bridgeWebView);
            // The host activity must be a BaseActivity, or this cast throws ClassCastException.
            mJsBridgeProtocolHelper.setActivity((BaseActivity) getActivity());
            mJsBridgeProtocolHelper.registerShareHandlers(mWebviewListener);
            mJsBridgeProtocolHelper.registerGoBackFragmentHandler(this);
            mJsBridgeProtocolHelper.registerGoPageHandler(getActivity());
            mJsBridgeProtocolHelper.registerLoginHandler();
            mJsBridgeProtocolHelper.callOnPause();
            mJsBridgeProtocolHelper.callOnResume();
            mJsBridgeProtocolHelper.registerToastHandler();
            mJsBridgeProtocolHelper.registerMtaHandler();
            mJsBridgeProtocolHelper.registerBackGestureHandler();
            mJsBridgeProtocolHelper.registerSetFocusStatusHandler();
            mJsBridgeProtocolHelper.registerPreviewHandler(getActivity());
        }

    }

    //分享按钮点击回调
    public void onShareClick() {
        // Calls the page's "onShareClick" handler, with that same string as the data. The page's
        // reply is ignored.
        if (mWebview instanceof BridgeWebView) {
            ((BridgeWebView) mWebview).callHandler("onShareClick", "onShareClick", new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mWebview instanceof BridgeWebView) {
            BridgeWebView bridgeWebView = (BridgeWebView) mWebview;
            // This covers onResume running before linkH5ByJsBridge has built the registrar.
            if (mJsBridgeProtocolHelper == null) {
                mJsBridgeProtocolHelper = new WebViewJsBridgeRegistrar(bridgeWebView);
            }
            mJsBridgeProtocolHelper.callOnResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mWebview instanceof BridgeWebView) {
            BridgeWebView bridgeWebView = (BridgeWebView) mWebview;
            if (mJsBridgeProtocolHelper == null) {
                mJsBridgeProtocolHelper = new WebViewJsBridgeRegistrar(bridgeWebView);
            }
            mJsBridgeProtocolHelper.callOnPause();
        }
    }

    /**
     * Runs on the main thread because callHandler touches the WebView. A success event gives JSON
     * with ret "ok" and a userInfo object. A failure gives ret "error" and err "login error".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getLoginStatus(LoginChangeEvent loginChangeEvent) {
        String returnStr = "";
        if (loginChangeEvent.isLoginChangeSuccess) {
            LoginUserInfoBean resultModel = new LoginUserInfoBean();
            resultModel.setRet("ok");
            // userInfo is a newly constructed CookieInfoBean with no fields set here.
            CookieInfoBean cookieInfoBean = new CookieInfoBean();
            resultModel.setUserInfo(cookieInfoBean);
            returnStr = JsonHelper.toJson(resultModel);
        } else {
            ResultModel resultModel = new ResultModel();
            resultModel.setErr("login error");
            resultModel.setRet("error");
            returnStr = JsonHelper.toJson(resultModel);
        }
        if (mWebview instanceof BridgeWebView) {
            ((BridgeWebView) mWebview).callHandler(JS_PROTOCOL_ONLOGIN, returnStr, new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                }
            });
        }
    }

    /**
     * EventBus delivers every posted String to this method. Only "ipc_login_success" is acted on,
     * and it runs on the posting thread.
     */
    @Subscribe
    public void handleIpcLoginSuccessMsg(String result) {
        if ("ipc_login_success".equals(result)) {
            if (mLoginReceiver != null) {
                mLoginReceiver.onLoginSucceeded((BaseActivity) this.getActivity());
            }
        }
    }

    @Subscribe
    public void handleIpcLoginFailMsg(ErrorInfo errorInfo) {
        // A null ErrorInfo, or a receiver already cleared in onDestroy, makes this a no-op.
        if (errorInfo != null) {
            if (mLoginReceiver != null) {
                mLoginReceiver.onLoginFailed((BaseActivity) this.getActivity(), errorInfo.errorCode, errorInfo.errotInfo);
            }
        }
    }
}
