/*
 * Builds a javascript: URL that waits 500 ms and then clicks the first element with the classes
 * player-icon and icon-preview. It then plays the page's first video and reports through
 * window.txent, or calls playError('') if the page has no video.
 */
package com.tencent.txentertainment.webview.common.playscript;

public class BilibiliPlayScript implements PlayScript {
    @Override
    public String getScript() {
        String scrpt = "function() {"
                + "document.getElementsByClassName('player-icon icon-preview')[0].click();"
                + " var videoTag = document.getElementsByTagName('video')[0]; "
                + "if (videoTag == undefined) {"
                + "window.txent.playError('');"
                + "} else {"
                + "videoTag.play();"
                + "videoTag.addEventListener('timeupdate', function() { window.txent.startPlay('bilibili'); }, true); "
                + "videoTag.addEventListener('ended', function() { window.txent.endPlay(); });"
                + "videoTag.addEventListener('error', function(event) { window.txent.playError(event.type); })}";
        // Closes the function body. The string before it already closed the else block.
        scrpt += ";}";
        return "javascript: setTimeout("+ scrpt + ", 500)";
    }
}
