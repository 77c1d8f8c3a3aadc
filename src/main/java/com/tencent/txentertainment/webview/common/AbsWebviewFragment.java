/*
 * Base fragment that builds, configures and loads a WebView in a fixed lifecycle order. onCreate
 * calls initData, onViewCreated binds the loading views and the container, and onActivityCreated
 * runs createWebview, the shared settings, beforeWebviewLoadUrl, loadUrl and afterWebviewInit.
 * Subclasses supply the view and the url. AutoScrollToBottom must be called before
 * onActivityCreated, because initWebview reads StartScrollToBottom once to attach
 * ScrollToBottomListener, which scrolls the page down when the view shrinks.
 */
package com.tencent.txentertainment.webview.common;

import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tencent.image.ImageLoader;
import com.tencent.log.LogUtil;
import com.tencent.qqlive.mediaplayer.config.TencentVideo;
import com.tencent.smtt.sdk.WebView;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.webview.WebviewHelper;

public abstract class AbsWebviewFragment extends Fragment {

  protected WebView mWebview;
  protected RelativeLayout mRlContainer;
  protected ImageView mIvLoading;
  protected LinearLayout mLlLoading;

  protected boolean StartScrollToBottom = false;

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initData();
  }

  public abstract WebView createWebview();

  public abstract void initData();

  @Override @Nullable
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_webview, container, false);
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    initView(view);
  }

  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    initWebview();
    // Adds the view to mRlContainer, which onViewCreated set earlier; createWebview must have
    // returned a non-null view, since this and later steps use it.
    initWebviewSettings();
    beforeWebviewLoadUrl();
    loadUrl();
    afterWebviewInit();
  }

  private void initView(View view) {
    // The adjust-resize mode set below shrinks the content when the keyboard opens, which is the
    // height drop that ScrollToBottomListener reacts to.
    getActivity().getWindow().setFormat(PixelFormat.TRANSLUCENT);
    //use softinput which don't cover the the body of window when softkeypad popups
    getActivity().getWindow()
        .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
            | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    mLlLoading = (LinearLayout) view.findViewById(R.id.mLlLoading);
    mRlContainer = (RelativeLayout) view.findViewById(R.id.mRlContent);
    mIvLoading = (ImageView) view.findViewById(R.id.mIvLoading);

    ImageLoader.loadResourceWithCallback(TencentVideo.getApplicationContext(),
        mIvLoading,
        R.drawable.ic_bikan_loading,
        R.drawable.ic_bikan_loading,
        null);
  }

  private void initWebview() {
    mWebview = createWebview();
    if (StartScrollToBottom) {
      // The constructor registers the listener on the view tree observer, so no reference needs to
      // be kept.
      ScrollToBottomListener scrollToBottomListener = new ScrollToBottomListener(mWebview);
    }
  }

  private void initWebviewSettings() {
    WebviewHelper
        .configureSettings(TencentVideo.getApplicationContext(), mWebview, "", true);
    // Removes the script interface of this name from the page's JavaScript scope before any url is
    // loaded.
    mWebview.removeJavascriptInterface("searchBoxJavaBridge_");
    mWebview.setHorizontalScrollBarEnabled(false);
    mWebview.setVerticalScrollBarEnabled(false);
    mWebview.requestFocus();
    LinearLayout.LayoutParams layoutParams =
        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);
    // Index 0 puts the WebView first in drawing order, beneath any children already in the
    // container.
    mRlContainer.addView(mWebview, 0, layoutParams);
  }

  /** 网页加载前需要做的工作。 */
  protected void beforeWebviewLoadUrl() {
  }

  /** 开启后，webview高度变小时滚动到网页底部 */
  public void AutoScrollToBottom() {
    this.StartScrollToBottom = true;
  }

  public abstract void loadUrl();

  /** 加载url后的一些工作。 */
  protected void afterWebviewInit() {

  }

  public static class ScrollToBottomListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private WebView webView;
    /**
     * Heights from the previous layout pass; both start at 0, so the first pass only records
     * values.
     */
    int lastHitHeight = 0;
    int lastVisibleHeight = 0;

    public ScrollToBottomListener(WebView webView) {
      this.webView = webView;
      webView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override public void onGlobalLayout() {
      Rect currentVisibleRect = new Rect();
      Rect currentHitRect = new Rect();
      webView.getWindowVisibleDisplayFrame(currentVisibleRect);
      webView.getHitRect(currentHitRect);
      int hitHeight = currentHitRect.bottom - currentHitRect.top;
      int visibleHeight = currentVisibleRect.bottom - currentVisibleRect.top;

      // Scrolls only when the hit height shrinks, for example from 1600 to 900 as the keyboard
      // opens; growing back to 1600 only updates the stored heights. The script uses the page's $
      // function to read the body height and runs after 100 ms.
      if (hitHeight != lastHitHeight
          || lastVisibleHeight != visibleHeight) {
        if (hitHeight < lastHitHeight) {
          String delayedFunction = "javascript: setTimeout("
              + "function() {"
              + "document.body.scrollTop = $(document.body).height();"
              + "}"
              + ", 100)";
          webView.loadUrl(delayedFunction);
          LogUtil.info("webview", "function() {document.body.scrollTop = $(document.body).height();"
              + "}");
        }
        lastHitHeight = hitHeight;
        lastVisibleHeight = visibleHeight;
      }
    }
  }
}
