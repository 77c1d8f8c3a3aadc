/*
 * Chrome client that forwards non-empty page titles to a WebviewNavigator. On the first progress
 * report of 25 or more, it runs the onProgressReady hook, hides the loading layout and unblocks
 * network images.
 */
package com.tencent.txentertainment.webview.common;

import android.view.View;
import android.widget.LinearLayout;

import com.tencent.log.LogUtil;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.utils.StringUtils;

public class ProgressChromeClient extends WebChromeClient {
  protected WebviewNavigator toolbarCallback;
  private boolean hasShownPage;
  private LinearLayout loadingLayout;

  public ProgressChromeClient(WebviewNavigator toolbarCallback, LinearLayout loadingLayout) {
    this.toolbarCallback = toolbarCallback;
    this.loadingLayout = loadingLayout;
  }

  @Override public void onReceivedTitle(WebView view, String title) {
    super.onReceivedTitle(view, title);
    LogUtil.debug("onProgressChanged", "onProgressChanged|title: " + title);
    if (!StringUtils.isEmpty(title)) {
      if (toolbarCallback != null) {
        toolbarCallback.setTitle(title);
      }
    }
  }

  @Override public void onProgressChanged(WebView view, int newProgress) {
    // hasShownPage is never reset, so reports of 10, 30 and 100 run this once, at 30, and later
    // loads in the same client skip it.
    if (newProgress >= 25 && !hasShownPage) {
      onProgressReady(view);
      loadingLayout.setVisibility(View.GONE);
      view.getSettings().setBlockNetworkImage(false);
      hasShownPage = true;
    }
  }

  /** 子类可以决定在这个方法中做些什么事情*/
  protected void onProgressReady(WebView view){

  }

}
