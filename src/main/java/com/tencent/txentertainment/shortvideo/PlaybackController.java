/*
 * Base class with empty callbacks, so a player user subclasses it and overrides only the events it
 * needs, as VideoFullScreenActivity does for back.
 */
package com.tencent.txentertainment.shortvideo;

/**
 * TXPlayer 的控制回调：全屏、返回、分享、播放状态；页面按需重写
 */
public class PlaybackController {

    /**
     * 点击全屏
     */
    public void onFullScreenClick() {
    }

    /**
     * 点击返回，screenState 为点击时的屏幕状态（全屏时为 18）
     */
    public void onBackClick(int screenState) {
    }

    public void onShareClick() {
    }

    /**
     * 开始播放时回调视频id和时长（秒）
     */
    public void onPlayDuration(String svideo_id, long duration) {
    }

    public void onPlayStarted() {
    }

    public void onPlayPaused() {
    }
}
