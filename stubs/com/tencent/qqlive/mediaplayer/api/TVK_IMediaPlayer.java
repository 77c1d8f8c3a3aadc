// Stand-in for the Tencent Video SDK's TVK_IMediaPlayer: the player calls and listener types the app uses.
package com.tencent.qqlive.mediaplayer.api;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Declares the player calls the app uses (open, playback control, position, size and mute queries)
 * and one setter for each listener interface nested below.
 */
public interface TVK_IMediaPlayer {

    void openMediaPlayerByUrl(Context context, String url, long startPositionMs, long skipEndMs);

    void start();

    void pause();

    void stop();

    void release();

    void seekTo(int positionMs);

    boolean isPlaying();

    boolean isPlayingAD();

    long getDuration();

    long getCurrentPostion();

    int getVideoHeight();

    boolean getOutputMute();

    boolean setOutputMute(boolean mute);

    void setOnVideoPreparedListener(OnVideoPreparedListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnPreAdListener(OnPreAdListener listener);

    void setOnAdClickedListener(OnAdClickedListener listener);

    void setOnInfoListener(OnInfoListener listener);

    void setOnCaptureImageListener(OnCaptureImageListener listener);

    void setOnVideoOutputFrameListener(OnVideoOutputFrameListener listener);

    interface OnVideoPreparedListener {
        void onVideoPrepared(TVK_IMediaPlayer player);
    }

    interface OnCompletionListener {
        void onCompletion(TVK_IMediaPlayer player);
    }

    interface OnErrorListener {
        boolean onError(TVK_IMediaPlayer player, int model, int what, int extra, String detailInfo, Object info);
    }

    interface OnPreAdListener {
        void onPreAdPreparing(TVK_IMediaPlayer player);

        void onPreAdPrepared(TVK_IMediaPlayer player, long adDuration);
    }

    interface OnAdClickedListener {
        void onAdSkipClick(TVK_IMediaPlayer player, boolean isNatureSkip);

        void onAdReturnClick(TVK_IMediaPlayer player);

        void onAdFullScreenClick(TVK_IMediaPlayer player);

        void onAdExitFullScreenClick(TVK_IMediaPlayer player);

        void onAdWarnerTipClick(TVK_IMediaPlayer player);

        void onLandingViewClosed(TVK_IMediaPlayer player);
    }

    interface OnInfoListener {
        boolean onInfo(TVK_IMediaPlayer player, int what, Object extra);
    }

    interface OnCaptureImageListener {
        void onCaptureImageSucceed(TVK_IMediaPlayer player, int id, int width, int height, Bitmap bitmap);

        void onCaptureImageFailed(TVK_IMediaPlayer player, int id, int errCode);
    }

    interface OnVideoOutputFrameListener {
        void OnVideoOutputFrame(byte[] data, int width, int height, int rotation, int format);
    }
}
