/*
 * WebViewClient that routes page events to a WebViewController. Each intercepted request url goes
 * to initWebView, each finished page goes to initWebViewWithArgs with extraArgs, and SSL errors
 * cancel the load. shouldOverrideUrlLoading returns false for every url, so the WebView loads each
 * one itself.
 */
package com.tencent.txentertainment.webview.common;

import android.app.Activity;

import com.tencent.log.LogUtil;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.txentertainment.webview.WebViewController;

public class CommonWebViewClient extends WebViewClient {

  private Activity activity;
  private WebViewController urlHandler;
  private String extraArgs;

  public CommonWebViewClient(Activity activity, WebViewController urlHandler, String extraArgs) {
    this.activity = activity;
    this.urlHandler = urlHandler;
    this.extraArgs = extraArgs;
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    return false;
  }

  @Override
  public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
    LogUtil.error("webview333", "error code:" + errorCode);
    super.onReceivedError(webView, errorCode, description, failingUrl);
  }

  @Override public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
    WebResourceResponse webResourceResponse;
    if (urlHandler == null) {
      webResourceResponse = super.shouldInterceptRequest(view, url);
    } else {
      // The handler is only a side hook; the response always comes from the default
      // implementation.
      urlHandler.initWebView(activity, view, url);
      webResourceResponse = super.shouldInterceptRequest(view, url);
    }
    return webResourceResponse;
  }

  @Override public void onPageFinished(WebView view, String url) {
    super.onPageFinished(view, url);
    LogUtil.debug("webview3333", "onPageFinished: " + url);
    LogUtil.debug("webview3333", "mIWebview: " + urlHandler);
    if (urlHandler != null) {
      // extraArgs has static type String, so the varargs array always has length 1, and args[0] is
      // null when no extra was given.
      urlHandler.initWebViewWithArgs(activity, view, url, extraArgs);
    }
  }

  @Override
  public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
    // Cancelling means a page with any certificate error is not shown.
    handler.cancel();
    LogUtil.error("webview11","onReceivedSslError");
  }
}
