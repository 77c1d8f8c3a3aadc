/*
 * Returns a javascript: URL that clicks the first element with class p-video-button 500 ms after
 * it runs.
 */
package com.tencent.txentertainment.webview.common.playscript;

public class PptvPlayScript implements PlayScript {
    @Override
    public String getScript() {
        String scrpt = "function() {"
                + "document.getElementsByClassName('p-video-button')[0].click();";
        scrpt += ";}";
        return "javascript: setTimeout("+ scrpt + ", 500)";
    }
}
