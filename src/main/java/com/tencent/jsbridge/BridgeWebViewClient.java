/*
 * WebView client that routes navigations for the JS bridge and relays page lifecycle events to the
 * bridge view's listener. URLs with the txent scheme are handed to BridgeWebView: return data, or
 * a prompt to flush the JS message queue. Other non-http URLs are sent to any app that can open
 * them. On each page finish the bridge script is injected and queued startup messages are
 * dispatched. An error flag is set in onReceivedError and cleared in onPageStarted, and it decides
 * whether onReceiveSuccess fires.
 */
package com.tencent.jsbridge;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;

import com.tencent.app.BaseActivity;
import com.tencent.log.LogUtil;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.List;

public class BridgeWebViewClient extends WebViewClient {

    /**
     * This is the bridge view that owns this client; it is used for the bridge calls, unlike the
     * WebView passed into each callback.
     */
    private BridgeWebView webView;

    /**
     * Held weakly so the client does not keep the Activity alive. When the reference itself is
     * null, the Activity currently on resume is used instead.
     */
    private WeakReference<Activity> mContext;
    public BridgeWebViewClient(WeakReference<Activity> activityWeakReference, BridgeWebView webView) {
        this.mContext = activityWeakReference;
        this.webView = webView;
        LogUtil.info("BridgeWebViewClient","BridgeWebViewClient|");
    }

    /**
     * 解析URL，看是 哪种 url 协议
     *
     * @param view WebView 容器
     * @param url 要加载的 url
     * @return 返回 true 表示该 url 已被处理，不再由 WebView 加载
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogUtil.info("BridgeWebViewClient", "shouldOverrideUrlLoading|webViewLoadLocalJs: " + url);
        boolean result = false;
        try {
            // If decoding fails, the exception is printed and the raw url is matched unchanged.
            url = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        /**
         *
         * 1，Java 层次调用 JS 层
         */
        if (url.startsWith("txent://return/")) { // 如果是返回数据
            webView.handlerReturnData(url);
            result = true;
        } else if (url.startsWith("txent://")) {
            /**
             *2， JS 层 调用 Java 层
             * 接收到 H5 的 JS 调用，从消息队列中获取消息，主动发送到 Java 中进行`js`的调用
             */
            webView.flushMessageQueue();
            result = true;

        } else if (!(url.startsWith("http") || url.startsWith("https"))) {
            // "https" also starts with "http", so only URLs without an http prefix reach here,
            // e.g. "tel:" or another app's scheme.
            Activity activity = mContext == null ?  BaseActivity.getOnResumeActivity() : mContext.get();
            if(activity == null) {
                result = false;
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setSelector(null);
                // Checking for resolvers first keeps startActivityForResult from throwing when no
                // app can handle the URL; in that case false lets the WebView try the load itself.
                List<ResolveInfo> resolves = activity.getPackageManager().queryIntentActivities(intent, PackageManager.GET_META_DATA);
                if (resolves != null && resolves.size() > 0) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivityForResult(intent, 0);
                    LogUtil.info("mWebview", "shouldOverrideUrlLoading");
                    result = true;
                } else {
                    result = false;
                }
            }

        }
        return result;
    }
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Clears the error flag so that this load counts as successful unless onReceivedError sets
        // it again.
        webView.resetLoadingErrorState();
        LogUtil.info("BridgeWebViewClient", "onPageStarted|webViewLoadLocalJs: " + url);
        if(webView != null && webView.mIOnPageFinish != null){
            webView.mIOnPageFinish.onPageStarted(view, url, favicon);
        }
    }
    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        LogUtil.info("BridgeWebViewClient", "onPageFinished|webViewLoadLocalJs: " + url);
        if(this.webView != null) {
            BridgeUtil.webViewLoadLocalJs(webView, "WebViewJavascriptBridge.js");
            // The script is injected before queued startup messages are sent, so that those
            // messages reach a page that has the bridge; the queue is then nulled so later loads
            // do not send them again.
            if (this.webView.getStartupMessage() != null) {
                //发送bridge 建立前的信息
                for (Message m : this.webView.getStartupMessage()) {
                    this.webView.dispatchMessage(m);
                }
                //清空已发送的启动信息
                this.webView.setStartupMessage(null);
            }

            if(this.webView.mIOnPageFinish != null){
                // onReceiveSuccess fires only if no error was recorded since onPageStarted, while
                // onPageFinished always fires.
                if (! this.webView.isLoadingError()) {
                    this.webView.mIOnPageFinish.onReceiveSuccess(webView, url);
                }
                this.webView.mIOnPageFinish.onPageFinished(webView, url);
            }
        }
    }

    /**
     * 加载出错时标记错误状态并通知监听者
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl){
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (webView != null && webView.mIOnPageFinish != null) {
            // The error flag is set only when a listener exists, so without one onPageFinished
            // never sees an error.
            webView.setLoadingError(true);
            webView.mIOnPageFinish.onReceivedError(view, errorCode, description, failingUrl);
        }
    }


}
