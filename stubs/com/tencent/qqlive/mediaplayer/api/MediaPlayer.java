// Stand-in for the Tencent Video SDK's media player (device and renderer): decodes nothing. It keeps
// the player's state (opened, prepared, playing, paused, stopped), the play position as time played,
// the mute switch, and calls the app's prepared and error listeners on the main thread. Without
// media read, the duration and video size are unknown (0, the view's height), and no ads, info
// events, captures or frames occur.
package com.tencent.qqlive.mediaplayer.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import com.tencent.qqlive.mediaplayer.view.IVideoViewBase;

/**
 * Tracks the player's state through the IDLE to STOPPED constants without decoding anything.
 * openMediaPlayerByUrl sets OPENED and posts onOpened to the main thread. onOpened then moves to
 * PREPARED, or to STOPPED for an empty url, and calls the matching listener outside the lock; it
 * does nothing if stop or release ran first. While PLAYING, the position is positionMs plus the
 * time since playStartedAt: for example, starting at 5000 ms and asking 2000 ms later gives 7000.
 * State fields are read and written under the object's lock.
 */
class MediaPlayer implements TVK_IMediaPlayer {
    private static final int IDLE = 0, OPENED = 1, PREPARED = 2, PLAYING = 3, PAUSED = 4, STOPPED = 5;
    /** 错误模块：打开地址失败 */
    private static final int ERROR_MODEL_OPEN = 1;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final IVideoViewBase videoView;
    private int state = IDLE;
    /** 暂停/停住时的位置；播放中为起播点，加上 playStartedAt 之后走过的时间 */
    private long positionMs;
    private long playStartedAt;
    private boolean outputMute;
    private OnVideoPreparedListener preparedListener;
    private OnErrorListener errorListener;

    MediaPlayer(IVideoViewBase videoView) {
        this.videoView = videoView;
    }

    @Override
    public synchronized void openMediaPlayerByUrl(Context context, final String url, long startPositionMs, long skipEndMs) {
        state = OPENED;
        positionMs = Math.max(0, startPositionMs);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                onOpened(url);
            }
        });
    }

    private void onOpened(String url) {
        OnVideoPreparedListener prepared;
        OnErrorListener error;
        boolean ok = !TextUtils.isEmpty(url);
        synchronized (this) {
            if (state != OPENED) {
                return;   // 已 stop/release
            }
            state = ok ? PREPARED : STOPPED;
            prepared = preparedListener;
            error = errorListener;
        }
        if (ok && prepared != null) {
            prepared.onVideoPrepared(this);
        } else if (!ok && error != null) {
            error.onError(this, ERROR_MODEL_OPEN, 0, 0, "no url", null);
        }
    }

    @Override
    public synchronized void start() {
        if (state == PREPARED || state == PAUSED) {
            state = PLAYING;
            playStartedAt = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public synchronized void pause() {
        if (state == PLAYING) {
            positionMs = getCurrentPostion();
            state = PAUSED;
        }
    }

    @Override
    public synchronized void stop() {
        state = STOPPED;
        positionMs = 0;
    }

    @Override
    public synchronized void release() {
        stop();
        state = IDLE;
        preparedListener = null;
        errorListener = null;
    }

    @Override
    public synchronized void seekTo(int positionMs) {
        this.positionMs = Math.max(0, positionMs);
        playStartedAt = SystemClock.elapsedRealtime();
    }

    @Override
    public synchronized boolean isPlaying() {
        return state == PLAYING;
    }

    @Override
    public boolean isPlayingAD() {
        return false;
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public synchronized long getCurrentPostion() {
        if (state == PLAYING) {
            return positionMs + SystemClock.elapsedRealtime() - playStartedAt;
        }
        return positionMs;
    }

    @Override
    public int getVideoHeight() {
        return ((View) videoView).getHeight();
    }

    @Override
    public synchronized boolean getOutputMute() {
        return outputMute;
    }

    @Override
    public synchronized boolean setOutputMute(boolean mute) {
        outputMute = mute;
        return true;
    }

    @Override
    public synchronized void setOnVideoPreparedListener(OnVideoPreparedListener listener) {
        preparedListener = listener;
    }

    @Override
    public synchronized void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        // 时长未知，不会播完
    }

    @Override
    public void setOnPreAdListener(OnPreAdListener listener) {
        // 没有贴片广告
    }

    @Override
    public void setOnAdClickedListener(OnAdClickedListener listener) {
        // 没有贴片广告
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        // 不缓冲，没有 info 事件
    }

    @Override
    public void setOnCaptureImageListener(OnCaptureImageListener listener) {
        // 不解码，没有截图
    }

    @Override
    public void setOnVideoOutputFrameListener(OnVideoOutputFrameListener listener) {
        // 不解码，没有输出帧
    }
}
