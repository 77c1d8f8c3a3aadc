/*
 * Picks the play script for a page URL by testing site keywords in a fixed order, and the first
 * match wins. A URL that matches none of them falls back to VideoTagPlayScript, which plays the
 * page's first video element.
 */
package com.tencent.txentertainment.webview.common.playscript;

import com.tencent.txentertainment.webview.WebviewHelper;

/**
 * func : 根据链接选择对应站点的自动播放js
 */

public class PlayScriptFactory {
    public static PlayScript forUrl(String url) {
        if (WebviewHelper.isSiteMatch(url, "bilibili")) {
            return new BilibiliPlayScript();
        } else if (WebviewHelper.isSiteMatch(url, "tv.sohu")) {
            return new SohuPlayScript();
        } else if (WebviewHelper.isSiteMatch(url, "youku")) {
            return new YoukuPlayScript();
        } else if (WebviewHelper.isSiteMatch(url, "tudou")) {
            return new TudouPlayScript();
        } else if (WebviewHelper.isSiteMatch(url, "pptv")) {
            return new PptvPlayScript();
        } else {
            return new VideoTagPlayScript();
        }
    }
}
