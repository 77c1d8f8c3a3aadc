/*
 * Returns a javascript: URL that clicks the first element with class td-h5__player__button 500 ms
 * after it runs.
 */
package com.tencent.txentertainment.webview.common.playscript;

public class TudouPlayScript implements PlayScript {
    @Override
    public String getScript() {
        String scrpt = "function() {"
                + "document.getElementsByClassName('td-h5__player__button')[0].click();";
        scrpt += ";}";
        return "javascript: setTimeout("+ scrpt + ", 500)";
    }
}
