// Stand-in for the X5 SDK's SslErrorHandler: wraps the system WebView's handler.
package com.tencent.smtt.export.external.interfaces;

public class SslErrorHandler {
    private final android.webkit.SslErrorHandler handler;

    public SslErrorHandler(android.webkit.SslErrorHandler handler) {
        this.handler = handler;
    }

    /** 取消这次加载。 */
    public void cancel() {
        handler.cancel();
    }
}
