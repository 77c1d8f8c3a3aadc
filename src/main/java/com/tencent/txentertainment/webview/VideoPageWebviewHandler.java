/*
 * Supplies video-page behavior to the shared WebView client. initWebView schedules a delayed play
 * script for one fixed host prefix, and initWebViewWithArgs injects the script PlayScriptFactory
 * picks for each finished page. registerHandler fires the action-bar callback when a reported
 * progress on another host prefix is at least 80. Only http and https navigations are let through.
 */
package com.tencent.txentertainment.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Window;

import com.tencent.log.LogUtil;
import com.tencent.smtt.sdk.WebView;
import com.tencent.txentertainment.webview.common.playscript.AcfunPlayScript;
import com.tencent.txentertainment.webview.common.playscript.PlayScriptFactory;

public class VideoPageWebviewHandler implements WebViewController {
  private boolean skipNextNavigation;

  @Override public void registerHandler(final String url, int progress,
      final WebviewActivity.DelayedCallback onSetExternalActionBar) {
    // Fires on every call that meets the test, so progress reports of 80, 90 and 100 would invoke
    // the callback three times.
    if (( url.startsWith("http://v.qq.com")||url.startsWith("https://v.qq.com") ) && progress >= 80) {
      LogUtil.info("webview", "onPageFinished: "
          + "(document.getElementsByClassName('video').play()");
      if (onSetExternalActionBar != null) {
        onSetExternalActionBar.onDelayed();
      }
    }
  }

  @Override public void initWebView(final Activity activity, final WebView webView, String url) {
    if (url.startsWith("http://danmu.aixifan.com")) {
      Window window = activity.getWindow();
      // postDelayed runs the injection on the UI thread after 1000 ms; each matching call
      // schedules its own injection.
      window.getDecorView().postDelayed(new Runnable() {
        @Override public void run() {
          AcfunPlayScript acfunPlayScript = new AcfunPlayScript();
          String delayedFunction = acfunPlayScript.getScript();
          LogUtil.info("webview3333", "delayFunction: " + delayedFunction);
          if (webView != null){
            webView.loadUrl(delayedFunction);
          }
        }
      }, 1000);
    }
  }

  @Override
  public void initWebViewWithArgs(Activity activity, WebView webView, String url, Object... args) {
    LogUtil.info("webview3333", "onPageFinished|url:" + url);
    // The extra arguments are ignored; the script depends only on the url.
    String delayedFunction = PlayScriptFactory.forUrl(url).getScript();
    LogUtil.info("webview3333", "delayFunction: " + delayedFunction);
    webView.loadUrl(delayedFunction);
  }

  @Override public boolean shouldOverrideUrl(Context context, WebView view, String url) {
    if (url.startsWith("http://") || url.startsWith("https://")) {
      return false;
    } else {
      LogUtil.info("webview11", url);
      return true;
    }
  }

  /**
   * Opens the url in an external viewer unless skipNextNavigation is set, in which case the flag
   * is only cleared.
   */
  @Override public void openPage(Context context, String url) {
    if (skipNextNavigation) {
      skipNextNavigation = false;
    } else {
      Uri uri = Uri.parse(url);
      context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
  }
}
