// Stand-in for the Tencent Video SDK's TVK_SDKMgr: initSdk keeps the application context, and the
// proxy factory makes plain render views and the decoder-less MediaPlayer stand-in.
package com.tencent.qqlive.mediaplayer.api;

import android.content.Context;

import com.tencent.qqlive.mediaplayer.config.TencentVideo;
import com.tencent.qqlive.mediaplayer.view.IVideoViewBase;
import com.tencent.qqlive.mediaplayer.view.VideoView;

public class TVK_SDKMgr {
    private static final TVK_IProxyFactory PROXY_FACTORY = new TVK_IProxyFactory() {
        @Override
        public IVideoViewBase createVideoView(Context context) {
            return new VideoView(context);
        }

        @Override
        public IVideoViewBase createVideoView_Scroll(Context context) {
            return new VideoView(context);
        }

        @Override
        public TVK_IMediaPlayer createMediaPlayer(Context context, IVideoViewBase videoView) {
            return new MediaPlayer(videoView);
        }
    };

    public static void initSdk(Context context, String appKey, String extra) {
        TencentVideo.setApplicationContext(context);
    }

    public static TVK_IProxyFactory getProxyFactory() {
        return PROXY_FACTORY;
    }
}
