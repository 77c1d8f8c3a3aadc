/*
 * Contract for classes that return a page script which starts video playback.
 */
package com.tencent.txentertainment.webview.common.playscript;

/**
 * func : 具体的自动播放js
 */

public interface PlayScript {
    String getScript();
}
