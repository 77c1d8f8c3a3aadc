package com.tencent.txentertainment.webview.sniff;

/**
 * 嗅探脚本通过 JsBridge 传来的请求参数（json: {"url": "..."}）
 */
public class Request {

    private String url;

    public String getUrl() {
        return url;
    }
}
