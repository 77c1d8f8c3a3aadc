/*
 * Custom inline video player view built on the GSY standard player, with its own controller layout
 * and a single entry point, playVideo. That method releases any previous playback, hides the
 * caller's play button, sets up the URL and either starts playback or first shows a mobile-data
 * warning dialog. Once the stream is prepared, onPrepared places this view into the stored
 * container, and release removes it again and restores the hidden button. Aspect, rotation and
 * mirror controls cycle index fields and reapply them to the texture view whenever the surface is
 * recreated or resized, or when playback returns from fullscreen. A timer task hides the start
 * button shortly after the controls appear.
 */
package com.tencent.txentertainment.uicomponent.mediaplayer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.tencent.app.BaseActivity;
import com.tencent.statistics.StatisticsReporter;
import com.tencent.text.IconFontTextView;
import com.tencent.utils.StringUtils;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportHelper;
import com.tencent.utils.DialogUtils;
import com.tencent.utils.NetworkUtils2;
import com.tencent.utils.ViewUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;
import java.util.TimerTask;

/**
 * 播放普通视频只需调用playVideo()即可<br>
 *
 * @see #playVideo(View, String, ViewGroup)
 * @see #showSmallVideo(Point, boolean, boolean)
 */
public class BKVideoPlayer extends StandardGSYVideoPlayer {

    /**
     * Cycles 0→1→2→3→4→0 on each tap of the scale control; applyShowType maps each value to a
     * label and a global show type.
     */
    private int aspectIndex = 0;
    /**
     * Cycles 0→1→2→0: no flip, left-right flip, top-bottom flip, applied by applyMirrorTransform.
     */
    private int mirrorIndex = 0;
    /**
     * Only copied from the fullscreen player in resolveNormalVideoShow; nothing in this class
     * reads it otherwise.
     */
    private int stateIndex = 0;

    private Map<String, String> headData;
    private File cachePath;
    /**
     * Replay layout is shown on completion, and the error layout on a play error; changeUiToNormal
     * hides both.
     */
    private LinearLayout netErrorLayout,replayLayout;
    private TextView retryButton;
    public boolean mEnableQuitAndFinishCurrentActivity;
    public Handler mHandler;
    private IconFontTextView shareButton;
    private ImageView replayImage;
    /**
     * Button hidden by playVideo and made visible again by release, so the caller's play button
     * reappears whenever playback is torn down.
     */
    private View lastPlayBtn;
    /**
     * View group that onPrepared clears and fills with this player; null means the player is never
     * attached automatically.
     */
    private ViewGroup container;
    private boolean muted;
    private boolean loopEnabled;
    private boolean hideKeyEnabled;
    /**
     * Set when the buffering UI is shown and cleared on every other UI state change, so a tap on
     * the surface does not bring back the start button mid-buffer.
     */
    private boolean needLockFull;
    private boolean bufferingShowing;
    /**
     * 多长时间后隐藏开始按钮
     */
    private long dismissDelay = 1000;
    /**
     * Extra timer task scheduled beside the base class dismiss timer; it is kept so
     * cancelDismissControlViewTimer can cancel it.
     */
    private DismissControlTask dismissTask;
    private boolean needShowWifiTip;
    private boolean muteAfterPrepare,muteOnQuit;
    private ShareClickListener shareListener;
    /**
     * startFullscreenOnToggle makes a tap on the surface open fullscreen instead of toggling the
     * controls; backButtonOnly keeps the back button visible in every UI state.
     */
    private boolean smallVideoShowing,backButtonOnly,startFullscreenOnToggle;
    private ImageView muteButton;
    private TextView bufferText;
    private String trackEventName;
    /**
     * Shown instead of a speed value when the measured network speed is 0.
     */
    private final String bufferingHint = "有点慢哦~正在努力加载";
    private long startTime;
    private boolean finishOnError;
    private TextView moreScaleText,rotateText,transformText;

    public BKVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public BKVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BKVideoPlayer(Context context) {
        super(context);
    }

    /**
     * Builds the callback that createPlayer installs. Its fields are those of the player that
     * built it, so the share button and flags it touches belong to that instance. Only fullscreen
     * enter/quit and play error carry behaviour; every other callback is empty.
     */
    public VideoAllCallBack getDefaultVideoCallBack(){
        return new VideoAllCallBack() {
            @Override
            public void onPrepared(String url, Object... objects) {
            }

            @Override
            public void onClickStartIcon(String url, Object... objects) {

            }

            @Override
            public void onClickStartError(String url, Object... objects) {

            }

            @Override
            public void onClickStop(String url, Object... objects) {

            }

            @Override
            public void onClickStopFullscreen(String url, Object... objects) {

            }

            @Override
            public void onClickResume(String url, Object... objects) {

            }

            @Override
            public void onClickResumeFullscreen(String url, Object... objects) {

            }

            @Override
            public void onClickSeekbar(String url, Object... objects) {

            }

            @Override
            public void onClickSeekbarFullscreen(String url, Object... objects) {

            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {
                // The share button is shown in fullscreen only when a share listener was
                // registered; re-running setStateAndUi refreshes the controls for the state
                // carried into fullscreen.
                if (shareListener != null)
                    shareButton.setVisibility(View.VISIBLE);
                setStateAndUi(mCurrentState);
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                // When fullscreen is closed, muteOnQuit mutes sound for the inline player; with
                // finish enabled, playback is released and the activity in the foreground is
                // closed as well.
                if (muteOnQuit)
                    setIsMute(true);
                if (mEnableQuitAndFinishCurrentActivity) {
                    BKVideoPlayer.this.release();
                    BaseActivity.getOnResumeActivity().finish();
                }
            }

            @Override
            public void onQuitSmallWidget(String url, Object... objects) {

            }

            @Override
            public void onEnterSmallWidget(String url, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekVolume(String url, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekPosition(String url, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekLight(String url, Object... objects) {

            }

            @Override
            public void onPlayError(String url, Object... objects) {
                // Closing the activity needs three conditions together: fullscreen, finishOnError
                // set, and a resumed activity present; otherwise the retry layout and top bar are
                // shown in place.
                if (isIfCurrentIsFullscreen() && finishOnError
                        && BaseActivity.getOnResumeActivity() != null) {
                    Toast.makeText(mContext, "视频播放错误", Toast.LENGTH_SHORT).show();
                    BKVideoPlayer.this.release();
                    BaseActivity.getOnResumeActivity().finish();
                } else {
                    netErrorLayout.setVisibility(VISIBLE);
                    mTopContainer.setVisibility(VISIBLE);
                }
            }

            @Override
            public void onClickStartThumb(String url, Object... objects) {

            }

            @Override
            public void onClickBlank(String url, Object... objects) {

            }

            @Override
            public void onClickBlankFullscreen(String url, Object... objects) {

            }
        };
    }


    @Override
    protected void init(Context context) {
        // The base init inflates getLayoutId's layout, so the view lookups in initViews only work
        // after it.
        super.init(context);
        initViews();
    }

    private void initViews() {
        // Main-looper handler, used to post the delayed mute from playVideo.
        mHandler = new Handler(Looper.getMainLooper());

        // Option list goes to the GSYVideoManager singleton, so every player in the process gets
        // these options, not just this one.
        GSYVideoManager.instance().setOptionModelList(getDefaultModels());
        Debuger.disable();
        moreScaleText = (TextView)findViewById(R.id.moreScale);
        rotateText = (TextView)findViewById(R.id.change_rotate);
        transformText = (TextView)findViewById(R.id.change_transform);
        replayLayout = (LinearLayout)findViewById(R.id.layout_replay);
        netErrorLayout = (LinearLayout)findViewById(R.id.ll_net_error);
        retryButton = (TextView)findViewById(R.id.btn_retry);
        shareButton = (IconFontTextView) findViewById(R.id.ic_share);
        replayImage = (ImageView)findViewById(R.id.replay);
        bufferText = (TextView)findViewById(R.id.bufferText);
        muteButton = (ImageView)findViewById(R.id.iv_mute);
        muteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles against the muted field, which setIsMute keeps in sync with the icon.
                setIsMute(!muted);
            }
        });
        OnClickListener listener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replay and retry share one listener that restarts playback from the start, which
                // also begins a new statistics event.
                startPlayLogic();
            }
        };
        replayImage.setOnClickListener(listener);
        retryButton.setOnClickListener(listener);
        shareButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareListener != null)
                    shareListener.onShareClick(v);
            }
        });
        moreScaleText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scale, rotate and mirror taps are ignored until playback has started once,
                // because the texture view and its size exist only then.
                if (mHadPlay) {
                    if (aspectIndex == 0) {
                        aspectIndex = 1;
                    } else if (aspectIndex == 1) {
                        aspectIndex = 2;
                    } else if (aspectIndex == 2) {
                        aspectIndex = 3;
                    } else if (aspectIndex == 3) {
                        aspectIndex = 4;
                    } else if (aspectIndex == 4) {
                        aspectIndex = 0;
                    }
                    applyShowType();
                }
            }
        });
        rotateText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mHadPlay) {
                    // Rotation steps 90° from the base mRotate and wraps after three steps: with
                    // mRotate 0 it goes 0→90→180→270, and at 270 the difference equals 270 so it
                    // resets to 0.
                    if (mTextureView.getRotation() - mRotate == 270)
                    {
                        mTextureView.setRotation(mRotate);
                        mTextureView.requestLayout();
                    }
                    else
                        {
                        mTextureView.setRotation(mTextureView.getRotation() + 90f);
                        mTextureView.requestLayout();
                    }
                }
            }
        });

        transformText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mHadPlay) {
                    if (mirrorIndex == 0) {
                        mirrorIndex = 1;
                    } else if (mirrorIndex == 1) {
                        mirrorIndex = 2;
                    } else if (mirrorIndex == 2) {
                        mirrorIndex = 0;
                    }
                    applyMirrorTransform();
                }
            }
        });

    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        // On natural completion the replay layout takes the place of the bottom bar and start
        // button.
        replayLayout.setVisibility(VISIBLE);
        mBottomContainer.setVisibility(GONE);
        mStartButton.setVisibility(GONE);
    }

    @Override
    protected void changeUiToNormal() {
        // Clears the replay and error overlays before the base class restores its normal-state UI,
        // so a fresh start shows neither.
        replayLayout.setVisibility(GONE);
        netErrorLayout.setVisibility(GONE);
        super.changeUiToNormal();
    }

    @Override
    protected void updateStartImage() {
        super.updateStartImage();
        // In the error state the start button is hidden because the error layout's retry button
        // takes its place.
        mStartButton.setVisibility(mCurrentState == CURRENT_STATE_ERROR ? GONE : VISIBLE);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        super.onSurfaceTextureSizeChanged(surface, width, height);
        // Mirror pivots are based on the texture view's width and height, so the matrix must be
        // rebuilt after a size change.
        applyMirrorTransform();
    }

    @Override
    protected void onClickUiToggle() {
        if (startFullscreenOnToggle) {
            // With startFullscreenOnToggle, a tap opens fullscreen and the normal show/hide of
            // controls is skipped.
            startWindowFullscreen(mContext, false, true);
        } else {
            super.onClickUiToggle();
            // Shown controls refresh the start icon; while buffering or preparing it is then
            // forced hidden again.
            if (mBottomContainer.getVisibility() == VISIBLE)
                updateStartImage();
            if (bufferingShowing || mCurrentState == CURRENT_STATE_PREPAREING) {
                mStartButton.setVisibility(GONE);
            }
        }
    }

    /**
     * Replaces the texture view's matrix rather than combining with it. Each case scales about the
     * centre: for a 400 px wide view, case 1 flips x about pivot 200, so pixel 0 maps to 400. Case
     * 2 flips y about half the height. Case 0 restores the identity. The label is updated to
     * match.
     */
    protected void applyMirrorTransform() {
        switch (mirrorIndex) {
            case 0:
                Matrix matrix1 = new Matrix();
                matrix1.setScale(1, 1, this.mTextureView.getWidth() / 2, 0);
                mTextureView.setTransform(matrix1);
                transformText.setText("旋转镜像");
                mTextureView.invalidate();
                break;
            case 1:
                Matrix matrix2 = new Matrix();
                matrix2.setScale(-1, 1, this.mTextureView.getWidth() / 2, 0);
                mTextureView.setTransform(matrix2);
                transformText.setText("左右镜像");
                mTextureView.invalidate();
                break;
            case 2:
                Matrix matrix3 = new Matrix();
                matrix3.setScale(1, -1, 0, this.mTextureView.getHeight() / 2);
                mTextureView.setTransform(matrix3);
                transformText.setText("上下镜像");
                mTextureView.invalidate();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        // 定制布局
        return R.layout.view_bk_video_contoller;
    }


    @Override
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        // The fullscreen player is a separate instance; copying its indices back keeps the user's
        // scale and mirror choices when returning to inline. The cast assumes that instance is a
        // BKVideoPlayer.
        super.resolveNormalVideoShow(oldF,vp,gsyVideoPlayer);
        if (gsyVideoPlayer!=null) {
            BKVideoPlayer bkVideoPlayer = (BKVideoPlayer) gsyVideoPlayer;
            stateIndex = bkVideoPlayer.stateIndex;
            aspectIndex = bkVideoPlayer.aspectIndex;
            mirrorIndex = bkVideoPlayer.mirrorIndex;
            applyShowType();
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // A newly available surface starts without the rotation and mirror, so both are reapplied
        // from mRotate and mirrorIndex.
        super.onSurfaceTextureAvailable(surface, width, height);
        restoreRotation();
        applyMirrorTransform();
    }

    private void restoreRotation() {
        // Only after first play, matching the guard on the rotate control.
        if (mHadPlay)
        {
            mTextureView.setRotation(mRotate);
            mTextureView.requestLayout();
        }
    }

    /**
     * Writes a static show type on GSYVideoType, which is global, then re-lays out the texture
     * view so the new ratio takes effect. Values outside 0–4 leave the label and type unchanged
     * but still trigger the relayout.
     */
    private void applyShowType() {
        if (mHadPlay)
        {
            if (aspectIndex == 1) {
                moreScaleText.setText("16:9");
                GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_16_9);
            } else if (aspectIndex == 2) {
                moreScaleText.setText("4:3");
                GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_4_3);
            } else if (aspectIndex == 3) {
                moreScaleText.setText("全屏");
                GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL);
            } else if (aspectIndex == 4) {
                moreScaleText.setText("拉伸全屏");
                GSYVideoType.setShowType(-4);
            } else if (aspectIndex == 0) {
                moreScaleText.setText("默认比例");
                GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
            }
            changeTextureViewShowType();
            if (mTextureView != null)
                mTextureView.requestLayout();
        }
    }



    public void setIsMute(boolean isMute){
        // Mute state is set on the shared manager, so it affects whatever the manager is playing;
        // muted records it for the toggle button.
        GSYVideoManager.instance().setNeedMute(isMute);
        muteButton.setImageResource(isMute ? R.drawable.mute_on : R.drawable.mute_off);
        this.muted = isMute;
    }

    @Override
    protected void showProgressDialog(float deltaX, String seekTime, int seekTimePosition, String totalTime, int totalTimeDuration) {
        super.showProgressDialog(deltaX, seekTime, seekTimePosition, totalTime, totalTimeDuration);
        // A positive horizontal drag is a forward seek and gets the skip icon; zero or negative
        // gets the backward icon.
        if (deltaX>0)
            mDialogIcon.setBackgroundResource(R.drawable.skip_btn);
        else
            mDialogIcon.setBackgroundResource(R.drawable.video_backward_icon);

    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        // While playing, the start button stays hidden even though the base class shows it with
        // the controls.
        mStartButton.setVisibility(GONE);
    }

    @Override
    protected void startDismissControlViewTimer() {
        // Besides the base dismiss timer, this schedules a task after dismissDelay (1000 ms) that
        // hides only the start button.
        super.startDismissControlViewTimer();
        dismissTask = new DismissControlTask();
        mDismissControlViewTimer.schedule(dismissTask, dismissDelay);
    }

    @Override
    protected void cancelDismissControlViewTimer() {
        super.cancelDismissControlViewTimer();
        // Cancelling and nulling prevents a stale task from hiding the start button after the
        // controls were shown again.
        if (dismissTask != null) {
            dismissTask.cancel();
            dismissTask = null;
        }
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        // Flag is set before the base call so it is true while the buffering UI is applied;
        // resolveUIState clears it on the next state change.
        bufferingShowing = true;
        super.changeUiToPlayingBufferingShow();
    }

    @Override
    protected void resolveUIState(int state) {
        bufferingShowing = false;
        super.resolveUIState(state);
    }

    /**
     * 播放一个普通视频
     *
     * @param playBtn   点击时隐藏的按钮
     * @param videoURL  视频地址
     * @param container 播放容器
     */
    public void playVideo(View playBtn, String videoURL, ViewGroup container) {
        // Container and start time are stored before release, which only detaches this view and
        // does not clear them.
        this.container = container;
        startTime = System.currentTimeMillis();
        // Releasing first ends any earlier playback and its statistics event and restores the
        // previous play button before this one is hidden.
        release();
        // On an empty URL the method stops after the toast; the new play button stays visible and
        // nothing is set up.
        if (StringUtils.isEmpty(videoURL)) {
            Toast.makeText(mContext, "暂时无法获取播放地址", 0).show();
            return;
        }

        if (playBtn != null) {
            playBtn.setVisibility(View.GONE);
        }
        this.lastPlayBtn = playBtn;

        if (isSmallVideoShowing()) {
            resetSmallVideo();
        }

        setNeedShowWifiTip(true);
        // Uses the cache path, header map and title set beforehand through the setters; they must
        // be set before this call to apply.
        setUp(videoURL, false, cachePath, headData, mTitle);

        if (!TextUtils.isEmpty(mTitle))
            getTitleTextView().setText(mTitle);

        // The title view is hidden even when a title was written into it.
        getTitleTextView().setVisibility(View.GONE);

        // Overrides the fullscreen button set up by the base class, each time a video is played.
        getFullscreenButton().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startWindowFullscreen(mContext, false, true);
            }
        });

        // 非WIFI网络下先弹出流量提示
        if (!NetworkUtils2.isWifiConnected(mContext)) {
            // Off Wi-Fi, playback waits for the user's choice in the dialog; on Wi-Fi it starts at
            // once and, if muteAfterPrepare is set, mutes after 150 ms.
            showMobileDataDialog(false);
        } else {
            startPlayLogic();
            if (muteAfterPrepare)
                mHandler.postDelayed(muteRunnable,150);
        }

    }

    private Runnable muteRunnable = new Runnable() {
        @Override
        public void run() {
            setIsMute(true);
        }
    };

    @Override
    public void startPlayLogic() {
        // Each start begins a statistics event named by trackEventName, ended in release;
        // "expos_longvideo" reports to the long-video counters, any other name to the general
        // ones. Without a name nothing is reported.
        if (!TextUtils.isEmpty(trackEventName)) {
            StatisticsReporter.onEventBegin(getContext(), trackEventName);
            if (trackEventName.equals("expos_longvideo"))
                ReportHelper.onLongVideoPlayStart();
            else
                ReportHelper.onVideoPlayStart();
        }
        super.startPlayLogic();
    }

    /**
     * 显示移动数据流量对话框
     *
     * @param isResume 为true时继续播放，否则重新开始播放
     */
    private void showMobileDataDialog(final boolean isResume) {
        // Without any network, only a toast is shown and playback is not started.
        if (!NetworkUtils.isAvailable(mContext)) {
            Toast.makeText(mContext, "网络断开连接", 1).show();
        } else {
            DialogUtils.showTwoButtonDialogWithIndex(BaseActivity
                            .getOnResumeActivity(), "您当前正在使用移动网络\n" +
                            "继续播放将消耗流量", "停止播放", "继续播放", new DialogUtils.DialogCallback() {
                        @Override
                        public void onPositive() {
                            // Continue resumes the paused video when isResume is true, otherwise
                            // starts from the beginning; stop releases the player, which restores
                            // the play button.
                            if (isResume) {
                                onVideoResume();
                            } else {
                                startPlayLogic();
                            }
                        }

                        @Override
                        public void onNegative() {
                            release();
                        }
                    }, R.color.common_blue
            );
        }
    }

    @Override
    protected void showWifiDialog() {
        // The base class Wi-Fi prompt is replaced by this dialog in restart mode.
        showMobileDataDialog(false);
    }

    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
    }


    @Override
    public void onBufferingUpdate(int percent) {
        // Progress is not updated in the normal state, and a 0 percent update is not stored as
        // buffer progress.
        if (mCurrentState != CURRENT_STATE_NORMAL) {
            if (percent != 0) {
                setTextAndProgress(percent);
                mBuffterPoint = percent;
                Debuger.printfLog("Net speed: " + getNetSpeedText() + " percent " + percent);
            }
            if (mProgressBar == null) {
                return;
            }
            // When looping, a 0 percent update with the progress bar at max - 1 or beyond is taken
            // as the wrap-around, so progress and time are reset for the next loop.
            if (mLooping) {
                if (mHadPlay && percent == 0) {
                    if (mProgressBar.getProgress() >= mProgressBar.getMax() - 1)
                        loopSetProgressAndTime();
                }
            }
        }
        // Speed text is refreshed on every update, including in the normal state.
        bufferText.setText(getNetSpeedText());
    }

    /**
     * 获取网速
     */
    @Override
    public String getNetSpeedText() {
        String speedText = "";
        // A speed of 0 shows the buffering hint instead of "0.0byte/s".
        long speed = getNetSpeed();
        if (0 == speed) {
            speedText = bufferingHint;
        } else {
            speedText = formatSpeed(speed);
        }
        return speedText;
    }

    /**
     * Divides into the largest unit the value exceeds and rounds to two decimals through ×100,
     * round, ÷100. Example: 1536 → 1536/1024×100 = 150 → 1.5kb/s; 2097152 → 2.0mb/s. Values at
     * exactly 1024 or 1048576 fall to the smaller unit.
     */
    private String formatSpeed(float bytes) {
        if (bytes > 1048576) {
            return (Math.round(bytes  / 1048576 *   100) / 100.0f) + "mb/s";
        } else if (bytes > 1024) {
            return  (Math.round(bytes /1024 * 100) / 100.0f) + "kb/s";
        } else {
            return (Math.round(bytes * 100) / 100.0f) + "byte/s";
        }
    }

    //配置项
    public ArrayList<VideoOptionModel> getDefaultModels() {
        // Each entry is a category, option name and value passed to the shared manager.
        // max-buffer-size is 5120 and analyzeduration 10240; probsize is given as a string.
        ArrayList<VideoOptionModel> list = new ArrayList<>();
        list.add(new VideoOptionModel(4, "packet-buffering", 0));
        list.add(new VideoOptionModel(4, "onStart-on-prepared", 1));
        list.add(new VideoOptionModel(1, "max-buffer-size", 5 * 1024));
        list.add(new VideoOptionModel(1, "analyzeduration", 5 * 1024 * 2));
        list.add(new VideoOptionModel(1, "probsize", "4096"));
        list.add(new VideoOptionModel(1, "flush_packets", 1));
        list.add(new VideoOptionModel(4, "mediacodec", 1));
        list.add(new VideoOptionModel(4, "mediacodec_mpeg4", 1));
        return list;
    }

    public interface ShareClickListener {
        void onShareClick(View view);
    }

    /**
     * 创建一个播放器
     */
    public static BKVideoPlayer createPlayer(Context context, boolean smallWindow) {
        // The boolean is passed straight to the base constructor's fullFlag. The new player always
        // shows its back button, uses seek ratio 2 and gets the default callback.
        BKVideoPlayer player = new BKVideoPlayer(context, smallWindow);
        player.setBackButtonOnly(true);
        player.setSeekRatio(2);
        player.setVideoAllCallBack(player.getDefaultVideoCallBack());
        return player;
    }

    /**
     * 小屏展现中
     *
     * @return
     */
    public boolean isSmallVideoShowing() {
        return smallVideoShowing;
    }

    /**
     * 隐藏小屏幕
     */
    public void resetSmallVideo() {
        // Clears the flag before hiding, so isSmallVideoShowing is false even while the hide is in
        // progress.
        smallVideoShowing = false;
        hideSmallVideo();
    }

    private class DismissControlTask extends TimerTask {

        @Override
        public void run() {
            // Runs on the timer thread, so the view change is posted to the UI thread through the
            // activity. In the normal, error and completed states it does nothing and the start
            // button stays visible.
            if (mCurrentState != CURRENT_STATE_NORMAL
                    && mCurrentState != CURRENT_STATE_ERROR
                    && mCurrentState != CURRENT_STATE_AUTO_COMPLETE) {
                if (getActivityContext() != null) {
                    ((Activity) getActivityContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mStartButton.setVisibility(GONE);

                        }
                    });
                }
            }
        }
    }

    public Map<String, String> getMapHeadData() {
        return headData;
    }

    public void setMapHeadData(Map<String, String> headData) {
        this.headData = headData;
    }

    public File getCachePath() {
        return cachePath;
    }

    public void setCachePath(File cachePath) {
        this.cachePath = cachePath;
    }

    public void setLoop(boolean loop) {
        // The base class mLooping is what onBufferingUpdate reads, so both must be set together.
        this.loopEnabled = loop;
        this.mLooping = loop;
    }


    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    /**
     * 是否隐藏键盘与虚拟按键
     */
    @Override
    public void setHideKey(boolean hideKey) {
        // Kept locally as well as passed on, so this instance holds the value it was given.
        this.hideKeyEnabled = hideKey;
        super.setHideKey(hideKey);
    }

    /**
     * 是否需要锁定屏幕的可视角度随着传感器
     */
    @Override
    public boolean isNeedLockFull() {
        // Served from this class's own field rather than the base class.
        return needLockFull;
    }

    /**
     * 设置是否需要锁定屏幕的可视角度随着传感器
     */
    @Override
    public void setNeedLockFull(boolean needLockFull) {
        this.needLockFull = needLockFull;
    }

    @Override
    public boolean isNeedShowWifiTip() {
        return needShowWifiTip;
    }


    @Override
    public void setNeedShowWifiTip(boolean needShowWifiTip) {
        this.needShowWifiTip = needShowWifiTip;
    }

    @Override
    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        // Flag set before the base call; resetSmallVideo is the only path in this class that
        // clears it, and playVideo calls it.
        smallVideoShowing = true;
        return super.showSmallVideo(size, actionBar, statusBar);
    }

    @Override
    public void release() {
        // Detaches this view from its parent first, then shows the previous play button, ends the
        // statistics event begun in startPlayLogic, and finally releases the base player.
        ViewUtils.detachView(this);
        if (lastPlayBtn != null) {
            lastPlayBtn.setVisibility(View.VISIBLE);
            lastPlayBtn = null;
        }
        if (!TextUtils.isEmpty(trackEventName)) {
            StatisticsReporter.onEventEnd(getContext(), trackEventName);
            if (trackEventName.equals("expos_longvideo"))
                ReportHelper.onLongVideoPlayEnd();
            else
                ReportHelper.onVideoPlayEnd();
        }
        super.release();
    }

    @Override
    public void onPrepared() {
        // The player is put into the container only once the stream is prepared; the container is
        // emptied first so only this view remains, sized to fill it.
        if (container != null) {
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            container.removeAllViews();
            ViewUtils.addViewToGroup(this, container, lp);
        }
        super.onPrepared();
    }

    @Override
    public void onInfo(int what, int extra) {
        super.onInfo(what,extra);
    }

    @Override
    protected void setViewShowState(View view, int visibility) {
        // With backButtonOnly, every request to hide or show the back button leaves it visible;
        // other views follow the base rule.
        if (backButtonOnly && view == mBackButton)
            mBackButton.setVisibility(VISIBLE);
        else
            super.setViewShowState(view,visibility);
    }

    public void setShareOnClickListener(ShareClickListener listener){
        this.shareListener = listener;
        // Setting a listener shows the share button at once; passing null still shows it, but taps
        // then do nothing.
        shareButton.setVisibility(VISIBLE);
    }

    public void setBackButtonOnly(boolean backOnly){
        backButtonOnly = backOnly;
    }

    public View getLastPlayBtn(){
        return lastPlayBtn;
    }
    public View getShareButton(){
        return shareButton;
    }

    public void setEnableQuitAndFinish(boolean enable) {
        // Read in onQuitFullscreen: when true, leaving fullscreen releases the player and finishes
        // the resumed activity.
        this.mEnableQuitAndFinishCurrentActivity = enable;
    }

    /**
     * 设置视频的埋点event name
     *
     * @param eventName
     */
    public void setTrackEventName(String eventName){
        // Null or empty disables statistics reporting in startPlayLogic and release.
        this.trackEventName = eventName;
    }

    public void setFinishOnError(boolean finish) {
        // Only applies to errors in fullscreen; inline errors always show the retry layout.
        this.finishOnError = finish;
    }
}
