/*
 * Contract for a web view owner: prepare it, release it, and create the WebViewController for an
 * activity.
 */
package com.tencent.txentertainment.webview.common;

import android.app.Activity;

import com.tencent.txentertainment.webview.WebViewController;

public interface WebviewHost {
  void prepare();

  void release();

  WebViewController createUrlHandler(Activity activity);
}
