/*
 * Hosts a full-screen video page. When the URL controller is requested, it shows a jump dialog. On
 * confirmation it either loads the page with a video handler and a JavaScript bridge, or starts a
 * sniffer for the video address with an 8 second timeout. The flags playStarted and finished are
 * written by the JS callbacks and the timeout: they stop the timeout from acting after playback
 * starts, and stop startPlay from acting after an error or timeout. createUrlHandler reads the
 * launch bean, and the dialog callbacks later read the web view and navigator, so the setters are
 * called first.
 */
package com.tencent.txentertainment.webview.common;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.tencent.app.AppContext;
import com.tencent.log.LogUtil;
import com.tencent.smtt.sdk.WebView;
import com.tencent.utils.StringUtils;
import com.tencent.txentertainment.apputils.ReportHelper;
import com.tencent.txentertainment.bean.WebviewLaunchBean;
import com.tencent.txentertainment.contentdetail.JumpPopupDialog;
import com.tencent.txentertainment.webview.BaiduPanWebviewHandler;
import com.tencent.txentertainment.webview.VideoPageWebviewHandler;
import com.tencent.txentertainment.webview.WebViewController;
import com.tencent.txentertainment.webview.WebviewHelper;
import com.tencent.txentertainment.webview.sniff.SniffController;
import com.tencent.utils.ActivityLauncher;
import com.tencent.utils.NetworkUtils2;

import java.lang.ref.WeakReference;

public class VideoFullScreenHost implements WebviewHost{
    private WebviewLaunchBean launchBean;
    private SniffController sniffer;
    private WebView webView;
    private WebviewNavigator backHandler;
    /**
     * Set by the first accepted startPlay. Once set, the sniff timeout does nothing and release
     * goes through the navigator instead of web history.
     */
    private boolean playStarted;
    /**
     * Start of the direct page load or the sniff. startPlay turns the gap into seconds, so a start
     * 2500 ms later is reported as 2.5.
     */
    private long startTimeMillis;
    /**
     * Controller returned by createUrlHandler. A later onJump replaces this field with a video
     * handler for the web view client, while the caller keeps the instance it was already given.
     */
    private WebViewController webViewImpl = new BaiduPanWebviewHandler();
    /**
     * Set by the sniff timeout or a play error, so later timeout, startPlay or playError calls do
     * nothing.
     */
    private boolean finished;

    public void setWebView(WebView wv) {
        webView = wv;
    }

    public void setLaunchBean(WebviewLaunchBean bean) {
        launchBean = bean;
    }

    public void setBackHandler(WebviewNavigator handler) {
        backHandler = handler;
    }

    @Override
    public WebViewController createUrlHandler(final Activity context) {
        // A missing launch bean yields an empty URL.
        String url = launchBean == null ? "" : launchBean.url;
        // Offline, the dialog only offers a way out: its jump action does nothing, and closing it
        // navigates back.
        if (!NetworkUtils2.isNetworkAvailable(AppContext.getContext())) {
            webViewImpl = new BaiduPanWebviewHandler();
            // If the activity cannot be used, the controller is returned and no dialog is shown.
            if (ActivityLauncher.isActivityUnavailable(context)) {
                return webViewImpl;
            }
            final JumpPopupDialog dialog = new JumpPopupDialog(context);
            dialog.create();
            if (launchBean != null) {
                dialog.setSourceText(launchBean.userName);
            }
            dialog.setListener(new JumpPopupDialog.JumpPopupListener() {
                @Override
                public void onClose() {
                    if (backHandler != null) {
                        backHandler.goBack();
                    }
                }

                @Override
                public void onJump() {
                }
            });
            dialog.show();
        } else {
            if (ActivityLauncher.isActivityUnavailable(context)) {
                return webViewImpl;
            }
            // Copied into finals so the anonymous listener can capture them for when the user
            // confirms later.
            final String pageUrl = url;
            final String videoName = launchBean.videoName;
            final JumpPopupDialog dialog = new JumpPopupDialog(context);
            dialog.create();
            dialog.setSourceText(launchBean.userName);
            dialog.setListener(new JumpPopupDialog.JumpPopupListener() {
                @Override
                public void onClose() {
                    if (backHandler != null) {
                        backHandler.goBack();
                    }
                }

                @Override
                public void onJump() {
                    // Pages that need no sniffing are loaded directly: the video handler takes
                    // over the web view client, timing starts, and the page can report back
                    // through the object named txent.
                    if (!WebviewHelper.shouldSniff(pageUrl)) {
                        webViewImpl = new VideoPageWebviewHandler();
                        webView.setWebViewClient(new CommonWebViewClient(context, webViewImpl, null));
                        startTimeMillis = System.currentTimeMillis();
                        webView.addJavascriptInterface(new VideoPlayJsInterface(), "txent");
                    } else {
                        // Otherwise the sniffer works from the page URL and the bean's video URL
                        // and holds the activity weakly so it does not keep it alive; the timeout
                        // is then armed.
                        ReportHelper.reportVideoSniffClick(videoName);
                        sniffer = new SniffController(new WeakReference<>(context),
                                pageUrl,
                                launchBean.videoUrl,
                                videoName);
                        sniffer.start();
                        scheduleSniffTimeout(context);
                    }
                }
            });
            dialog.show();
        }
        return webViewImpl;
    }

    /**
     * Restarts the timer and posts a check to the decor view that runs 8000 ms later on the UI
     * thread. Unless playback has started or the page has finished, it steps the web view back if
     * possible and marks the page finished.
     */
    private void scheduleSniffTimeout(Activity activity) {
        startTimeMillis = System.currentTimeMillis();
        activity.getWindow().getDecorView().postDelayed(new Runnable() {
            public void run() {
                if (!playStarted && !finished) {
                    WebviewHelper.goBackIfPossible(webView);
                    finished = true;
                }
            }
        }, 8000L);
    }

    @Override
    public void release() {
        // Before playback starts, leaving undoes one web history step when there is one. After
        // playback starts, or when there is no history, the navigator closes the page. Either way
        // the path is logged and a full-screen failure is reported.
        if (webView != null && webView.canGoBack() && !playStarted) {
            webView.goBack();
        } else if (backHandler != null) {
            backHandler.goBack();
        }
        LogUtil.info("webview3333", "goBack|mtaVideoFullScreenFail");
        ReportHelper.reportFullScreenFail(launchBean.url);
    }

    @Override
    public void prepare() {
        // Stops a sniffer left from onJump; on the direct video path there is none and nothing
        // happens.
        if (sniffer != null) {
            sniffer.stop();
        }
    }

    /**
     * Methods the page calls through the txent object; they arrive off the UI thread, so view work
     * is posted to the web view.
     */
    public class VideoPlayJsInterface {
        @JavascriptInterface
        public void endPlay() {
            LogUtil.info("webview3333", "endPlay");
            if (backHandler != null) {
                backHandler.goBack();
            }
        }

        /**
         * Acts only once, and only if no error or timeout came first.
         */
        @JavascriptInterface
        public void startPlay(final String h5Host) {
            LogUtil.info("webview3333", "startPlay|h5Host: " + h5Host);
            if (playStarted || finished) {
                return;
            }
            playStarted = true;
            String js = "";
            // A bilibili page has the video in the top document; others have it inside an iframe
            // named player. Either script waits 500 ms before requesting full screen.
            if ("bilibili".equals(h5Host)) {
                js = "javascript:setTimeout(function() {" +
                        "document.getElementsByTagName('video')[0].webkitRequestFullscreen()}, 500);";
            } else {
                js = "javascript:setTimeout(function() {" +
                        "window.frames['player'].contentDocument.getElementsByTagName('video')[0].webkitRequestFullscreen()}, 500);";
            }
            if (!StringUtils.isEmpty(js)) {
                final String script = js;
                // loadUrl runs on the web view's thread instead of the bridge callback thread.
                webView.post(new Runnable() {
                    public void run() {
                        webView.loadUrl(script);
                    }
                });
            }

            // For example, 3200 ms since startTimeMillis gives 3.2 seconds, reported with the page
            // URL as the full-screen success time.
            float timeEls = (System.currentTimeMillis() - startTimeMillis) / 1000f;
            LogUtil.info("webview3333", "timeEls: " + timeEls + "url: " + launchBean.url);
            ReportHelper.reportFullScreenSuccess(timeEls, launchBean.url);
        }

        @JavascriptInterface
        public void playError(String msg) {
            LogUtil.info("webview3333", "playError|goBack:" + msg);
            // The first error, if no timeout came first, closes the page through the navigator;
            // later errors are ignored.
            if (!finished) {
                if (backHandler != null) {
                    backHandler.goBack();
                }
                finished = true;
            }

        }
    }
}
