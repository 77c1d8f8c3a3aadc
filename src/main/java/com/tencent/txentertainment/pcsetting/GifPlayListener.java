/*
 * Restarts the loading activity's gifView each time it reports a finished play, and stops once the
 * activity is finishing, so the animation loops while the page stays open.
 */
package com.tencent.txentertainment.pcsetting;

import com.tencent.view.GifView;

/**
 * 加载动画播完一遍时，页面还在就再播一遍，直到 LoadCallback 切到主页。
 */
public class GifPlayListener implements GifView.PlayListener {
    private final LoadingActivity activity;

    public GifPlayListener(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlayEnd() {
        if (!activity.isFinishing()) {
            activity.gifView.play();
        }
    }
}
