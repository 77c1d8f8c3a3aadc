/*
 * Chrome client that, when a page first passes the parent's progress threshold, loads the local
 * bridge script and shows or hides the toolbar according to the url's showtitle query value.
 */
package com.tencent.txentertainment.webview.common;

import android.widget.LinearLayout;

import com.tencent.jsbridge.BridgeUtil;
import com.tencent.log.LogUtil;
import com.tencent.smtt.sdk.WebView;
import com.tencent.txentertainment.webview.WebviewHelper;

import java.util.Map;

public class JsBridgeChromeClient extends ProgressChromeClient {
  private ShareDialogController toolbar;

  public JsBridgeChromeClient(ShareDialogController toolbar, LinearLayout loadingLayout) {
    super(toolbar, loadingLayout);
    this.toolbar = toolbar;
  }

  @Override protected void onProgressReady(WebView view) {
    BridgeUtil.webViewLoadLocalJs(view, "WebViewJavascriptBridge.js");
    LogUtil.debug("onProgressChanged", "onProgressChanged|url: " + view.getUrl());
    LogUtil.debug("onProgressChanged", "onProgressChanged|title: " + view.getTitle());
    Map<String, String> urlParams = WebviewHelper.parseQueryParams(view.getUrl());
    String showTitle = urlParams.get("showtitle");
    // Only the exact value 0 hides the toolbar; a missing parameter or any other value shows it.
    if ("0".equals(showTitle)) {
      toolbar.hideToolBar();
    } else {
      toolbar.showToolBar();
    }
  }
}
