/*
 * Returns a javascript: URL that waits 500 ms and clicks the first element that has both classes
 * x-video-play-ico and x-iconmode-new.
 */
package com.tencent.txentertainment.webview.common.playscript;

public class YoukuPlayScript implements PlayScript {
    @Override
    public String getScript() {
        String scrpt = "function() {"
                + "document.getElementsByClassName('x-video-play-ico x-iconmode-new')[0].click();";
        scrpt += ";}";
        return "javascript: setTimeout("+ scrpt + ", 500)";
    }
}
