/*
 * Embeds a video player in a FrameLayout: it inflates the player layout, creates the SDK video
 * view and media player, and wires player callbacks, touch gestures and buttons to on-screen
 * controls. The usual call path is playUrl or playWithCover, then playFromSavedPosition, then
 * playAfterNetworkCheck, then openMedia. stopAndSave records the position under a film or video
 * key, and release ends the session. A 500 ms timer thread polls the player to drive the seek bar,
 * elapsed time, network speed label, end-of-video handling and auto-hide. It hands all view
 * changes to uiHandler. The host reacts through PlaybackController, EpisodeListener and
 * ScreenClickListener.
 */
package com.tencent.txentertainment.shortvideo;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioManager;
import android.net.TrafficStats;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatRatingBar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.app.AppContext;
import com.tencent.app.BaseActivity;
import com.tencent.image.ImageLoader;
import com.tencent.log.LogUtil;
import com.tencent.qqlive.mediaplayer.api.TVK_IMediaPlayer;
import com.tencent.qqlive.mediaplayer.api.TVK_IProxyFactory;
import com.tencent.qqlive.mediaplayer.api.TVK_PlayerVideoInfo;
import com.tencent.qqlive.mediaplayer.api.TVK_SDKMgr;
import com.tencent.qqlive.mediaplayer.api.TVK_UserInfo;
import com.tencent.qqlive.mediaplayer.view.IVideoViewBase;
import com.tencent.statistics.StatisticsReporter;
import com.tencent.utils.StringUtils;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportHelper;
import com.tencent.utils.DensityUtils;
import com.tencent.utils.DialogUtils;
import com.tencent.utils.NetworkUtils2;
import com.tencent.utils.PlaybackRecordStore;
import com.tencent.utils.ViewUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Owns one SDK media player for its whole life; callers choose content through playUrl and call
 * release when finished, which cancels the progress timer and frees the player.
 */
public class TXPlayer extends FrameLayout {
    final String tag = "TXPlayer";
    View rootView;
    /**
     * Stays null when the SDK proxy factory or player creation fails; initPlayer then skips all
     * view binding and the timer, so the control view fields below also stay null.
     */
    private TVK_IMediaPlayer mediaPlayer = null;
    private IVideoViewBase videoView = null;
    private TVK_IProxyFactory proxyFactory = null;

    View replayLayout;
    ImageView playPauseButton;
    ImageView nextEpiButton;
    View topContainer;
    private SeekBar seekBar;
    private ImageView tmpCover;
    private View topBar;
    private ViewGroup videoLayout;
    private View bottomBar;
    private View fullScreenButton;
    TextView titleText;
    View backButton;
    ImageView replayButton;
    View netErrorLayout;
    View retryButton;
    View bufferLayout;

    private TextView endTimeText;
    private TextView startTimeText;
    private Timer timer;
    /**
     * minutes and seconds are written by updateElapsedTime on the timer thread and read by the
     * timeMsg case of uiHandler on the handler's thread.
     */
    private int minutes;
    private int seconds;
    TextView bufferText;
    /**
     * Message codes for uiHandler; only their being distinct matters.
     */
    private final int timeMsg = 1;
    private final int durationMsg = 2;
    private final int netSpeedMsg = 3;
    private final int hideControlsMsg = 4;
    View progressLayout;
    ProgressBar centerProgress;
    TextView centerTimeText;
    TextView nextEpiTipText;
    private String pageId;
    private String filmId;

    AppCompatRatingBar volumeRatingBar;
    View volumeLayout;

    String videoId = "";
    private String playingUrl;
    ScreenClickListener screenClickListener;


    /**
     * currentScreenState is changed by the full-screen, back and ad buttons and by setFullScreen,
     * and is read when deciding whether the title and back button show.
     */
    public static final int SCREEN_STATE_FULL = 18;
    public static final int SCREEN_STATE_SMALL = 19;
    public int currentScreenState = SCREEN_STATE_SMALL;

    /**
     * Starts in the shown state (CONTROLS_STATE_SHOW), so the first tap on the video hides the
     * controls.
     */
    int controlsState = 34;
    private static final int CONTROLS_STATE_HIDE = 35, CONTROLS_STATE_SHOW = 34;
    /**
     * Last non-zero position in ms, refreshed every timer tick; the retry button resumes from it
     * after a playback error.
     */
    long lastPosition = 0;
    boolean isSwipingProgress = false;
    /**
     * Twice the system touch slop, in pixels; a swipe must move farther than this before it is
     * treated as a seek or volume gesture.
     */
    int touchSlop = ViewConfiguration.get(AppContext.getContext()).getScaledTouchSlop() * 2;
    /**
     * playingBefore is the intent to play: the prepared callbacks start the player only while it
     * is true. startPlayback and openMedia set it and pausePlayback clears it, so pausing before
     * preparation finishes keeps the video from starting on its own.
     */
    public boolean playingBefore = false, pauseByUser = false;
    boolean isAdjustingVolume = false;
    /**
     * While true, the timer leaves the seek bar alone and the controls cannot hide; the
     * end-of-video path also sets it so the controls stay up around the replay panel.
     */
    boolean isUserSeeking = false;
    PlaybackController controller;
    int currentEpisode = 0;
    public static final String FORMAT_FHD = "fhd";
    boolean hasNextEpisode = false;
    String nextEpisodeTitle = "";
    /**
     * Counts 500 ms timer ticks; at 16 ticks (about 8 seconds) the controls auto-hide, and showing
     * them resets it to 0.
     */
    int hideCounter = 0;
    EpisodeListener episodeListener;
    /**
     * A Handler made with no Looper argument binds to the thread that constructs this view, so
     * every message and posted Runnable from the timer and player callbacks runs there.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case timeMsg:
                    startTimeText.setText(String.format("%02d:%02d", minutes, seconds));
                    break;

                case durationMsg:
                    // arg1 holds the duration in ms; for example 125000 gives dur 125, so 2
                    // minutes and 5 seconds and the text 02:05. These locals shadow the fields of
                    // the same name.
                    long dur = msg.arg1 / 1000;
                    int minutes = (int) dur / 60;
                    int seconds = (int) dur % 60;

                    endTimeText.setText(String.format("%02d:%02d", minutes, seconds));
                    break;
                case netSpeedMsg:
                    bufferText.setText(getNetSpeed());
                    break;

                case hideControlsMsg:
                    hideControls();
                    break;
            }
        }
    };
    /**
     * With needReplay true the end of a video shows the replay panel; only when it is false and a
     * next episode is set does the timer advance to the next episode.
     */
    boolean needReplay = true;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        LogUtil.debug(tag, "onInterceptTouchEvent");
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        LogUtil.debug(tag, "onTouchEvent");
        return super.onTouchEvent(event);
    }

    public TXPlayer(@NonNull Context context) {
        this(context, null);
    }

    public void setFilmId(String filmId) {
        this.filmId = filmId;
    }

    public void setUpPageId(String pageId) {
        this.pageId = pageId;
    }

    /**
     * Field initializers such as touchSlop, seekRange, uiHandler and the traffic baseline run
     * right after super, so they are ready before setUpView wires listeners that use them.
     */
    public TXPlayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setUpView(context);
    }

    private void setUpView(Context context) {
        // Inflated with a null root and then added, so the root receives FrameLayout's default
        // MATCH_PARENT layout params from addView.
        rootView = LayoutInflater.from(context).inflate(R.layout.player_view, null);
        addView(rootView);
        initCover();
        initPlayer(context);
        initAudio(context);
    }

    private void initCover() {
        tmpCover = (ImageView) findViewById(R.id.iv_tmp_cover);
    }

    private void initPlayer(Context context) {
        proxyFactory = TVK_SDKMgr.getProxyFactory();

        if (proxyFactory != null) {
            // API 14 and later get the scroll-capable video view; older versions get the plain
            // one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                videoView = proxyFactory.createVideoView_Scroll(context);
            } else {
                videoView = proxyFactory.createVideoView(context);
            }

            mediaPlayer = proxyFactory.createMediaPlayer(context, videoView);

            if (mediaPlayer != null) {
                videoLayout = (ViewGroup) findViewById(R.id.layout_videolayout);
                FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                View videoViewRoot = (View) videoView;
                videoViewRoot.setLayoutParams(param);
                videoViewRoot.setVisibility(VISIBLE);
                // A tap on the video area toggles the controls and then tells the host through
                // screenClickListener.
                videoLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toggleControls();
                        if (screenClickListener != null) {
                            screenClickListener.onScreenClicked();
                        }
                    }
                });

                // Gestures are read only while the main video is playing. Returning false leaves
                // the event to the view's own handling, so the click listener above still works.
                videoLayout.setOnTouchListener(new OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        if (mediaPlayer.isPlaying()) {
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    // Remembers where the finger went down and seeds the centre
                                    // bar from the seek bar, mapping 0–1000 to 0–100; for example
                                    // seek progress 400 becomes 40.
                                    touchDownPoint.set(event.getX(), event.getY());
                                    float progress = seekBar.getProgress() / 1000.0f;
                                    centerProgress.setProgress((int) (progress * 100));
                                    Log.e(tag, "ACTION_DONW");
                                    break;
                                case MotionEvent.ACTION_MOVE:
                                    Log.e(tag, "ACTION_MOVE");
                                    float deltaX = touchDownPoint.x - event.getX();
                                    float deltaY = touchDownPoint.y - event.getY();
                                    // Once a swipe is classed as seek or volume it stays that kind
                                    // until ACTION_UP; before that, the larger of the horizontal
                                    // and vertical movement picks the kind.
                                    if (isSwipingProgress) {
                                        seekByGesture(deltaX);
                                    } else if (isAdjustingVolume) {
                                        adjustVolumeByGesture(deltaY, event);
                                    } else if (Math.abs(deltaX) >= Math.abs(deltaY)) {
                                        seekByGesture(deltaX);
                                    } else {
                                        adjustVolumeByGesture(deltaY, event);
                                    }
                                    break;
                                case MotionEvent.ACTION_UP:
                                    if (isSwipingProgress) {
                                        // Converts the centre bar back to ms; for example 35 of
                                        // 100 on a 600000 ms video gives 210000. The seek happens
                                        // only when that is more than 5000 ms from the current
                                        // position, so tiny swipes do not seek.
                                        double newDur = (centerProgress.getProgress() / (1.0 * centerProgress.getMax())) * mediaPlayer.getDuration();
                                        if (Math.abs(newDur - mediaPlayer.getCurrentPostion()) > 5000) {
                                            mediaPlayer.seekTo((int) newDur);
                                        }
                                        if (progressLayout.getVisibility() == View.VISIBLE) {
                                            progressLayout.setVisibility(GONE);
                                        }
                                        isSwipingProgress = false;
                                    } else if (isAdjustingVolume) {
                                        if (volumeLayout.getVisibility() == View.VISIBLE) {
                                            volumeLayout.setVisibility(GONE);
                                        }
                                        isAdjustingVolume = false;
                                    }
                                    break;
                            }
                        }
                        return false;
                    }
                });


                mediaPlayer.setOnVideoPreparedListener(new TVK_IMediaPlayer.OnVideoPreparedListener() {
                    @Override
                    public void onVideoPrepared(TVK_IMediaPlayer tvkMediaPlayer) {
                        LogUtil.error("PLAYERTEST", "视频就绪，start");
                        // Starts only if play was still wanted when preparation finished; a pause
                        // during loading leaves the prepared video paused.
                        if (playingBefore) {
                            playingBefore = true;
                            mediaPlayer.start();
                            uiHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    tmpCover.setVisibility(GONE);
                                    // Hides the cover, shows the playing icon and re-enables the
                                    // video area that onPreAdPrepared disabled, then reports the
                                    // duration in seconds to the controller.
                                    playPauseButton.setImageDrawable(getResources().getDrawable(R.drawable.state_playing));

                                    videoLayout.setEnabled(true);
                                    if (controller != null) {
                                        controller.onPlayDuration(videoId, mediaPlayer.getDuration() / 1000);
                                    }
                                }
                            });
                            // Passes the duration in ms as arg1 so the durationMsg case can format
                            // the end time.
                            Message message = uiHandler.obtainMessage(durationMsg, (int) mediaPlayer.getDuration(), 0);
                            uiHandler.sendMessage(message);
                        }
                    }
                });

                mediaPlayer.setOnCompletionListener(new TVK_IMediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(TVK_IMediaPlayer tvkMediaPlayer) {
                        // Finishing a video reports the current episode index to the episode
                        // listener on the handler's thread.
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (episodeListener != null) {
                                    episodeListener.onEpisodeFinished(currentEpisode);
                                }
                            }
                        });
                    }
                });

                mediaPlayer.setOnErrorListener(new TVK_IMediaPlayer.OnErrorListener() {

                    @Override
                    public boolean onError(TVK_IMediaPlayer arg0, int model, int what, int extra, String detailInfo,
                                           Object arg5) {
                        // On error the buffering overlay and cover are removed and the network
                        // error panel with its retry button is shown; returning false hands the
                        // error back to the player.
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                bufferLayout.setVisibility(GONE);
                                tmpCover.setVisibility(GONE);
                                netErrorLayout.setVisibility(VISIBLE);
                            }
                        });
                        LogUtil.debug(tag, "视频播放失败");
                        return false;
                    }
                });

                mediaPlayer.setOnPreAdListener(new TVK_IMediaPlayer.OnPreAdListener() {
                    @Override
                    public void onPreAdPreparing(TVK_IMediaPlayer tvkMediaPlayer) {

                    }

                    @Override
                    public void onPreAdPrepared(TVK_IMediaPlayer tvkMediaPlayer, long adDuration) {
                        // When a pre-roll ad is ready, playback starts with the controls hidden
                        // and the video area disabled, so taps cannot bring up the controls during
                        // the ad; onVideoPrepared enables it again.
                        if (playingBefore) {
                            playingBefore = true;
                            mediaPlayer.start();
                            uiHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    tmpCover.setVisibility(GONE);
                                    hideTopControls();
                                    hideControls();
                                    videoLayout.setEnabled(false);
                                }
                            });
                        }
                    }
                });

                mediaPlayer.setOnAdClickedListener(new TVK_IMediaPlayer.OnAdClickedListener() {
                    @Override
                    public void onAdSkipClick(TVK_IMediaPlayer tvkMediaPlayer, boolean isNatureSkip) {

                    }

                    @Override
                    public void onAdReturnClick(TVK_IMediaPlayer tvkMediaPlayer) {
                        // Mirrors the back button: the controller is told the state before it
                        // changes, and a full-screen player drops back to small and shows its
                        // full-screen button again.
                        controller.onBackClick(currentScreenState);
                        if (currentScreenState == SCREEN_STATE_FULL) {
                            currentScreenState = SCREEN_STATE_SMALL;
                            fullScreenButton.setVisibility(VISIBLE);
                        }
                    }

                    @Override
                    public void onAdFullScreenClick(TVK_IMediaPlayer tvkMediaPlayer) {
                        // Mirrors the full-screen button, but only when a controller exists to
                        // perform the switch.
                        if (controller != null) {
                            currentScreenState = SCREEN_STATE_FULL;
                            fullScreenButton.setVisibility(GONE);
                            controller.onFullScreenClick();
                        }
                    }

                    @Override
                    public void onAdExitFullScreenClick(TVK_IMediaPlayer tvkMediaPlayer) {
                        controller.onBackClick(currentScreenState);
                        if (currentScreenState == SCREEN_STATE_FULL) {
                            currentScreenState = SCREEN_STATE_SMALL;
                            fullScreenButton.setVisibility(VISIBLE);
                        }
                    }

                    @Override
                    public void onAdWarnerTipClick(TVK_IMediaPlayer tvkMediaPlayer) {

                    }

                    @Override
                    public void onLandingViewClosed(TVK_IMediaPlayer tvkMediaPlayer) {

                    }
                });

                mediaPlayer.setOnInfoListener(new TVK_IMediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(TVK_IMediaPlayer tvkMediaPlayer, int i, Object o) {


                        // Every info code other than the buffering start hides the buffering
                        // overlay, so any later event clears it.
                        switch (i) {
                            case 21: // buffering started
                                uiHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        bufferLayout.setVisibility(VISIBLE);
                                    }
                                });
                                break;
                            default:
                                uiHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        bufferLayout.setVisibility(GONE);
                                    }
                                });
                                break;
                        }

                        return false;
                    }
                });

                mediaPlayer.setOnCaptureImageListener(new TVK_IMediaPlayer.OnCaptureImageListener() {
                    @Override
                    public void onCaptureImageSucceed(TVK_IMediaPlayer tvkMediaPlayer, int i, int i1, int i2, Bitmap bitmap) {

                    }

                    @Override
                    public void onCaptureImageFailed(TVK_IMediaPlayer tvkMediaPlayer, int i, int i1) {

                    }
                });

                mediaPlayer.setOnVideoOutputFrameListener(new TVK_IMediaPlayer.OnVideoOutputFrameListener() {
                    @Override
                    public void OnVideoOutputFrame(byte[] bytes, int i, int i1, int i2, int i3) {

                    }
                });

                // The video view goes in only after all listeners are set; the black background
                // fills any space the video does not cover.
                videoLayout.addView(videoViewRoot);

                videoLayout.setBackgroundColor(Color.BLACK);

                playPauseButton = (ImageView) findViewById(R.id.iv_play_pause);
                playPauseButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        togglePlayPause();
                    }
                });

                nextEpiButton = (ImageView) findViewById(R.id.iv_next_epi);
                nextEpiButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        notifyEpisodeFinished();
                    }
                });

                bottomBar = findViewById(R.id.bottom_bar);
                topBar = findViewById(R.id.topBar);
                fullScreenButton = findViewById(R.id.iv_full_screen);

                // Marks full-screen and hides the controls at once, with 0 ms, before the
                // controller changes the layout; nothing happens without a controller.
                fullScreenButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (controller != null) {
                            currentScreenState = SCREEN_STATE_FULL;
                            fullScreenButton.setVisibility(GONE);
                            hideControlsImmediately();
                            controller.onFullScreenClick();
                        }
                    }
                });
                topContainer = findViewById(R.id.top_container);
                titleText = (TextView) findViewById(R.id.tv_title);
                backButton = findViewById(R.id.ic_back);
                // In full-screen, back returns to small and hides the title again; in small mode
                // the controller is only told about the press.
                backButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (controller != null) {
                            controller.onBackClick(currentScreenState);
                            if (currentScreenState == SCREEN_STATE_FULL) {
                                currentScreenState = SCREEN_STATE_SMALL;
                                fullScreenButton.setVisibility(VISIBLE);
                                updateTitleVisibility();
                            }
                        }
                    }
                });

                replayLayout = findViewById(R.id.layout_replay);
                replayButton = (ImageView) findViewById(R.id.replay);
                replayButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Replay rewinds to 0, removes the panel, re-enables the play button and
                        // clears isUserSeeking, all of which the end-of-video path set.
                        mediaPlayer.seekTo(0);
                        replayLayout.setVisibility(GONE);
                        playPauseButton.setEnabled(true);
                        isUserSeeking = false;
                        startPlayback();
                    }
                });

                startTimeText = (TextView) findViewById(R.id.start_time);
                endTimeText = (TextView) findViewById(R.id.end_time);

                seekBar = (SeekBar) findViewById(R.id.seek_bar);
                seekBar.setProgress(0);
                // The seek bar works in thousandths of the duration, so 1000 steps span the whole
                // video.
                seekBar.setMax(1000);

                seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        // For example progress 250 of 1000 on a 600000 ms video seeks to 150000
                        // ms.
                        mediaPlayer.seekTo((int) ((seekBar.getProgress() / (1.0 * seekBar.getMax())) * mediaPlayer.getDuration()));
                        isUserSeeking = false;
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                        // While the thumb is being dragged, the timer stops moving it and the
                        // controls cannot auto-hide.
                        isUserSeeking = true;
                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress,
                                                  boolean fromUser) {
                    }
                });

                bufferLayout = findViewById(R.id.layout_buffer);
                bufferText = (TextView) findViewById(R.id.bufferText);

                progressLayout = findViewById(R.id.ll_progress);
                centerTimeText = (TextView) findViewById(R.id.center_time_text);
                centerProgress = (ProgressBar) findViewById(R.id.center_progress);
                netErrorLayout = findViewById(R.id.ll_net_error);
                retryButton = findViewById(R.id.btn_retry);
                retryButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        netErrorLayout.setVisibility(GONE);
                        // Retry runs the network check again and reopens the same video id and url
                        // at the last recorded position.
                        playAfterNetworkCheck(videoId, lastPosition, playingUrl);
                    }
                });

                nextEpiTipText = (TextView) findViewById(R.id.tv_next_epi);
                // The timer starts as soon as the player exists, before any media opens; until a
                // duration is known it keeps the seek bar at 0.
                startProgressTimer();
            }
        }
    }

    /**
     * Equals the timer interval in seconds, so bytes received per tick divided by it gives bytes
     * per second in getNetSpeed.
     */
    float speedScale = 0.5f;
    PointF touchDownPoint = new PointF();
    /**
     * Pixel width of 180 dp; a horizontal swipe of this length moves playback by one tenth of the
     * video.
     */
    int seekRange;

    {
        seekRange = (int) DensityUtils.dpToPx(AppContext.getContext(), 180);
    }

    /**
     * Maps vertical finger travel to music stream volume. For example, a 360 px upward move on a
     * 720-px-high video with max volume 15 gives 0.5 × 15 = 7 steps; from a current volume of 5
     * the result is 12, clamped to 0..max.
     */
    private void adjustVolumeByGesture(float deltaY, MotionEvent event) {
        int videoHeight = mediaPlayer.getVideoHeight();
        // Starts the gesture only for moves past the slop and under 5000 px either way; once
        // started, every move is applied.
        if (isAdjustingVolume || (deltaY > touchSlop && deltaY < 5000) || (deltaY < -touchSlop && deltaY > -5000)) {
            isAdjustingVolume = true;

            int current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

            int newVolume = (int) ((deltaY / videoHeight) * max);
            if (Math.abs(newVolume) > 0) {
                newVolume += current;
            } else {
                newVolume = current;
            }

            // After a volume change the anchor moves to the current finger point, so the next move
            // is measured from here and steps do not pile up from the first touch.
            if (newVolume != current) {
                touchDownPoint.set(event.getX(), event.getY());
            }

            if (newVolume < 0) {
                newVolume = 0;
            } else if (newVolume > max) {
                newVolume = max;
            }
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, 0);
            float percentage = (newVolume / ((float) max));
            // Shows the new volume as the same fraction of the rating bar's maximum.
            int volumeProgress = (int) (percentage * volumeRatingBar.getMax());
            volumeRatingBar.setProgress(volumeProgress);

            if (volumeLayout.getVisibility() != View.VISIBLE) {
                volumeLayout.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Previews a seek in the centre overlay without seeking; ACTION_UP performs the seek. deltaX
     * is measured from the down point, and a leftward move is positive, so it moves the preview
     * back.
     */
    private void seekByGesture(float deltaX) {
        if (isSwipingProgress || (deltaX > touchSlop && deltaX < 5000) || (deltaX < -touchSlop && deltaX > -5000)) {
            isSwipingProgress = true;
            // For example on a 540 px seekRange, a 270 px leftward move gives 270 / 540 / 10 =
            // 0.05, so seek progress 400 (0.4) becomes 0.35, centre progress 35, and on a 600000
            // ms video the label 03:30.
            float progressOffsit = deltaX / seekRange / 10;
            float newProgress = seekBar.getProgress() / 1000.0f - progressOffsit;
            if (newProgress < 0) {
                newProgress = 0;
            }
            if (newProgress > 1) {
                newProgress = 1;
            }
            centerProgress.setProgress((int) (newProgress * 100));
            double currentTime = newProgress * mediaPlayer.getDuration() / 1000.0;
            int dMinutes = (int) currentTime / 60;
            int dSeconds = (int) currentTime % 60;

            centerTimeText.setText(String.format("%02d:%02d", dMinutes, dSeconds));
            if (progressLayout.getVisibility() != VISIBLE) {
                progressLayout.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Public form of the back button that also shows the back button again, since hideTopControls
     * hides it in full-screen.
     */
    public void exitFullScreen() {
        if (controller != null) {
            controller.onBackClick(currentScreenState);
            if (currentScreenState == SCREEN_STATE_FULL) {
                currentScreenState = SCREEN_STATE_SMALL;
                fullScreenButton.setVisibility(VISIBLE);
                backButton.setVisibility(VISIBLE);
                updateTitleVisibility();
            }
        }
    }

    private void notifyEpisodeFinished() {
        if (episodeListener != null) {
            episodeListener.onEpisodeFinished(currentEpisode);
        }
    }

    private void togglePlayPause() {
        if (mediaPlayer.isPlaying()) {
            // pauseByUser is public so the host can tell a user pause from other pauses.
            pauseByUser = true;
            pausePlayback();
        } else {
            pauseByUser = false;
            startPlayback();
        }
    }

    public boolean isPlaybackActive() {
        // True during pre-roll ads as well as main playback.
        return mediaPlayer.isPlayingAD() || mediaPlayer.isPlaying();
    }

    /**
     * Saves the position before stopping. With a filmId the film keeps one record "videoId_pos",
     * for example "abc_45000"; without one the position is stored as a long under the video id.
     * Any store failure is ignored so the stop always happens.
     */
    public void stopAndSave() {
        long pos = getCurrentPos();

        try {
            if (!TextUtils.isEmpty(filmId)) {
                PlaybackRecordStore.getInstance(AppContext.getContext()).putString(filmId, videoId + "_" + pos);
            } else {
                PlaybackRecordStore.getInstance(AppContext.getContext()).putLong(videoId, pos);
            }
        } catch (Exception e) {

        }
        mediaPlayer.stop();
        if (mediaPlayer.isPlaying()) {
        }

        // Resets the episode index and ends the page event that openMedia started, reporting a
        // long or short video leave by pageId.
        currentEpisode = 0;

        if (!TextUtils.isEmpty(pageId)) {
            StatisticsReporter.endEvent(getContext(), pageId);
            if (pageId.equals("expos_longvideo")) {
                ReportHelper.reportLeaveLongVideo();
            } else {
                ReportHelper.reportLeaveShortVideo();
            }
        }
    }

    public void startPlayback() {
        // Takes audio focus and marks play as wanted, so a video still preparing starts once it is
        // ready.
        requestAudioFocus();
        playingBefore = true;
        mediaPlayer.start();
        playPauseButton.setImageDrawable(getResources().getDrawable(R.drawable.state_playing));
        if (controller != null) {
            controller.onPlayStarted();
        }
    }


    public void pausePlayback() {
        // Gives up audio focus and clears the intent to play; the icon and controller are updated
        // even when the player was not playing.
        abandonAudioFocus();
        playingBefore = false;
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        playPauseButton.setImageDrawable(getResources().getDrawable(R.drawable.state_pausing));
        if (controller != null) {
            controller.onPlayPaused();
        }
    }

    public boolean getOutputMute() {
        return mediaPlayer.getOutputMute();
    }

    public boolean setOutputMute(boolean mute) {
        // Mutes only this player's output, while setSysOutputMute mutes the whole music stream.
        return mediaPlayer.setOutputMute(mute);
    }

    public void setSysOutputMute(boolean flag) {
        audioManager.setStreamMute(AudioManager.STREAM_MUSIC, flag);
    }

    public int getSystemV() {
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }


    public void release() {
        // Cancelling the timer stops all future polling ticks before the player is released.
        abandonAudioFocus();
        timer.cancel();
        mediaPlayer.release();
    }

    public long getCurrentPos() {
        return mediaPlayer.getCurrentPostion();
    }

    public long getDuration() {
        return mediaPlayer.getDuration();
    }

    public void playUrl(String videoId, String cover, String url) {
        LogUtil.error("BUGFIX", "URL PLAY");
        // The url has to be stored first because playFromSavedPosition passes playingUrl down to
        // openMedia.
        playingUrl = url;
        playWithCover(videoId, cover);
    }

    public void playWithCover(String videoId, String cover) {
        // The cover image stays visible until the video or an ad is prepared or an error occurs.
        tmpCover.setVisibility(VISIBLE);
        ImageLoader.loadUrl(tmpCover, cover, AppContext.getContext(), -1);
        playFromSavedPosition(videoId);
    }

    /**
     * Restores the saved position in ms, defaulting to 0. With a filmId the record "videoId_pos"
     * is used only if its first part matches this video; otherwise the record is reset to
     * "videoId_0" and play starts at 0. Any read or parse failure also leaves 0.
     */
    public void playFromSavedPosition(String videoId) {
        long savedPos = 0;
        try {
            if (!TextUtils.isEmpty(filmId)) {
                String record = PlaybackRecordStore.getInstance(AppContext.getContext()).getString(filmId);
                if (record.split("_")[0].equals(videoId)) {
                    savedPos = Long.valueOf(record.split("_")[1]);
                } else {
                    PlaybackRecordStore.getInstance(AppContext.getContext()).putString(filmId, videoId + "_0");
                }
            } else {
                savedPos = PlaybackRecordStore.getInstance(AppContext.getContext()).getLong(videoId, 0);

            }
        } catch (Exception e) {

        }
        playAfterNetworkCheck(videoId, savedPos, playingUrl);
    }


    public void setHasNext(boolean has, String title) {
        // Read only by the timer's end-of-video path, and only when needReplay is false.
        hasNextEpisode = has;
        nextEpisodeTitle = title;
    }

    public void setCurrentEpi(int index) {
        currentEpisode = index;
    }

    /**
     * On Wi-Fi the media opens straight away; otherwise a two-button dialog on the resumed
     * activity asks first. Declining passes this view to ViewUtils.detachView.
     */
    public void playAfterNetworkCheck(final String videoId, final long position, final String url) {
        // Each statistics event is started and ended at once, so it records a count.
        StatisticsReporter.startEvent(getContext(), "videoTryPlay");
        StatisticsReporter.endEvent(getContext(), "videoTryPlay");
        if (NetworkUtils2.isWifiConnected(AppContext.getContext())) {
            StatisticsReporter.startEvent(getContext(), "videoWifiPlay");
            StatisticsReporter.endEvent(getContext(), "videoWifiPlay");
            openMedia(videoId, position, url);
        } else {
            DialogUtils.showTwoButtonDialogWithIndex(BaseActivity.getOnResumeActivity(), "您当前正在使用移动网络\n继续播放将消耗流量", "停止播放", "继续播放", new DialogUtils.DialogCallback() {
                @Override
                public void onPositive() {
                    StatisticsReporter.startEvent(getContext(), "video4GPlay");
                    StatisticsReporter.endEvent(getContext(), "video4GPlay");
                    openMedia(videoId, position, url);
                }

                @Override
                public void onNegative() {
                    StatisticsReporter.startEvent(getContext(), "video4GCancelPlay");
                    StatisticsReporter.endEvent(getContext(), "video4GCancelPlay");
                    ViewUtils.detachView(TXPlayer.this);
                }
            }, R.color.common_blue);

        }
    }

    /**
     * With an empty url only a toast is shown and the player is left as it was, but playingUrl is
     * still updated, so a retry uses the same empty url.
     */
    private void openMedia(String videoId, long position, String url) {
        playingUrl = url;
        if (StringUtils.isEmpty(url)) {
            Toast.makeText(BaseActivity.getOnResumeActivity(), "暂无此播放地址", Toast.LENGTH_SHORT).show();

        } else {
            ReportHelper.reportCountQqSvideo();
            isUserSeeking = false;
            requestAudioFocus();
            playingBefore = true;
            this.videoId = videoId;
            new TVK_UserInfo("", "");
            new TVK_PlayerVideoInfo(2, videoId, "");
            // Stops any current stream, then opens the url at the given position in ms.
            mediaPlayer.stop();
            mediaPlayer.openMediaPlayerByUrl(getContext(), url, position, 0);

            // Begins the page event that stopAndSave ends, plus an exposure report chosen by
            // pageId.
            if (!TextUtils.isEmpty(pageId)) {
                StatisticsReporter.startEvent(getContext(), pageId);
                if (pageId.equals("expos_longvideo")) {
                    ReportHelper.reportExposeLongVideo();
                } else {
                    ReportHelper.reportExposeShortVideo();
                }
            }
            // Clears a replay or error panel left from earlier playback.
            hideReplayAndError();
        }
    }

    private AudioManager audioManager;

    public void startProgressTimer() {
        // Fires at once and then every 500 ms on the Timer's own thread; view changes go through
        // uiHandler, and the seek bar is set from this thread.
        timer = new Timer();  //ui timer
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                double time = mediaPlayer.getCurrentPostion();
                float duration = mediaPlayer.getDuration();
                if (mediaPlayer.getCurrentPostion() != 0) {   //Prevent MediaPlayer.getCurrentPostion() is zero when pause
                    lastPosition = mediaPlayer.getCurrentPostion();
                }

                if (duration == 0f) {
                    seekBar.setProgress(0);
                } else if (!isUserSeeking) {
                    // For example position 150000 ms of 600000 ms gives progress 250.
                    seekBar.setProgress((int) (1000 * time / duration));
                }
                double elapsedSeconds = time / 1000;
                int minute = (int) elapsedSeconds / 60;
                int second = (int) elapsedSeconds % 60;
                updateElapsedTime(minute, second);

                uiHandler.sendEmptyMessage(timeMsg);
                int preloadTime;
                // Videos longer than 3 minutes end 3000 ms early; shorter ones end 500 ms early.
                if (getDuration() > 180000) {
                    preloadTime = 3000;
                } else {
                    preloadTime = 500;
                }

                // Inside the last 5000 ms, for example at 597500 of 600000 with 2500 ms left,
                // which is within the 3000 ms threshold, the episode path stops the player and
                // reports it finished.
                if (getDuration() > 0 && getDuration() - getCurrentPos() <= 5000) {
                    int pt = preloadTime;
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Episode mode shows the upcoming tip and calls onEpisodeUpcoming on
                            // every tick of the final 5 seconds.
                            if (!needReplay && hasNextEpisode) {                   //播放连续剧
                                if (hasNextEpisode) {
                                    nextEpiTipText.setVisibility(VISIBLE);
                                    nextEpiTipText.setText("即将播放" + nextEpisodeTitle);
                                    if (episodeListener != null) {
                                        episodeListener.onEpisodeUpcoming(currentEpisode);
                                    }

                                    if (getDuration() - getCurrentPos() <= pt) {
                                        mediaPlayer.stop();
                                        if (episodeListener != null) {
                                            episodeListener.onEpisodeFinished(currentEpisode);
                                        }
                                    }
                                }

                            } else if (getDuration() - getCurrentPos() <= pt) {
                                pausePlayback();
                                replayLayout.setVisibility(VISIBLE);
                                playPauseButton.setEnabled(false);
                                progressLayout.setVisibility(GONE);
                                isUserSeeking = true;
                                animateShowControls();
                                nextEpiTipText.setVisibility(GONE);
                            }
                        }
                    });
                } else {
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Outside the final 5 seconds the next-episode tip is hidden, for
                            // example after seeking back.
                            nextEpiTipText.setVisibility(View.GONE);
                        }
                    });
                }

                uiHandler.sendEmptyMessage(netSpeedMsg);
                hideCounter++;
                // After 16 ticks the controls hide unless the user is seeking or on the replay
                // screen.
                if (hideCounter >= 16) {
                    hideCounter = 0;
                    if (!isUserSeeking) {    //Auto hide controls
                        uiHandler.sendEmptyMessage(hideControlsMsg);
                    }

                }
            }
        }, 0, 500);
    }

    public boolean isReplayVisible() {
        return replayLayout.getVisibility() == View.VISIBLE;
    }

    private void updateElapsedTime(int minutes, int seconds) {
        // Called on the timer thread; the timeMsg sent right after shows these values.
        this.seconds = seconds;
        this.minutes = minutes;
    }

    /**
     * Hides the bars and play button and removes the gesture listener; the tap listener stays, so
     * taps still toggle the controls.
     */
    public void lockControls() {
        topContainer.setVisibility(GONE);
        bottomBar.setVisibility(GONE);
        playPauseButton.setVisibility(GONE);
        videoLayout.setOnTouchListener(null);
    }

    public void hideFullScreenButton() {
        fullScreenButton.setVisibility(GONE);
    }

    public void setController(PlaybackController controller) {
        this.controller = controller;
    }

    private void toggleControls() {
        if (controlsState == CONTROLS_STATE_SHOW) {
            hideControls();
        } else {
            animateShowControls();
        }
    }

    private void hideControls() {
        animateHideControls(200);
    }

    private void hideControlsImmediately() {
        animateHideControls(0);
    }

    /**
     * Slides the bottom bar down by its own height over the given ms, and hides the top controls.
     * It does nothing if they are already hidden or the user is seeking.
     */
    private void animateHideControls(int duration) {
        if (controlsState == CONTROLS_STATE_HIDE || isUserSeeking) {
            return;
        }
        controlsState = CONTROLS_STATE_HIDE;
        ObjectAnimator ob = ObjectAnimator.ofFloat(bottomBar, "translationY", 0, bottomBar.getHeight());
        ob.setDuration(duration);
        ob.start();
        hideTopControls();
    }


    /**
     * Resets hideCounter so the controls stay a full 8 seconds before auto-hiding.
     */
    private void animateShowControls() {
        if (controlsState == CONTROLS_STATE_SHOW) {
            return;
        }
        controlsState = CONTROLS_STATE_SHOW;
        hideCounter = 0;
        ObjectAnimator ob = ObjectAnimator.ofFloat(bottomBar, "translationY", bottomBar.getHeight(), 0);
        ob.setDuration(200);
        ob.start();
        showTopControls();
    }


    /**
     * The share icon returns only after setNeedShare; the title shows only in full-screen.
     */
    private void showTopControls() {
        backButton.setVisibility(VISIBLE);
        findViewById(R.id.v_top_mask).setVisibility(VISIBLE);
        if (shareEnabled) {
            findViewById(R.id.ic_share).setVisibility(VISIBLE);
        }
        if (currentScreenState == SCREEN_STATE_SMALL) {
            titleText.setVisibility(GONE);
        } else {
            titleText.setVisibility(VISIBLE);
        }
    }

    private void hideTopControls() {
        // In small mode the back button stays visible while the rest of the top bar hides.
        if (currentScreenState == SCREEN_STATE_FULL) {
            backButton.setVisibility(GONE);
        }
        findViewById(R.id.ic_share).setVisibility(GONE);
        findViewById(R.id.v_top_mask).setVisibility(GONE);
        titleText.setVisibility(GONE);
    }


    public interface ScreenClickListener {
        void onScreenClicked();
    }

    public void setFullScreen() {
        // Changes only the state; no view is updated until the controls are shown or hidden next.
        currentScreenState = SCREEN_STATE_FULL;
    }

    public void setNeedReplay(boolean needReplay) {
        this.needReplay = needReplay;
    }

    private void initAudio(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        volumeRatingBar = ((AppCompatRatingBar) findViewById(R.id.volume_ratingBar));
        volumeLayout = findViewById(R.id.ll_volume);
    }

    /**
     * Focus changes are ignored, so losing focus to another app does not pause playback.
     */
    AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
        }
    };

    private void requestAudioFocus() {
        // Requests transient focus on the music stream each time playback starts.
        audioManager.requestAudioFocus(audioFocusListener,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }

    private void abandonAudioFocus() {
        audioManager.abandonAudioFocus(audioFocusListener);
    }

    /**
     * Baseline for getNetSpeed, taken from the device-wide received byte total.
     */
    private long lastTotalTxBytes = TrafficStats.getTotalRxBytes();

    /**
     * Computes bytes received since the last call divided by speedScale. For example 300000 bytes
     * in one tick gives 600000 B/s, above 1024 but under 1 MiB, so 600000 / 1024 = 585.9375,
     * rounded to hundredths, shows "585.94kb/s".
     */
    private String getNetSpeed() {
        long nowTotalRxBytes = TrafficStats.getTotalRxBytes();
        long rxBytes = nowTotalRxBytes - lastTotalTxBytes;
        lastTotalTxBytes = TrafficStats.getTotalRxBytes();
        float speed = rxBytes / speedScale;
        String result;
        if (speed > 1024 * 1024) {
            long tmp = Math.round(speed / (1024 * 1024) * 100);
            result = tmp / 100.0f + "mb/s";
        } else if (speed > 1024) {
            long tmp = Math.round(speed / 1024 * 100);
            result = tmp / 100.0f + "kb/s";
        } else {
            long tmp = Math.round(speed * 100);
            result = tmp / 100.0f + "byte/s";
        }
        return result;
    }

    public void setScreenClickListener(ScreenClickListener screenClickListener) {
        this.screenClickListener = screenClickListener;
    }

    public void setEpiListener(EpisodeListener listener) {
        this.episodeListener = listener;
    }

    public void hideReplayAndError() {
        replayLayout.setVisibility(GONE);
        netErrorLayout.setVisibility(GONE);
    }

    private void updateTitleVisibility() {
        if (currentScreenState == SCREEN_STATE_FULL) {
            titleText.setVisibility(VISIBLE);
        } else {
            titleText.setVisibility(GONE);
        }
    }

    public void share(View view) {
        if (controller != null) {
            controller.onShareClick();
        }
    }

    boolean shareEnabled = false;

    public void setNeedShare() {
        // Enables share and shows the icon now; after that, showTopControls shows it again each
        // time the controls appear.
        shareEnabled = true;
        findViewById(R.id.ic_share).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                share(v);
            }
        });
        findViewById(R.id.ic_share).setVisibility(View.VISIBLE);
    }

    /**
     * onEpisodeFinished comes from video completion, the next-episode button and the timer's
     * end-of-episode stop; onEpisodeUpcoming comes only from the timer.
     */
    public interface EpisodeListener {
        void onEpisodeFinished(int position);

        void onEpisodeUpcoming(int position);

    }

    public String getPlayingUrl() {
        return playingUrl;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Stops every ancestor from intercepting touches on the player, so a scrolling parent
        // cannot take the seek and volume swipes.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }


    public void hideTopContainer() {
        topContainer.setVisibility(GONE);
    }

    public void showFullScreenButton() {
        fullScreenButton.setVisibility(VISIBLE);
    }
}
