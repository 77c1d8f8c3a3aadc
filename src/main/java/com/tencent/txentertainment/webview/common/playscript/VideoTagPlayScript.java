/*
 * Returns a javascript: URL that waits 500 ms and plays the page's first video element, or calls
 * window.txent.playError('') if the page has none.
 */
package com.tencent.txentertainment.webview.common.playscript;

public class VideoTagPlayScript implements PlayScript {
    @Override
    public String getScript() {
        String scrpt = "function() {"
                + " var videoTag = document.getElementsByTagName('video')[0]; "
                + "if (videoTag == undefined) {"
                + "window.txent.playError('');"
                + "} else {"
                + "videoTag.play();"
                + "}";
        scrpt += ";}";
        return "javascript: setTimeout("+ scrpt + ", 500)";
    }
}
