/*
 * Returns a javascript: URL that plays the page's first video element at once and does nothing if
 * there is none.
 */
package com.tencent.txentertainment.webview.common.playscript;

public class HtmlVideoPlayScript implements PlayScript {
    @Override
    public String getScript() {
        String scrpt = "javascript:var videoTag = document.getElementsByTagName('video')[0];";
        scrpt += "if (videoTag) {";
        scrpt += "videoTag.play()";
        scrpt += "}";
        return scrpt;
    }
}
