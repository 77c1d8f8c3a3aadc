// Stand-in for the X5 SDK's WebChromeClient: the callbacks the app overrides. WebView.setWebChromeClient
// hands the system WebView's calls on to them.
package com.tencent.smtt.sdk;

public class WebChromeClient {

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }
}
