/*
 * Builds a javascript: URL that waits 1000 ms and then looks for the first video element inside
 * the frame named player. If it finds one, it starts playback and reports progress, the end of
 * play and errors through window.txent. If there is no video, it calls playError with an empty
 * string.
 */
package com.tencent.txentertainment.webview.common.playscript;

public class AcfunPlayScript implements PlayScript {
    @Override
    public String getScript() {
        String scrpt = "function() {"
                + " var videoTag = window.frames['player'].contentDocument.getElementsByTagName('video')[0]; "
                + "if (videoTag == undefined) {"
                + "window.txent.playError('');"
                + "} else {"
                + "videoTag.play('acfun');"
                + "videoTag.addEventListener('timeupdate', function() { window.txent.startPlay(videoTag.src); }, true); "
                + "videoTag.addEventListener('ended', function() { window.txent.endPlay(); });"
                + "videoTag.addEventListener('error', function(event) { window.txent.playError(event.type); })"
                + "};"
                + "}";
        return "javascript: setTimeout(" + scrpt + ", 1000)";
    }
}
