/*
 * Hosts one web page in an in-app WebView built in code, with a title bar, a share icon and an
 * error-report button. The static launch helpers pack the URL, title and flags into an action
 * Intent; onCreate reads them back in handleIntents, builds the WebView, picks a page handler into
 * mIWebview and loads the URL. WebClient and the chrome client pass requests, finished pages, URL
 * overrides, progress and downloads to that handler when it is set. For video launches, a
 * config-gated jump dialog either starts a SniffController or installs the JsBridge that drives
 * fullscreen playback. The bridge, an 8-second fallback timer and the back key share the
 * hasStartFullScreenPlay and hasError flags.
 */
package com.tencent.txentertainment.webview;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.app.AppContext;
import com.tencent.app.BaseActivity;
import com.tencent.statistics.StatisticsReporter;
import com.tencent.log.LogUtil;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.text.IconFontTextView;
import com.tencent.utils.StringUtils;
import com.tencent.txentertainment.AppConstants;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportHelper;
import com.tencent.txentertainment.bean.ResourceCheckeBean;
import com.tencent.txentertainment.bean.WebviewLaunchBean;
import com.tencent.txentertainment.contentdetail.JumpPopupDialog;
import com.tencent.txentertainment.share.ShareDialog;
import com.tencent.txentertainment.webview.common.playscript.HtmlVideoPlayScript;
import com.tencent.txentertainment.webview.resourcecheck.AbsResourceCheckDialog;
import com.tencent.txentertainment.webview.resourcecheck.PanResourceCheckDialog;
import com.tencent.txentertainment.webview.resourcecheck.ResourceCheckSender;
import com.tencent.txentertainment.webview.resourcecheck.VideoResourceCheckDialog;
import com.tencent.txentertainment.webview.sniff.SniffController;
import com.tencent.utils.AppPaths;
import com.tencent.utils.NetworkUtils2;

import java.io.File;
import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;

/**
 * 抽出一个WebviewActivity供其他地方直接调用
 */
public class WebviewActivity extends BaseActivity implements View.OnClickListener, DownloadListener {
    /**
     * Intent extra keys written by the launch helpers and read back in handleIntents,
     * canFullScreen and onClick; a key changed on one side only silently yields null, false or the
     * default.
     */
    public static final String INTENT_NAME_WEB_URL = "WebUrl";
    public static final String INTENT_NAME_WEB_TITLE = "WebTitle";
    public static final String INTENT_NAME_TO_VIDEO = "ToVideo";
    public static final String INTENT_NAME_FULL_SCREEN = "full_screen";
    public static final String INTENT_NAME_SHOW_JUMP = "showJump";
    public static final String INTENT_NAME_VIDEO_NAME = "VideoName";
    public static final String INTENT_NAME_VIDEO_URL = "VideoUrl";
    public static final String INTENT_NAME_USERNAME = "UserName";
    public static final String INTENT_NAME_CHANNELID = "channelId";
    public static final String INTENT_NAME_VSEQ = "vSeq";
    public static final String INTENT_NAME_ITEM_ID = "itemId";

    /**
     * Carries the access code, which handleIntents stores in mAccessCode and WebClient passes to
     * the handler each time a page finishes.
     */
    public static final String INTENT_NAME_PASS = "SourcePass";
    private Intent mIntent;
    private String mVideoUrl;
    private String url;
    private String mTitle;
    private String titleName;
    private WebView mWebview;
    /**
     * A non-empty value is loaded once on the next onResume and then reset to "", so an empty
     * string means nothing is pending.
     */
    private String mRefreshUrl = "";
    private RelativeLayout mWebViewContainer;
    private RelativeLayout rl_title;
    /**
     * Runs the 500 ms script injection and the 8-second fallback on the main thread; onDestroy
     * drops every pending task so neither fires against a destroyed WebView.
     */
    private Handler mHandler = new Handler();
    private Context mContext;
    private SniffController mVideoSniffTaskProcessor;
    /**
     * Reset on every onPageStarted, so the elapsed time reported by startPlay counts from the most
     * recent page start.
     */
    private long mStart;
    private IconFontTextView mIconFontTextView;
    private ShareDialog mShareDialog;
    /**
     * Stays null until initWebViews or the jump dialog assigns a handler; while it is null,
     * WebClient falls back to plain WebView behaviour and downloads are ignored.
     */
    private WebViewController mIWebview;
    private boolean isFullScreen;
    private String mUserName;
    /**
     * Set by JsBridge.startPlay and cleared by the delayed script injection; the fallback timer
     * and the back key both read it.
     */
    private boolean hasStartFullScreenPlay;
    private String mAccessCode;
    private TextView mTvTitgle;

    /**
     * Only ever changes from false to true, so the first play error or timeout blocks all later
     * fallbacks and fullscreen attempts.
     */
    private boolean hasError = false;
    private TextView mTvReportError;
    private AbsResourceCheckDialog resourceCheckDialog;


    /**
     * Cuts passorUrl from the last place the url occurs and hands the rest to extractPassword; if
     * the url is not found, the text is passed through unchanged. passorUrl must not be null,
     * because it is used before any check.
     */
    public static boolean launchBaiDuPan(Object goRout, String url, String title, String passorUrl, String itemId) {
        int target = passorUrl.lastIndexOf(url);
        if (target != -1) {
            passorUrl = passorUrl.substring(target);
            passorUrl = WebviewHelper.extractPassword(passorUrl);
        }
        return launchPanPass(goRout, url, title, passorUrl, itemId);

    }

    /**
     * goRout may be an Activity, a support Fragment (its host activity is used) or any other
     * object cast to Context; a non-Context object throws ClassCastException. ToVideo is false, so
     * canFullScreen returns false and the page gets BaiduPanWebviewHandler.
     */
    private static boolean launchPanPass(Object goRout, String url, String title, String passord, String itemId) {
        boolean ret;
        if (goRout == null || url == null) {
            ret = false;
        } else {
            Context context;
            if (goRout instanceof Activity) {
                context = (Activity) goRout;
            } else if (goRout instanceof Fragment) {
                context = ((Fragment) goRout).getActivity();
            } else {
                context = (Context) goRout;
            }

            Intent newIntent = new Intent("com.tencent.txentertainment.WebviewActivity");
            newIntent.putExtra(INTENT_NAME_WEB_URL, url);
            newIntent.putExtra(INTENT_NAME_WEB_TITLE, title);
            newIntent.putExtra(INTENT_NAME_TO_VIDEO, false);
            newIntent.putExtra(INTENT_NAME_VIDEO_NAME, "");
            newIntent.putExtra(INTENT_NAME_PASS, passord);
            newIntent.putExtra(INTENT_NAME_ITEM_ID, itemId);

            // A non-Activity context has no task to join, so Android requires
            // FLAG_ACTIVITY_NEW_TASK for startActivity; without it the call throws.
            if (!(context instanceof Activity)) {
                newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            context.startActivity(newIntent);
            ret = true;
        }
        return ret;
    }

    /**
     * Unlike launch, this also carries the video URL, user name, channel, sequence and item id
     * that the jump dialog, the sniffer and the report dialog read. The full-screen extra is not
     * set, so the title bar stays visible.
     */
    public static boolean launchNew(Object goRout, WebviewLaunchBean webviewLaunchBean) {
        boolean ret;
        if (goRout == null || webviewLaunchBean == null || webviewLaunchBean.url == null) {
            ret = false;
        } else {
            Context context;
            if (goRout instanceof Activity) {
                context = (Activity) goRout;
            } else if (goRout instanceof FragmentActivity) {
                context = (FragmentActivity) goRout;
            } else if (goRout instanceof Fragment) {
                context = ((Fragment) goRout).getActivity();
            } else {
                context = (Context) goRout;
            }

            Intent newIntent = new Intent("com.tencent.txentertainment.WebviewActivity");
            newIntent.putExtra(INTENT_NAME_WEB_URL, webviewLaunchBean.url);
            newIntent.putExtra(INTENT_NAME_WEB_TITLE, webviewLaunchBean.title);
            newIntent.putExtra(INTENT_NAME_TO_VIDEO, webviewLaunchBean.isToVideo);
            newIntent.putExtra(INTENT_NAME_VIDEO_NAME, webviewLaunchBean.videoName);
            newIntent.putExtra(INTENT_NAME_VIDEO_URL, webviewLaunchBean.videoUrl);
            newIntent.putExtra(INTENT_NAME_USERNAME, webviewLaunchBean.userName);
            newIntent.putExtra(INTENT_NAME_CHANNELID, webviewLaunchBean.channelId);
            newIntent.putExtra(INTENT_NAME_ITEM_ID, webviewLaunchBean.itemId);
            newIntent.putExtra(INTENT_NAME_VSEQ, webviewLaunchBean.vseq);


            if (!(context instanceof Activity)) {
                newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            context.startActivity(newIntent);
            ret = true;
        }
        return ret;
    }

    /**
     * Sets full_screen to true, which makes initView hide the title bar.
     */
    public static boolean launchFullScreen(Object goRout, String url) {
        return launch(goRout, url, "", "", false, null, true);
    }

    public static boolean launch(Object goRout, String url) {
        return launch(goRout, url, "", "", false, null, false);
    }

    public static boolean launch(Object goRout, String url, Bundle bundle) {
        return launch(goRout, url, "", "", false, bundle, false);
    }

    public static boolean launch(Object goRout, String url, String title, boolean toVideo) {
        return launch(goRout, url, title, "", toVideo, null, false);
    }

    /**
     * Returns false without starting anything when goRout or url is null; otherwise it starts the
     * activity and returns true. The optional bundle is nested under
     * AppConstants.BundleKeys.BUNDLE_KEY.
     */
    public static boolean launch(Object goRout, String url, String title, String videoName, boolean toVideo, Bundle bundle, boolean isFullScreen) {
        boolean ret;
        if (goRout == null || url == null) {
            ret = false;
        } else {
            Context context;
            if (goRout instanceof Activity) {
                context = (Activity) goRout;
            } else if (goRout instanceof Fragment) {
                context = ((Fragment) goRout).getActivity();
            } else {
                context = (Context) goRout;
            }

            Intent newIntent = new Intent("com.tencent.txentertainment.WebviewActivity");
            newIntent.putExtra(INTENT_NAME_WEB_URL, url);
            newIntent.putExtra(INTENT_NAME_WEB_TITLE, title);
            newIntent.putExtra(INTENT_NAME_TO_VIDEO, toVideo);
            newIntent.putExtra(INTENT_NAME_VIDEO_NAME, videoName);
            newIntent.putExtra(INTENT_NAME_FULL_SCREEN, isFullScreen);

            if (bundle != null) {
                newIntent.putExtra(AppConstants.BundleKeys.BUNDLE_KEY, bundle);
            }

            if (!(context instanceof Activity)) {
                newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            context.startActivity(newIntent);
            ret = true;
        }
        return ret;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because every findViewById there depends on it.
        setContentView(R.layout.activity_webview);
        initView();
    }

    /**
     * The order matters: handleIntents must run before the title bar, the report button and the
     * WebView settings, because all three read fields it fills. loadUrl comes last, so the clients
     * and the handler are in place for the first request.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void initView() {
        LogUtil.debug("webview", "initView ");
        mContext = this;
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        findViewById(R.id.title_back).setOnClickListener(this);
        mShareDialog = new ShareDialog(this);
        mIconFontTextView = (IconFontTextView) findViewById(R.id.ifv_share);
        mIconFontTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mShareDialog.showShare(mTitle, "每一种口味都值得被尊重，已经有102345位小伙伴参与！",
                        "https://static.example/images/share.png",
                        "http://mobile.example/h5/index2.html?");
            }
        });
        handleIntents();
        rl_title = (RelativeLayout) findViewById(R.id.rl_title);
        // A full-screen launch hides the whole title bar, including the back and share controls.
        rl_title.setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
        mTvTitgle = (TextView) findViewById(R.id.title_name);

        mTvReportError = (TextView) findViewById(R.id.mTvReportError);
        mTvReportError.setOnClickListener(this);
        // The button appears in exactly the two cases that onClick handles, so resourceCheckDialog
        // is always assigned before it is shown.
        if (WebviewHelper.isToVideo(getIntent()) || WebviewHelper.isBaiduPanLink(url)) {
            mTvReportError.setVisibility(View.VISIBLE);
        } else {
            mTvReportError.setVisibility(View.GONE);
        }

        mTvTitgle.setText(titleName);
        mWebViewContainer = (RelativeLayout) findViewById(R.id.rl_content);
        initWebViews();
        ReportHelper.reportExposeLongVideo();
        // If handleIntents failed, url is "" and finish() has already been requested; the load
        // still runs because finish does not stop onCreate.
        mWebview.loadUrl(url);
    }

    protected void handleIntents() {
        mIntent = getIntent();

        // Any failure reading the extras resets the fields to safe defaults and closes the
        // activity, instead of crashing in onCreate.
        try {
            url = mIntent.getStringExtra(INTENT_NAME_WEB_URL);
            mVideoUrl = mIntent.getStringExtra(INTENT_NAME_VIDEO_URL);
            titleName = mIntent.getStringExtra(INTENT_NAME_WEB_TITLE);
            mAccessCode = mIntent.getStringExtra(INTENT_NAME_PASS);
            mUserName = mIntent.getStringExtra(INTENT_NAME_USERNAME);
            isFullScreen = mIntent.getBooleanExtra(INTENT_NAME_FULL_SCREEN, false);
        } catch (Exception e) {
            url = "";
            titleName = "";
            isFullScreen = false;
            e.printStackTrace();
            this.finish();
        }
    }

    protected void initWebViews() {
        // The WebView is created here rather than inflated, and added at index 0 so the layout's
        // overlays, such as the loading view, stay on top.
        mWebview = new WebView(this);
        mWebview.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebview.setHorizontalScrollBarEnabled(false);
        mWebview.setVerticalScrollBarEnabled(false);
        mWebview.requestFocus(View.FOCUS_DOWN);
        // Added at index 0 so it is drawn beneath the container's other children.
        mWebViewContainer.addView(mWebview, 0, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // initWebViewSetting reads url to decide on image blocking, so it depends on handleIntents
        // having run.
        initWebViewSetting();
        mWebview.setWebViewClient(new WebClient());
        mWebview.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(final WebView webView, int progress) {
                super.onProgressChanged(webView, progress);
                LogUtil.info("webview111", "onProgressChanged:" + progress + "url: " + url);
                if (webView != null) {
                    // Progress runs from 0 to 100. For example, at 10 the loading overlay stays;
                    // at 30 it is hidden, and network images, blocked at start for most sites, are
                    // allowed. Repeated calls are harmless.
                    if (progress >= 25) {
                        findViewById(R.id.web_loading_ll).setVisibility(View.GONE);
                        webView.getSettings().setBlockNetworkImage(false);
                    }

                    if (mIWebview != null) {
                        // Every progress event goes to the handler, which decides when to fire
                        // onDelayed. The callback waits 500 ms, clears hasStartFullScreenPlay so a
                        // later startPlay can take effect, and injects the play script.
                        mIWebview.registerHandler(url, progress, new DelayedCallback() {
                            @Override
                            public void onDelayed() {
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        LogUtil.info("webview111", "loadUrl:" + url);
                                        hasStartFullScreenPlay = false;
                                        if (webView != null) {
                                            webView.loadUrl(new HtmlVideoPlayScript().getScript());
                                        }
                                    }
                                }, 500);

                            }
                        });

                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                LogUtil.info("onProgressChanged", "onProgressChanged|title: " + title);
                // A failed load is reported only when a title was passed and contains the given
                // word. For example, a page title of "404 Not Found" then triggers
                // reportLinkInvalid with the launch url.
                if ((title.contains("404") || title.contains("500") || title.contains("Error") || title.contains("取消"))
                        && !TextUtils.isEmpty(titleName) && titleName.contains("汁源")) {
                    // webview 加载失败
                    ReportHelper.reportLinkInvalid(url);
                }
                // When the launcher gave no title, the page's own title fills the title bar.
                if (StringUtils.isEmpty(titleName)) {
                    mTvTitgle.setText(title);
                }
            }
        });
        mWebview.setDownloadListener(this);
        final String videoName = getIntent().getStringExtra(INTENT_NAME_VIDEO_NAME);
        LogUtil.info("webview3333", "videoName: " + videoName);
        // When fullscreen playback is not allowed, the page always gets BaiduPanWebviewHandler.
        // When it is allowed, a jump dialog is shown first, and closing it ends the activity.
        if (canFullScreen()) {
            if (!NetworkUtils2.isNetworkConnected(AppContext.getContext())) {
                // With no network, the pan handler is set right away and the dialog's jump action
                // does nothing.
                mIWebview = new BaiduPanWebviewHandler();
                JumpPopupDialog dialog = new JumpPopupDialog(this);
                dialog.create();
                dialog.setSourceText(mUserName);
                dialog.setListener(new JumpPopupDialog.JumpPopupListener() {
                    @Override
                    public void onClose() {
                        finish();
                    }

                    @Override
                    public void onJump() {

                    }
                });
                dialog.show();
            } else {
                JumpPopupDialog dialog = new JumpPopupDialog(this);
                dialog.create();
                dialog.setSourceText(mUserName);
                dialog.setListener(new JumpPopupDialog.JumpPopupListener() {
                    @Override
                    public void onClose() {
                        finish();
                    }

                    @Override
                    public void onJump() {
                        // Whitelisted sites go to the sniffer, which holds the activity only
                        // weakly and is stopped in onDestroy. Other sites get the video handler
                        // plus the "txent" bridge, which page script uses to call startPlay,
                        // endPlay and playError.
                        if (isInWhiteList(url)) {
                            LogUtil.debug("sniff", "Cookies = " + CookieManager.getInstance().getCookie(url));

                            ReportHelper.reportVideoSniffClick(videoName);
                            mVideoSniffTaskProcessor = new SniffController(new WeakReference<Activity>(WebviewActivity.this),
                                    url, mVideoUrl, videoName);
                            mVideoSniffTaskProcessor.start();
                        } else {
                            mIWebview = new VideoPageWebviewHandler();
                            mWebview.addJavascriptInterface(new JsBridge(), "txent");
                        }
                    }
                });
                dialog.show();
            }
        } else {
            mIWebview = new BaiduPanWebviewHandler();
        }

    }

    /**
     * The remote value "sniff_white_list" defaults to two sites joined by "|", and an empty value
     * disables sniffing. For example, "a|b" splits into "a" and "b", and the url matches if either
     * site matches; a value without "|" is matched as one site.
     */
    private boolean isInWhiteList(String url) {
        String whiteSite = StatisticsReporter.getConfigValue("sniff_white_list", "acfun" + "|" + "bilibili");
        if (StringUtils.isEmpty(whiteSite)) {
            return false;
        }
        // 白名单可用 | 分隔多个站点
        if (whiteSite.contains("|")) {
            // The pipe is escaped because split takes a regular expression, where a bare "|" would
            // split between every character.
            for (String site : whiteSite.split("\\|")) {
                if (WebviewHelper.isSiteMatch(url, site)) {
                    return true;
                }
            }
            return false;
        }
        return WebviewHelper.isSiteMatch(url, whiteSite);
    }

    /**
     * Returns true only on API 17 or higher, for a ToVideo launch, with a switch value of true
     * whose version part is at least 10037. With the default "true|10010", 10010 is below 10037,
     * so the result is false.
     */
    private boolean canFullScreen() {
        boolean isRecommend = false;
        /* 视频网页点击开始播放该手机是否适用全屏，格式：开关|版本号
        如，false|10005
        OFF：false；
        ON：true；
        */
        String fullscreen_tag = StatisticsReporter.getConfigValue("fullscreen_tag", "true|10010");
        // A value without a second part, such as "true", fails the length check; a non-numeric
        // version throws NumberFormatException, which is ignored. In both cases the result is
        // false.
        if (!StringUtils.isEmpty(fullscreen_tag) && fullscreen_tag.split("\\|").length >= 2) {
            String[] split = fullscreen_tag.split("\\|");
            LogUtil.info("webview111", "canFullScreen|recomment: " + split[0] + "-----" + split[1]);
            try {
                if (10037 <= Integer.parseInt(split[1])) {
                    isRecommend = Boolean.parseBoolean(split[0]);
                }
            } catch (NumberFormatException ignored) {
            }
        }
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && getIntent().getBooleanExtra(WebviewActivity.INTENT_NAME_TO_VIDEO, false) && isRecommend;
    }

    /**
     * JavaScript and DOM storage are on, text zoom is fixed at 100% and multiple windows are off.
     * The app cache is capped at 1024 * 1024 * 10 = 10485760 bytes in a "cache" folder under the
     * app cache directory. Callers ignore the returned settings object.
     */
    @NonNull
    private WebSettings initWebViewSetting() {
        WebSettings settings = mWebview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSavePassword(false);
        settings.setSupportMultipleWindows(false);
        settings.setDomStorageEnabled(true);
        settings.setTextZoom(100);
        // For every site other than these two, images are blocked until page progress reaches 25,
        // which speeds up the first render.
        if (WebviewHelper.isSiteMatch(url, "acfun")
                || WebviewHelper.isSiteMatch(url, "bilibili")) {
            settings.setBlockNetworkImage(false);

        } else {
            settings.setBlockNetworkImage(true);
        }
        settings.setPluginsEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAppCacheMaxSize(1024 * 1024 * 10);
        settings.setAppCachePath(AppPaths.getInstance(mContext).getCacheDirPath() + File.separator + "cache");
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setLoadsImagesAutomatically(true);
        //The operation is restricted to android 16 and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // MIXED_CONTENT_COMPATIBILITY_MODE
            settings.setMixedContentMode(2);
        }
        return settings;
    }

    /**
     * Back closes the activity. The report button logs the click and opens a reason dialog; the
     * chosen reason is sent with a video or pan report, depending on how the page was launched.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.mTvReportError:
                if (WebviewHelper.isToVideo(getIntent())) {
                    ReportHelper.reportClickReportError(mIntent.getStringExtra(INTENT_NAME_ITEM_ID), mIntent.getStringExtra(INTENT_NAME_VIDEO_NAME), 14);
                    resourceCheckDialog = new VideoResourceCheckDialog();
                    resourceCheckDialog.setOnDialogClickListener(new AbsResourceCheckDialog.OnReasonSelectedListener() {
                        @Override
                        public void onReasonSelected(String reason) {
                            ResourceCheckeBean report = new ResourceCheckeBean();
                            report.itemId = mIntent.getStringExtra(INTENT_NAME_ITEM_ID);
                            // The channel defaults to 0 and the sequence to 1 when the launcher
                            // did not set them, as with launch instead of launchNew.
                            report.channelId = mIntent.getIntExtra(INTENT_NAME_CHANNELID, 0);
                            report.vSeq = mIntent.getIntExtra(INTENT_NAME_VSEQ, 1);
                            report.cause = reason;
                            new ResourceCheckSender().reportVideoResource(report);
                        }
                    });
                } else if (WebviewHelper.isBaiduPanLink(url)) {
                    ReportHelper.reportClickReportError(mIntent.getStringExtra(INTENT_NAME_ITEM_ID), mIntent.getStringExtra(INTENT_NAME_VIDEO_NAME), 13);
                    resourceCheckDialog = new PanResourceCheckDialog();
                    resourceCheckDialog.setOnDialogClickListener(new AbsResourceCheckDialog.OnReasonSelectedListener() {
                        @Override
                        public void onReasonSelected(String reason) {
                            ResourceCheckeBean report = new ResourceCheckeBean();
                            report.itemId = mIntent.getStringExtra(INTENT_NAME_ITEM_ID);
                            report.cause = reason;
                            report.url = url;
                            new ResourceCheckSender().reportPanResource(report);
                        }
                    });
                }
                // The dialog is shown under an empty tag; initView shows this button only when one
                // of the two branches applies.
                resourceCheckDialog.show(getSupportFragmentManager(), "");
                break;
        }
    }

    @Override
    protected void onResume() {
        // The WebView is resumed before any pending refresh URL is loaded, and the refresh is
        // cleared so it loads only once.
        super.onResume();
        mWebview.onResume();
        if (mRefreshUrl != null && !mRefreshUrl.isEmpty()) {
            mWebview.loadUrl(mRefreshUrl);
            mRefreshUrl = "";
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        mWebview.onPause();
    }

    @Override
    protected String getPageName() {
        return "WebviewActivity";
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        LogUtil.info("mWebview", "onDownloadStart");
        if (mIWebview != null) {
            mIWebview.openPage(this, url);
        }
    }

    /**
     * The WebView is torn down before super.onDestroy. Pending handler tasks are removed so the
     * delayed play script and the fallback timer cannot run afterwards.
     */
    @Override
    protected void onDestroy() {

        ReportHelper.reportLeaveLongVideo();
        LogUtil.info("share", "onDestroy");
        WebviewHelper.destroyWebview(mWebview, mWebViewContainer);
        closeDialog(mShareDialog, false);
        if (mVideoSniffTaskProcessor != null) {
            mVideoSniffTaskProcessor.stop();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }

        super.onDestroy();
    }

    /**
     * Called for each page start on the two fullscreen sites. If neither startPlay nor an error
     * has happened 8000 ms later, the page goes back and a failure is reported; since hasError
     * then sticks, only the first such timer takes effect.
     */
    private void playfailReport() {
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (!hasStartFullScreenPlay && !hasError) {
                    goBack();
                    hasError = true;
                }
            }
        }, 8000);
    }

    /**
     * Dismisses the dialog only while it is showing, so passing null or an already closed dialog
     * does nothing.
     */
    private void closeDialog(Dialog dialog, boolean sure) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // During fullscreen play, back closes the activity. Otherwise it steps back in WebView
        // history, unless the launch url, not the current page, is on the pan host; then it closes
        // the activity. The key is always consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (hasStartFullScreenPlay) {
                finish();
            } else {
                if (mWebview != null && mWebview.canGoBack() && !url.startsWith("https://pan.baidu.com") && !url.startsWith("http://pan.baidu.com")) {
                    mWebview.goBack();
                } else {
                    finish();
                }
            }

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Goes back only when there is history, but reports the fullscreen failure with the launch url
     * in every case.
     */
    private void goBack() {
        if (mWebview != null && mWebview.canGoBack()) {
            mWebview.goBack();
        }
        LogUtil.info("webview3333", "goBack|mtaVideoFullScreenFail");
        ReportHelper.reportFullScreenFail(url);
    }

    private class WebClient extends WebViewClient {

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            LogUtil.error("webview333", "error code:" + errorCode);
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        /**
         * The handler sees each resource request through initWebView, but the response always
         * comes from the default implementation, so no request is replaced.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            WebResourceResponse response;
            if (mIWebview == null) {
                response = super.shouldInterceptRequest(view, url);
            } else {
                mIWebview.initWebView(WebviewActivity.this, view, url);
                response = super.shouldInterceptRequest(view, url);
            }
            return response;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // When the fallback timer is scheduled here, each new page start on the two sites
            // queues another 8-second check.
            super.onPageStarted(view, url, favicon);
            LogUtil.info("webview111", "onPageStarted: " + url);
            mStart = System.currentTimeMillis();
            if (WebviewHelper.isSiteMatch(url, "acfun") || WebviewHelper.isSiteMatch(url, "bilibili")) {
                playfailReport();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            LogUtil.debug("webview3333", "onPageFinished: " + url);
            LogUtil.debug("webview3333", "mIWebview: " + mIWebview);
            if (mIWebview != null) {
                // The access code from the launch intent is passed again on every finished page,
                // including pages reached by navigation.
                mIWebview.initWebViewWithArgs(WebviewActivity.this, view, url, mAccessCode);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean interceptedUrl;
            if (mIWebview == null) {
                // 非 http/https 链接不在 webview 中加载
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    LogUtil.info("webview11", url);
                    interceptedUrl = true;
                } else {
                    interceptedUrl = false;
                }


            } else {
                interceptedUrl = mIWebview.shouldOverrideUrl(WebviewActivity.this, view, url);
                if (!interceptedUrl) {
                    interceptedUrl = super.shouldOverrideUrlLoading(view, url);
                }
            }
            return interceptedUrl;
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
            // The load is cancelled whenever the certificate fails, and no proceed path exists, so
            // such pages never load here.
            handler.cancel();
            LogUtil.error("webview11", "onReceivedSslError");
        }
    }

    /**
     * Passed to the handler's registerHandler; the handler decides when to invoke it during page
     * progress.
     */
    public interface DelayedCallback {
        void onDelayed();
    }

    public class JsBridge {
        @JavascriptInterface
        public void endPlay() {
            LogUtil.info("webview3333", "endPlay");
            finish();
        }

        @JavascriptInterface
        public void startPlay(final String h5Host) {
            LogUtil.info("webview3333", "startPlay|h5Host: " + h5Host);
            // The bridge calls in on its own thread; the WebView and the play flags belong to the UI thread.
            runOnUiThread(new Runnable() {
                public void run() {
                    if (!hasStartFullScreenPlay && !hasError) {
                        hasStartFullScreenPlay = true;

                        String js;
                        if ("bilibili".equals(h5Host)) {
                            js = "javascript:setTimeout(function() {" +
                                    "document.getElementsByTagName('video')[0].webkitRequestFullscreen()" +
                                    "}, 500);";

                        } else {
                            js = "javascript:setTimeout(function() {" +
                                    "window.frames['player'].contentDocument.getElementsByTagName('video')[0].webkitRequestFullscreen()" +
                                    "}, 500);";
                        }

                        if (!StringUtils.isEmpty(js)) {
                            final String script = js;
                            // loadUrl runs from the WebView's own message queue, after the current
                            // task has finished.
                            mWebview.post(new Runnable() {
                                public void run() {
                                    mWebview.loadUrl(script);
                                }
                            });
                        }
                        float timeEls = (System.currentTimeMillis() - mStart) / 1000f;
                        LogUtil.info("webview3333", "timeEls: " + timeEls + "url: " + url);
                        ReportHelper.reportFullScreenSuccess(timeEls, url);
                    }
                }
            });
        }

        @JavascriptInterface
        public void playError(String errorMsg) {
            LogUtil.info("webview3333", "playError|goBack:" + errorMsg);

            runOnUiThread(new Runnable() {
                public void run() {
                    if (!hasError) {
                        goBack();
                        hasError = true;
                    }
                }
            });

        }
    }

    /**
     * An EventBus subscriber that receives posted String events and compares the message with
     * "finish".
     */
    @Subscribe
    public void finishSelf(String msg) {
        if ("finish".equals(msg)) {
        }
    }
}
