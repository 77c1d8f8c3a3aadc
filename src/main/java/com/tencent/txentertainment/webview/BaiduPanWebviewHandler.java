/*
 * Adds page scripting and link routing for urls that WebviewHelper.isBaiduPanLink accepts. When a
 * page finishes, initWebViewWithArgs either fills in and submits the access code passed as the
 * first argument, or clicks the first file entry. shouldOverrideUrl hands two custom schemes to an
 * installed app and sets skipNextNavigation; the next openPage call then consumes that flag
 * instead of opening a viewer.
 */
package com.tencent.txentertainment.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.tencent.log.LogUtil;
import com.tencent.smtt.sdk.WebView;
import com.tencent.utils.StringUtils;

import java.util.List;

public class BaiduPanWebviewHandler implements WebViewController {

  /**
   * Set after an app was launched for a custom-scheme url and cleared by the next openPage, so one
   * open is swallowed per launch.
   */
  private boolean skipNextNavigation;

  @Override public void registerHandler(String url, int progress,
      WebviewActivity.DelayedCallback onSetExternalActionBar) {

  }

  @Override public void initWebView(Activity activity, WebView webView, String url) {
  }

  @Override
  public void initWebViewWithArgs(Activity activity, WebView webView, String url, Object... args) {
    if (WebviewHelper.isBaiduPanLink(url)) {
      if (url.contains("init?")) {
        LogUtil.info("webview3333", "提取码页面: " + url);
        if (args != null && args.length > 0) {
          Object arg = args[0];
          if (arg instanceof String) {
            String accessCode = (String) arg;
            LogUtil.info("webview3333", "accesscode: " + accessCode);
            // 转义后再放入脚本的字符串字面量中
            String escapedAccessCode = accessCode.replace("\\", "\\\\").replace("'", "\\'");
            // Backslashes are doubled before quotes are escaped, because the reverse order would
            // double the backslash added for each quote: it's becomes it\'s. The script fills the
            // field and clicks the button 100 ms later in the page.
            String delayedFunction = "javascript: setTimeout("
                + "function() {document.getElementById('accessCode').value='"
                + escapedAccessCode
                + "';"
                + "document.getElementById('getfileBtn').click()"
                + ";}"
                + ", 100)";
            LogUtil.info("webview3333", "delayFunction: " + delayedFunction);
            webView.loadUrl(delayedFunction);
          }
        } else {
          LogUtil.info("webview3333", "没有提取码....");
        }
      } else if (url.contains("link?") && !url.contains("#list") || StringUtils
          .isEmpty((String) args[0])) {

        // Java groups the condition above as (link page without #list) OR (empty first argument),
        // so an empty access code also runs the click on any non-init page of this host.
        injectAutoClick(webView);
      }
    }
  }

  /** 注入点击list的脚本 */
  private void injectAutoClick(final WebView webView) {
    // After 500 ms, clicks the first list-item only when filelist holds at most one li.
    String delayedFunction = "javascript: setTimeout("
        + "function() {"
        + "var listSize = document.getElementById('filelist').getElementsByTagName('li').length;"
        + "if (listSize > 1) {return;}"
        + "document.getElementsByClassName('list-item')[0].click()"
        + ";}"
        + ", 500)";
    LogUtil.info("webview3333", "delayFunction: " + delayedFunction);
    webView.loadUrl(delayedFunction);
  }

  @Override public boolean shouldOverrideUrl(Context context, WebView view, String url) {
    // A custom-scheme url goes to an external activity only when one resolves; otherwise false
    // lets the WebView handle it. Any other non-http scheme returns true and is only logged.
    if (url.startsWith("tmast://") || url.startsWith("baiduyun://")) {
      Intent intent = new Intent(Intent.ACTION_VIEW);
      intent.setData(Uri.parse(url));
      final PackageManager packageManager = context.getPackageManager();
      List<ResolveInfo> list = packageManager.queryIntentActivities(intent,
          PackageManager.GET_META_DATA);
      if (list != null && list.size() > 0) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        LogUtil.info("mWebview", "shouldOverrideUrlLoading");
        skipNextNavigation = true;
        return true;
      }
      return false;
    } else if (!url.startsWith("http://") && !url.startsWith("https://")) {
      LogUtil.info("webview11", url);
      return true;
    } else {
      return false;
    }
  }

  @Override public void openPage(Context context, String url) {
    if (skipNextNavigation) {
      skipNextNavigation = false;
    } else {
      Uri uri = Uri.parse(url);
      context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
  }
}
