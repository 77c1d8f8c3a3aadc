/*
 * Hosts an H5 page in a BridgeWebView with a native title bar, a share button and a JavaScript
 * bridge. The static launchBiKanH5 overloads pack the URL, title, cookie data and an extras bundle
 * into an intent. onCreate reads these in initView. initWebview then builds the web view, writes
 * login cookies for URLs that pass WebviewHelper.isBikanUrl, loads the page and registers bridge
 * handlers, and last hands the bundle to BiKanH5ParamsHelper. Page progress drives the loading
 * view and whether the title bar shows. Lifecycle and login events are forwarded to the page
 * through WebViewJsBridgeRegistrar, and back navigation walks the web history before the activity
 * finishes.
 */
package com.tencent.txentertainment.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.app.BaseActivity;
import com.tencent.image.ImageLoader;
import com.tencent.jsbridge.BridgeUtil;
import com.tencent.jsbridge.BridgeWebView;
import com.tencent.jsbridge.CallBackFunction;
import com.tencent.log.LogUtil;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.text.IconFontTextView;
import com.tencent.utils.StringUtils;
import com.tencent.txentertainment.AppConstants;
import com.tencent.txentertainment.GlobalInfo;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.httputil.HttpHelper;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.*;
import com.tencent.txentertainment.bean.CookieInfoBean;
import com.tencent.txentertainment.bean.LoginUserInfoBean;
import com.tencent.txentertainment.bean.ResultModel;
import com.tencent.txentertainment.broadcastreceiver.LoginReceiver;
import com.tencent.txentertainment.model.ErrorInfo;
import com.tencent.txentertainment.model.LoginChangeEvent;
import com.tencent.txentertainment.share.ShareDialog;
import com.tencent.txentertainment.webview.common.WebViewJsBridgeRegistrar;
import com.tencent.utils.AppInfoUtils;
import com.tencent.utils.DensityUtils;
import com.tencent.utils.JsonHelper;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Cookie;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BiKanH5WebviewActivity extends BaseActivity implements View.OnClickListener {

    private final static String TAG = BiKanH5WebviewActivity.class.getSimpleName();

    private BridgeWebView mWebView;
    private CookieInfoBean mCookieInfoBean;
    private String mUrl;
    private Intent mResultIntent = new Intent();
    private TextView mTvTitgle;
    private RelativeLayout mWebViewContainer;
    private RelativeLayout mRlTitleBar;
    private ShareDialog mShareDialog;
    private LoginReceiver mLoginReceiver;
    private String titleName;
    private Bundle mParamsBundle;
    private BiKanH5ParamsHelper mParamsHelper;
    private IconFontTextView mShareView;
    private WebViewJsBridgeRegistrar  mJsBridgeProtocolHelper;
    private LinearLayout mLlLoading;
    /**
     * Set by the load-error callback and cleared on load success and when a page starts.
     */
    private boolean isError;
    /**
     * Set in goBack and cleared when a page finishes loading.
     */
    private boolean isBackPressed;
    /**
     * Guards the once-per-page work in onProgressChanged; reset in onPageStarted.
     */
    private boolean hasProcessAfter25Percent = false;

    /**
     * Sends the title as the showtitle URL parameter rather than as the screen title, which is
     * passed empty. onProgressChanged hides the title bar only when showtitle equals "0", so a
     * title of "0" opens the page without the bar and any other value keeps the bar.
     */
    public static boolean launchBikanH5FullScreen(Object context, String url, String title) {
        String newUrl = StringUtils.appendUrlParam(url, "showtitle", title);

        LogUtil.debug(TAG,"launchBikanH5FullScreen|url: "+newUrl);
        return launchBiKanH5(context, newUrl, "");
    }

    /**
     * The shorter overloads fill in an empty title, a null bundle, a new CookieInfoBean and no
     * result request.
     */
    public static boolean launchBiKanH5(Object context, String url) {
        return launchBiKanH5(context, url, "", new CookieInfoBean());
    }

    public static boolean launchBiKanH5(Object context, String url, String title) {
        return launchBiKanH5(context, url, title, new CookieInfoBean());
    }

    public static boolean launchBiKanH5(Object context, String url, String title, CookieInfoBean bean) {
        return launchBiKanH5(context, url, title, null, bean, false);
    }

    /**
     * 跳转到币看h5页面
     * @return
     *          是否成功跳转
     */
    public static boolean launchBiKanH5(Object context, String url, String title, Bundle bundle, boolean requestResult) {
        return launchBiKanH5(context,  url,  title, bundle, new CookieInfoBean(), requestResult);
    }

    /**
     * 跳转到币看h5页面
     * @param cookieInfoBean H5页面需要的用户信息
     * @return
     *      是否成功跳转
     */
    public static boolean launchBiKanH5(Object context, String url, String title, Bundle bundle,
                                        CookieInfoBean cookieInfoBean, Boolean requestResult) {
        // A null context or URL launches nothing and returns false.
        if (context == null || url == null) {
            return false;
        }

        // Accepts an Activity, a support Fragment (through its context) or any other object cast
        // to Context; an object that is none of these fails the cast with ClassCastException.
        Context ctx = null;
        if (context instanceof Activity) {
            ctx = (Activity)context;
        } else if(context instanceof Fragment) {
            ctx = ((Fragment) context).getContext();
        }
        else {
            ctx = (Context)context;
        }

        // Implicit action, limited to this app's package.
        Intent intent = new Intent("com.tencent.txentertainment.BiKanH5WebviewActivity");
        intent.setPackage(ctx.getPackageName());
        intent.putExtra("WebUrl", url);
        intent.putExtra("WebTitle", title);
        intent.putExtra("CookieStr", cookieInfoBean);
        // An empty bundle is put in when none is given, so mParamsBundle is non-null for every
        // launch through here, which also makes finish set a result.
        if (bundle == null) {
            bundle = new Bundle();
        }

        intent.putExtra(AppConstants.BundleKeys.BUNDLE_KEY, bundle);
        // Starting an activity from a non-Activity context needs a new task.
        if (!(ctx instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // With requestResult, a Fragment caller gets the result in its own onActivityResult.
        // Request code 10001 is the same value that finish uses as the result code.
        if (requestResult) {
            if (context instanceof Fragment) {
                ((Fragment)context).startActivityForResult(intent, 10001);
            } else if (ctx instanceof Activity){
                ((Activity) ctx).startActivityForResult(intent, 10001);
            }
        } else {
            ctx.startActivity(intent);
        }

        return true;
    }

    /**
     * Removes session cookies, then writes the user's id, nickname, avatar, session, login type
     * and both account ids as cookies for the server path under the .portal.example domain. Before
     * Lollipop the cookies are persisted with CookieSyncManager.sync, and on later versions with
     * CookieManager.flush. The nickname is URL-encoded as UTF-8 before it goes into the cookie
     * string.
     */
    private void writeCookie() {
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();

        String cachePath = RequestUtils.getServerPath();
        cookieManager.setCookie(cachePath, "userId=" + mCookieInfoBean.getUserId() + ";Domain=.portal.example;Path = /");
        try {
            cookieManager.setCookie(cachePath, "nickName=" + URLEncoder.encode(mCookieInfoBean.getNickName(), "utf-8") + ";Domain=.portal.example;Path = /");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        cookieManager.setCookie(cachePath, "avatar=" + mCookieInfoBean.getAvatar() + ";Domain=.portal.example;Path = /");
        cookieManager.setCookie(cachePath, "sessionId=" + mCookieInfoBean.getSessionId() + ";Domain=.portal.example;Path = /");
        cookieManager.setCookie(cachePath, "loginType=" + mCookieInfoBean.getUserAuthType() + ";Domain=.portal.example;Path = /");
        cookieManager.setCookie(cachePath, "qqid=" + mCookieInfoBean.getQqid() + ";Domain=.portal.example;Path = /");
        cookieManager.setCookie(cachePath, "wxid=" + mCookieInfoBean.getWxid() + ";Domain=.portal.example;Path = /");
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.getInstance().sync();
        } else {
            CookieManager.getInstance().flush();
        }


        LogUtil.debug("cookie_webview", "cookUrl: "+cachePath);

        sycGlobalInfoAndCookie();


    }

    /**
     * 1. 将从Cookie 中获取到的信息同步到Global 里面
     * 2. 将从Cookie 中获得的信息也同步到币看的okhttp 的cookie 里面
     */
    private void sycGlobalInfoAndCookie() {

        GlobalInfo.updateUserId(this,mCookieInfoBean.getUserId());
        GlobalInfo.updateUserName(this,mCookieInfoBean.getNickName());
        GlobalInfo.updateUserSessionId(this,mCookieInfoBean.getSessionId());

        // Builds an okhttp cookie named bk_session_id for the host of the cache path, with path /
        // and a fixed expiry, so the app's HTTP client sends the same session as the web view.
        Cookie cookie = new Cookie.
                Builder().
                domain(okhttp3.HttpUrl.parse(RequestUtils.getCachePath())
                        .host()).
                name("bk_session_id").
                value(mCookieInfoBean.getSessionId()).
                path("/").
                expiresAt(253402300799999L).build();

        HttpHelper.setCookies(RequestUtils.getCachePath(),cookie);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // initView reads mUrl from the intent before initWebview loads it, and the params helper
        // is created after both, with that URL. setShareView comes before initialize so the share
        // view can be bound. The login receiver registered here is unregistered in onDestroy.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bikanh5_webview);
        mShareDialog = new ShareDialog(this);

        if (getIntent() != null) {
            mParamsBundle = getIntent().getBundleExtra(AppConstants.BundleKeys.BUNDLE_KEY);
        }

        initView();
        initWebview();

        mParamsHelper = new BiKanH5ParamsHelper(this, mParamsBundle, mUrl);
        mParamsHelper.setShareView(mShareView);
        mParamsHelper.initialize();

        IntentFilter filter = new IntentFilter("com.tencent.txentertainment.login");
        mLoginReceiver = new LoginReceiver();
        registerReceiver(mLoginReceiver, filter);
    }

    private void initView() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Adjust-resize lets the page shrink when the keyboard opens; the keyboard starts hidden.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                                            | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        findViewById(R.id.title_back).setOnClickListener(this);
        mWebViewContainer=(RelativeLayout)findViewById(R.id.rl_content);
        mLlLoading=(LinearLayout)findViewById(R.id.web_loading_ll);
        ImageView ivLoading=(ImageView)findViewById(R.id.mIvLoading);
        ImageLoader.loadResourceWithCallback(getApplicationContext(),ivLoading,R.drawable.ic_bikan_loading,R.drawable.ic_bikan_loading,null);
        mShareView = (IconFontTextView) findViewById(R.id.ifv_share);
        // Native share is tried first. Only when the helper is not built yet or share() returns
        // false is the page's onShareClick bridge handler called.
        mShareView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mParamsHelper == null || !mParamsHelper.share()) {//如果没有走native的分享, 则去调用web的分享
                    mWebView.callHandler("onShareClick", "onShareClick", new CallBackFunction() {
                        @Override
                        public void onCallBack(String data) {
                            //分享的回调
                        }
                    });
                }
            }
        });

        // If reading the extras throws, the URL and title fall back to "" and the activity
        // finishes.
        try {
            mUrl = getIntent().getStringExtra("WebUrl");
            titleName = getIntent().getStringExtra("WebTitle");
            mCookieInfoBean = getIntent().getParcelableExtra("CookieStr");
        } catch (Exception e) {
            mUrl = "";
            titleName = "";

            e.printStackTrace();
            finish();
        }

        mRlTitleBar = (RelativeLayout) findViewById(R.id.rl_title);
        mTvTitgle = (TextView) findViewById(R.id.title_name);
        mTvTitgle.setText(titleName);
    }

    private void initWebview() {
        // The page callbacks reset per-page state: a page start clears the error and 25% flags,
        // and a finished page clears the back flag.
        mWebView = new BridgeWebView(new WeakReference<Activity>(this), new BridgeWebView.IOnPageFinish() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                setBackPressed(false);
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                hasProcessAfter25Percent = false;
                isError = false;
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String url) {
                isError = true;
            }

            @Override
            public void onReceiveSuccess(WebView webView, String url) {
                isError = false;
            }
        });
        WebviewHelper.configureSettings(getApplicationContext(), mWebView, mUrl, true);
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.requestFocus();

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                LogUtil.info("onProgressChanged","onProgressChanged|title: "+title);
                if (mTvTitgle != null && StringUtils.isEmpty(titleName)) {
                    mTvTitgle.setText(title);
                    mParamsHelper.setShareDefaultTitle(title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (mWebView == null) {
                    return;
                }

                // Runs once per page load, at 25% progress or more: it injects the bridge script,
                // hides the loading view and unblocks network images. Progress callbacks of 10, 30
                // and 80 run it at 30 only.
                if (newProgress >= 25 && (!hasProcessAfter25Percent)) {
                    BridgeUtil.webViewLoadLocalJs(view,"WebViewJavascriptBridge.js");
                    LogUtil.debug("onProgressChanged", "onProgressChanged|url: "+view.getUrl());
                    LogUtil.debug("onProgressChanged", "onProgressChanged|title: "+view.getTitle());
                    mLlLoading.setVisibility(View.GONE);
                    view.getSettings().setBlockNetworkImage(false);
                    hasProcessAfter25Percent = true;
                }

                //根据Url来设置TitleBar的显示与隐藏,当且仅当url parameter中存在showtitle，且值为0时，隐藏TitleBar
                Map<String, String> parameters = WebviewHelper.parseQueryParams(view.getUrl());
                String showTitle = parameters.get("showtitle");
                // Runs on every progress callback; showTitleBar and hideTitleBar change the layout
                // only when the visibility actually changes.
                if ("0".equals(showTitle)) {
                    hideTitleBar();
                } else {
                    showTitleBar();
                }
            }
        });

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Inserted at index 0 so it sits beneath the container's other children.
        mWebViewContainer.addView(mWebView, 0, lp);
        if (WebviewHelper.isBikanUrl(mUrl)) {//如果是币看域名进行首次写入cookie
            writeCookie();
            //添加请求头
            Map<String, String> extraHeaders = new HashMap<>();
            // The first request also carries the cookies in its headers, together with a
            // User-Agent that includes the app version name.
            extraHeaders.put("User-Agent", "ua-bikan-app/" + AppInfoUtils.getVersionName(this));
            extraHeaders.put("Cookie", mCookieInfoBean.receiveCookieStr());
            mWebView.loadUrl(mUrl, extraHeaders);
        } else {
            mWebView.loadUrl(mUrl);
        }

        // Handlers are registered after loadUrl. callOnResume is sent once here as well as in
        // every onResume.
        mJsBridgeProtocolHelper = new WebViewJsBridgeRegistrar(mWebView);
        mJsBridgeProtocolHelper.setActivity(this);
        // registerReturnHandler(): the registrar defines no such handler; goBack is registered below
        // mJsBridgeProtocolHelper.registerReturnHandler(); //注册返回方法
        mJsBridgeProtocolHelper.registerGoBackHandler(new WeakReference<BiKanH5WebviewActivity>(this));
        //            注册打开新的webview
        mJsBridgeProtocolHelper.registerGoPageHandler(this);
        mJsBridgeProtocolHelper.registerCommonHandlers();
        mJsBridgeProtocolHelper.callOnResume();
        mJsBridgeProtocolHelper.registerShareButtonHandlers(mShareView, mShareDialog);
        // 注册h5 加载更多接口回调
        // registerLoadMoreHandler/registerPlayerHandler/registerJumpHandler: not defined by the registrar
        // mJsBridgeProtocolHelper.registerLoadMoreHandler();
        //注册播放器接口回调
        // mJsBridgeProtocolHelper.registerPlayerHandler();
        //注册跳转接口
        // mJsBridgeProtocolHelper.registerJumpHandler();
        // 注册open app、download app接口回调
        mJsBridgeProtocolHelper.registerGetInstallStateHandler();
        //注册图片预览回调
        mJsBridgeProtocolHelper.registerPreviewHandler(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getLoginStatus(LoginChangeEvent event) {
        String data;
        if (event.isLoginChangeSuccess) {
            LoginUserInfoBean loginInfoBean = new LoginUserInfoBean();
            loginInfoBean.setRet("ok");
            CookieInfoBean cookieInfoBean = new CookieInfoBean();
            loginInfoBean.setUserInfo(cookieInfoBean);
            data = JsonHelper.toJson(loginInfoBean);
            LogUtil.debug("webviewlogin", "getLoginStatus|data: "+data);
        } else {
            ResultModel resultModel = new ResultModel();
            resultModel.setErr("login error");
            resultModel.setRet("error");
            data = JsonHelper.toJson(resultModel);
        }

        if (mJsBridgeProtocolHelper == null) {
            mJsBridgeProtocolHelper = new WebViewJsBridgeRegistrar(mWebView);
        }

        mJsBridgeProtocolHelper.callOnLogin(data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebView.onResume();
        // Recreated lazily, as in getLoginStatus, so the page is always told about the resume.
        if (mJsBridgeProtocolHelper == null) {
            mJsBridgeProtocolHelper = new WebViewJsBridgeRegistrar(mWebView);
        }
        mJsBridgeProtocolHelper.callOnResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mWebView.onPause();

        if (mJsBridgeProtocolHelper == null) {
            mJsBridgeProtocolHelper = new WebViewJsBridgeRegistrar(mWebView);
        }
        mJsBridgeProtocolHelper.callOnPause();
        // Clears the activity that BaseActivity records as resumed.
        BaseActivity.setOnResumeActivity(null);
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The web view is torn down together with its container, then the receiver is unregistered
        // and the registrar's web view reference is cleared.
        WebviewHelper.destroyWebview(mWebView, mWebViewContainer);
        unregisterReceiver(mLoginReceiver);

        if (mJsBridgeProtocolHelper != null) {
            mJsBridgeProtocolHelper.clearWebView();
            mJsBridgeProtocolHelper = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                goBack();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and sent to goBack, the same as the title-bar back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //处理返回事件
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Steps back through the page history and finishes only when no history is left. isBackPressed
     * stays true until the next page finishes loading.
     */
    public void goBack() {
        isBackPressed = true;
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    private void showTitleBar() {
        if (mRlTitleBar == null) {
            return;
        }
        if (mRlTitleBar.getVisibility() != View.VISIBLE) {
            // Restores the status bar color and gives the web content a 54dp top margin below the
            // bar; hideTitleBar sets that margin to 0 so the page fills the top.
            setStatusBarColor(sBarColor);
            mRlTitleBar.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams linearParams=(FrameLayout.LayoutParams) mWebViewContainer.getLayoutParams(); //取控件mWebViewContainer当前的布局参数
            linearParams.topMargin = (int) DensityUtils.dp2px(this.getApplicationContext(), 54);
            mWebViewContainer.setLayoutParams(linearParams); //使设置好的布局参数应用到控件mWebViewContainer
        }
    }

    private void hideTitleBar() {
        if (mRlTitleBar == null) {
            return;
        }
        if (mRlTitleBar.getVisibility() != View.GONE) {
            mRlTitleBar.setVisibility(View.GONE);
            FrameLayout.LayoutParams linearParams=(FrameLayout.LayoutParams) mWebViewContainer.getLayoutParams(); //取控件mWebViewContainer当前的布局参数
            linearParams.topMargin = 0;
            mWebViewContainer.setLayoutParams(linearParams); //使设置好的布局参数应用到控件mWebViewContainer
        }
    }

    @Override
    public void finish() {
        // Result code 10001 with the helper's result intent is set only when an extras bundle came
        // in, which every launch through launchBiKanH5 supplies.
        if (mParamsBundle != null) {
            setResult(10001, mParamsHelper.getResultIntent());
        }

        super.finish();
    }

    @Subscribe
    public void handleIpcLoginSuccessMsg(String event) {
        // Only the string event "ipc_login_success" is forwarded to the login receiver; any other
        // string is ignored.
        if ("ipc_login_success".equals(event) && mLoginReceiver != null) {
            mLoginReceiver.onLoginSucceeded(this);
        }
    }

    @Subscribe
    public void handleIpcLoginFailMsg(ErrorInfo errorInfo) {
        // Forwards the error code and message of a failed login to the receiver.
        if (errorInfo != null && mLoginReceiver != null) {
            mLoginReceiver.onLoginFailed(this, errorInfo.errorCode, errorInfo.errotInfo);
        }
    }

    /**
     * Called with false from onPageFinished.
     */
    public void setBackPressed(boolean isBackPressed) {
        this.isBackPressed = isBackPressed;
    }
}
