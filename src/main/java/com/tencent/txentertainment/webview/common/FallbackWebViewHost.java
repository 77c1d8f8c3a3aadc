/*
 * Supplies a fallback web view host that always hands out a new BaiduPanWebviewHandler as the URL
 * controller and does nothing on prepare. On release it decides how to leave the page. For a Baidu
 * Pan link it skips web history and asks the navigator to go back. For any other link it first
 * tries one step back inside the WebView, and uses the navigator only when that step is not
 * possible.
 */
package com.tencent.txentertainment.webview.common;

import android.app.Activity;

import com.tencent.smtt.sdk.WebView;
import com.tencent.txentertainment.webview.BaiduPanWebviewHandler;
import com.tencent.txentertainment.webview.WebViewController;
import com.tencent.txentertainment.webview.WebviewHelper;

public class FallbackWebViewHost implements WebviewHost {

    private WebviewNavigator backHandler;
    private String url;
    private WebView webView;

    public FallbackWebViewHost() {}

    public FallbackWebViewHost(String url, WebView wv, WebviewNavigator backHandler) {
        this.url = url;
        webView = wv;
        this.backHandler = backHandler;
    }

    @Override
    public WebViewController createUrlHandler(Activity context) {
        return new BaiduPanWebviewHandler();
    }

    @Override
    public void prepare() {

    }

    @Override
    public void release() {
        if (WebviewHelper.isBaiduPanLink(url)) {
            if (backHandler != null) {
                backHandler.goBack();
            }
            return;
        }
        if (!WebviewHelper.goBackIfPossible(webView)) {
            if (backHandler != null) {
                backHandler.goBack();
            }
        }
    }
}
