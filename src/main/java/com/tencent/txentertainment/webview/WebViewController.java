/*
 * Declares what a web view controller provides: URL override decisions, web view setup with or
 * without extra arguments, handler registration by key and type, and opening a page.
 */
package com.tencent.txentertainment.webview;

import android.app.Activity;
import android.content.Context;

import com.tencent.smtt.sdk.WebView;

public interface WebViewController {
    /**
     * 是否应该覆盖url
     */
    boolean shouldOverrideUrl(Context context, WebView webView, String url);

    void initWebView(Activity activity, WebView webView, String url);

    void initWebViewWithArgs(Activity activity, WebView webView, String url, Object... objects);

    void registerHandler(String key, int type, WebviewActivity.DelayedCallback data);

    void openPage(Context context, String url);
}
