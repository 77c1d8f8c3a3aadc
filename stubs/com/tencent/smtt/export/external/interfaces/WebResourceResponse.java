// Stand-in for the X5 SDK's WebResourceResponse: is the system WebView's response, so a client's
// answer to shouldInterceptRequest is handed on to android.webkit unchanged.
package com.tencent.smtt.export.external.interfaces;

import android.text.TextUtils;

import java.io.InputStream;

public class WebResourceResponse extends android.webkit.WebResourceResponse {

    public WebResourceResponse(String mimeType, String encoding, InputStream data) {
        super(mimeType, encoding, data);
    }

    /** 包装系统 WebView 的响应（onReceivedHttpError）。 */
    public WebResourceResponse(android.webkit.WebResourceResponse response) {
        super(response.getMimeType(), response.getEncoding(), response.getData());
        if (!TextUtils.isEmpty(response.getReasonPhrase())) {
            setStatusCodeAndReasonPhrase(response.getStatusCode(), response.getReasonPhrase());
        }
        setResponseHeaders(response.getResponseHeaders());
    }
}
