/*
 * Returns a javascript: URL that clicks the first element with class x-cover-playbtn 500 ms after
 * it runs.
 */
package com.tencent.txentertainment.webview.common.playscript;

public class SohuPlayScript implements PlayScript {
    @Override
    public String getScript() {
        String scrpt = "function() {"
                + "document.getElementsByClassName('x-cover-playbtn')[0].click();";
        scrpt += ";}";
        return "javascript: setTimeout("+ scrpt + ", 500)";
    }
}
