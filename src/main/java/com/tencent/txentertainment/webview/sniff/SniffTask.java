/*
 * Runs one video-sniffing attempt for a page: a bridge web view, set as the view of a spinner
 * dialog, loads a sniff script page, hands it the page URL and exposes bridge handlers through
 * which the script makes HTTP requests, asks to play a found video URL or reports failure. A
 * success through playVideo opens the TBS player and clears the per-host retry record, while a
 * failure report or the timeout runnable adds to that record, reports the failure and calls
 * stopSniff. canSniff reads the same preference record, so repeated failures on one host block new
 * attempts for a while. Dismissing the dialog destroys the web view.
 */
package com.tencent.txentertainment.webview.sniff;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.config.ConfigManager;
import com.tencent.jsbridge.BridgeHandler;
import com.tencent.jsbridge.BridgeWebView;
import com.tencent.jsbridge.CallBackFunction;
import com.tencent.log.LogUtil;
import com.tencent.smtt.sdk.TbsVideo;
import com.tencent.smtt.sdk.WebView;
import com.tencent.utils.StringUtils;
import com.tencent.txentertainment.apputils.ReportHelper;
import com.tencent.txentertainment.apputils.httputil.HttpHelper;
import com.tencent.txentertainment.webview.WebviewHelper;
import com.tencent.utils.DateUtils;
import com.tencent.utils.JsonParser;
import com.tencent.utils.PreferenceUtils;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Classname SniffTask
 * @Description 视频嗅探的工具类
 */

public class SniffTask implements BridgeWebView.IOnPageFinish {

    /**
     * Runs the timeout check and the HTTP results on the main thread; each task has its own
     * Handler, so removeCallbacksAndMessages(null) in stopSniff clears only this task's posts.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long startTime;
    /**
     * Set only when playVideo opens a video; the timeout runnable reads it to decide whether to
     * report a failure.
     */
    private boolean videoPlayed;
    /**
     * Last data returned by the script's functionInJs callback; it is attached to both success and
     * failure reports and stays null if the callback never ran.
     */
    private String jsResult;
    private ProgressDialog progressDialog;
    private Activity activity;
    private String pageUrl;
    private String videoUrl;
    private String source;
    private BridgeWebView webView;
    /**
     * These three values come from ConfigManager in the constructor, with defaults of 8000 ms, 5
     * attempts and 1 for the interval.
     */
    private int timeoutMs;
    private int maxRetryCount;
    private int sniffIntervalSec;

    public SniffTask(WeakReference<Activity> activity, String pageUrl, String videoUrl, String source) {
        // The activity is taken out of the weak reference once and then held in a normal field; if
        // the reference is empty, activity stays null and no web view is made.
        this.activity = activity != null ? activity.get() : null;
        this.pageUrl = pageUrl;
        this.videoUrl = videoUrl;
        this.source = source;
        // Integer.parseInt throws NumberFormatException if a config value is not a whole number,
        // so the constructor fails in that case.
        timeoutMs = Integer.parseInt(ConfigManager.getString("sniff_time_out", "8000"));
        maxRetryCount = Integer.parseInt(ConfigManager.getString("sniff_max_retry_count", "5"));
        sniffIntervalSec = Integer.parseInt(ConfigManager.getString("sniff_time_interval", "1"));
        // The web view must exist before initDialog, because the dialog takes it as its view.
        createWebView();
        initDialog();
    }

    private void createWebView() {
        if (activity != null) {
            webView = new BridgeWebView(new WeakReference<>(activity), this);
        }
    }

    private void initDialog() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("别着急哦，正在准备播放...");
        // The dialog shows the web view, and its dismiss listener destroys it, so the web view
        // lives only as long as the dialog stays open.
        progressDialog.setView(webView);
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                WebviewHelper.destroyWebview(webView, null);
            }
        });
    }

    private void showDialog(ProgressDialog dialog) {
        boolean isFinish = false;
        // From API 17 the activity is checked with isDestroyed; older versions only have
        // isFinishing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            isFinish = activity == null || activity.isDestroyed();
        } else {
            isFinish = activity == null || activity.isFinishing();
        }
        // The dialog is shown only when it is not already showing and the activity is still alive.
        if (activity != null && dialog != null && !dialog.isShowing()) {
            if (!isFinish) {
                dialog.show();
            }
        }
    }

    private void dismissDialog(ProgressDialog dialog) {
        if (activity != null && dialog != null) {
            boolean isFinish = false;
            // Only isDestroyed is checked here, so on versions before API 17 the dialog is
            // dismissed whenever it is showing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                isFinish = isFinish || activity.isDestroyed();
            }
            if (dialog.isShowing() && !isFinish) {
                dialog.dismiss();
            }
        }
    }

    public void startSniff() {
        // If this host has used up its retries and the wait has not passed, nothing happens: no
        // dialog, no load and no timeout.
        if (canSniff(pageUrl)) {
            LogUtil.info("sniff", "startSniff|url: " + pageUrl);
            showDialog(progressDialog);
            // The page URL is URL-encoded into the urlStr parameter, and ts adds the current time
            // to the address.
            String sniffHtml = "https://static.yk.qq.com/bikan/site/sniff/video_sniff.html?ts=" + System.currentTimeMillis() + "&urlStr=" + URLEncoder.encode(pageUrl);
            LogUtil.info("sniff", "sniffHtml|url: " + sniffHtml);
            webView.loadUrl(sniffHtml);
            // The start time is taken after loadUrl and is used only for the timecost sent with a
            // success.
            startTime = System.currentTimeMillis();
            // For the two matched sites the script gets the page URL as a plain string; all other
            // pages get a JSON object holding the page URL and the video URL.
            if (WebviewHelper.isSiteMatch(pageUrl, "acfun") || WebviewHelper.isSiteMatch(pageUrl, "bilibili")) {
                webView.callHandler("functionInJs", pageUrl, new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {
                        LogUtil.info("sniff", "functionInJs|data: " + data);
                        jsResult = data;
                    }
                });
            } else {
                try {
                    JSONObject params = new JSONObject();
                    params.put("h5url", pageUrl);
                    // A null or empty video URL is sent as an empty string, so the videourl key is
                    // always there.
                    params.put("videourl", TextUtils.isEmpty(videoUrl) ? "" : videoUrl);
                    webView.callHandler("functionInJs", params.toString(), new CallBackFunction() {
                        @Override
                        public void onCallBack(String data) {
                            LogUtil.info("sniff", "functionInJs|data: " + data);
                            jsResult = data;
                        }
                    });
                } catch (JSONException ignored) {
                    //ignore
                }
            }
            // Lets the script make GET requests through the app: the URL comes from the Request
            // parsed from data, the headers come from the same data, and the web view's User-Agent
            // is added.
            webView.registerHandler("sniffVideoHttpGet", new BridgeHandler() {
                @Override
                public void handler(String data, final CallBackFunction callback) {
                    final Request request = JsonParser.getInstance().fromJson(data, Request.class);
                    HashMap<String, String> requestHeaders = StringUtils.parseHeaders(data);
                    requestHeaders.put("User-Agent", webView.getSettings().getUserAgentString());
                    HttpHelper.httpGet(request.getUrl(), requestHeaders, new HttpHelper.HttpCallback() {
                        @Override
                        public void onSuccess(final String result) {
                            // The result goes back to the script through the main-looper handler,
                            // because the bridge callback has to run on the main thread.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onCallBack(result);
                                }
                            });
                        }

                        @Override
                        public void onFailure() {
                            LogUtil.error("sniff", "sniffVideoHttpGet|onFailure");
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // On failure the script gets an empty string, not an error.
                                    callback.onCallBack("");
                                }
                            });
                        }
                    });
                }
            });
            webView.registerHandler("sniffVideoHttpPost", new BridgeHandler() {
                @Override
                public void handler(String data, final CallBackFunction callback) {
                    final Request request = JsonParser.getInstance().fromJson(data, Request.class);
                    HashMap<String, String> requestHeaders = StringUtils.parseHeaders(data);
                    requestHeaders.put("User-Agent", webView.getSettings().getUserAgentString());
                    // The request parameters are parsed out of the request URL's query and sent
                    // together with the headers.
                    HashMap<String, Object> postParams = StringUtils.parseUrlParams(request.getUrl());
                    HttpHelper.httpGetWithHeaders(request.getUrl(), requestHeaders, postParams, new HttpHelper.HttpCallback() {
                        @Override
                        public void onSuccess(final String result) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onCallBack(result);
                                }
                            });
                        }

                        @Override
                        public void onFailure() {
                            LogUtil.error("sniff", "sniffVideoHttpGet|onFailure");
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onCallBack("");
                                }
                            });
                        }
                    });
                }
            });
            webView.registerHandler("playVideo", new BridgeHandler() {
                @Override
                public void handler(String data, CallBackFunction function) {
                    // Elapsed time in seconds as a float; for example, 2500 ms gives 2.5.
                    float timecost = (System.currentTimeMillis() - startTime) / 1000.0f;
                    // If the TBS player cannot be used, nothing is done: videoPlayed stays false,
                    // and the timeout later reports a failure.
                    if (TbsVideo.canUseTbsPlayer(activity)) {
                        videoPlayed = true;
                        ReportHelper.reportVideoSniffSuccess(pageUrl, source, timecost, jsResult);
                        // A success clears this host's retry count and time, so canSniff allows
                        // the host again right away.
                        resetRetry(pageUrl);
                        Request request = JsonParser.getInstance().fromJson(data, Request.class);
                        String videoUrl = request.getUrl();
                        LogUtil.info("sniff", "playVideo|timecost: " + timecost + " |videoUrl " + videoUrl);
                        // Dismissing the dialog also destroys the web view through the dismiss
                        // listener, before the player opens.
                        dismissDialog(progressDialog);
                        if (activity != null && TbsVideo.canUseTbsPlayer(activity)) {
                            TbsVideo.openVideo(activity, videoUrl);
                        }
                    }
                }
            });
            webView.registerHandler("reportPlayStatus", new BridgeHandler() {
                @Override
                public void handler(String data, CallBackFunction function) {
                    // Every failure reported by the script counts as one retry for the host before
                    // stopSniff ends the attempt.
                    recordRetry(pageUrl);
                    SniffResult result = JsonParser.getInstance().fromJson(data, SniffResult.class);
                    LogUtil.info("sniff", "reportPlayStatus|data: " + result + "  " + pageUrl);
                    ReportHelper.reportVideoSniffFail(pageUrl, source, jsResult, result);
                    LogUtil.info("stopsniff", "reportPlayStatus|stopSniff");
                    stopSniff();
                }
            });

            // Runs once, timeoutMs after start; stopSniff removes it first if the script reports a
            // failure, and after a success it still runs but does nothing.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!videoPlayed) {
                        recordRetry(pageUrl);
                        SniffResult result = new SniffResult();
                        result.setCode(SniffResult.ERROR_VIDEO_SNIFF_TIMEOUT);
                        result.setMessage("嗅探超时");
                        ReportHelper.reportVideoSniffFail(pageUrl, source, jsResult, result);
                        LogUtil.info("stopsniff", "ERROR_VIDEO_SNIFF_TIMEOUT|stopSniff");
                        stopSniff();
                    }
                }
            }, timeoutMs);
        }
    }

    public void stopSniff() {
        // HTTP requests the script still has running are cancelled, so their callbacks do not come
        // back.
        HttpHelper.cancelAll();
        if (handler != null) {
            // Removes the pending timeout runnable and any HTTP result not yet delivered.
            handler.removeCallbacksAndMessages(null);
        }
        // Unregistering the four handlers means later script calls to them reach nothing.
        webView.unRegistHandler("reportPlayStatus");
        webView.unRegistHandler("playVideo");
        webView.unRegistHandler("sniffVideoHttpGet");
        webView.unRegistHandler("sniffVideoHttpPost");
        dismissDialog(progressDialog);
    }

    private void recordRetry(String url) {
        String host = WebviewHelper.getHost(url);
        if (!StringUtils.isEmpty(host)) {
            // The keys are the host plus a fixed suffix, so all URLs on the same host share one
            // count and one time.
            String keyRetry = host + "retry_cnt";
            int currentRetryCnt = PreferenceUtils.getInt(activity, keyRetry);
            // Increments the stored count, which reads as 0 when nothing is stored yet, and stamps
            // the time of this failure.
            PreferenceUtils.putInt(activity, keyRetry, ++currentRetryCnt);
            String keyTime = host + "retry_time";
            long time = System.currentTimeMillis();
            PreferenceUtils.putLong(activity, keyTime, time);
        }
    }

    private void resetRetry(String url) {
        String host = WebviewHelper.getHost(url);
        if (!StringUtils.isEmpty(host)) {
            String keyRetry = host + "retry_cnt";
            // Sets both keys to zero rather than removing them.
            PreferenceUtils.putInt(activity, keyRetry, 0);
            String keyTime = host + "retry_time";
            PreferenceUtils.putLong(activity, keyTime, 0L);
        }
    }

    // Once the per-host retry count reaches the limit, sniffing is only allowed again after the configured interval
    private boolean canSniff(String url) {
        boolean canSniff = true;
        String host = WebviewHelper.getHost(url);
        if (!StringUtils.isEmpty(host)) {
            String keyRetry = host + "retry_cnt";
            int currentRetryCnt = PreferenceUtils.getInt(activity, keyRetry);
            LogUtil.info("sniff1", "canSniff|currentRetryCnt: " + currentRetryCnt);
            LogUtil.info("sniff1", "canSniff|mMaxRetryCnt: " + maxRetryCount);
            LogUtil.info("sniff1", "canSniff|currentRetryCnt % mMaxRetryCnt: " + currentRetryCnt % maxRetryCount);
            // Below the limit the check always passes; for example, with the default limit of 5,
            // counts 0 to 4 allow sniffing and 5 or more lead to the time check.
            if (currentRetryCnt >= maxRetryCount) {
                String keyTime = host + "retry_time";
                long currentTime = System.currentTimeMillis();
                long timer = PreferenceUtils.getLong(activity, keyTime);
                LogUtil.info("sniff1", "canSniff|mSniffTimeInterval: " + sniffIntervalSec);
                // The time since the last recorded failure is checked with
                // DateUtils.exceedsMinutes against sniffIntervalSec; an empty host skips all of
                // this and allows sniffing.
                canSniff = DateUtils.exceedsMinutes(currentTime, timer, sniffIntervalSec);
            }
            LogUtil.info("sniff1", "canSniff: " + canSniff);
        }
        return canSniff;
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        // A load error in the sniff page is only reported; it does not stop the attempt, so the
        // timeout still ends it.
        ReportHelper.reportSniffScriptLoadFail(description, failingUrl);
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        //ignore
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        //ignore
    }

    @Override
    public void onReceiveSuccess(WebView view, String url) {
    }
}
