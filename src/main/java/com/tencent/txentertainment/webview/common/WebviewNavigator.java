/*
 * Callbacks for setting the page title and going back; ProgressChromeClient calls setTitle.
 */
package com.tencent.txentertainment.webview.common;

public interface WebviewNavigator {

  void setTitle(String title);

  void goBack();
}
