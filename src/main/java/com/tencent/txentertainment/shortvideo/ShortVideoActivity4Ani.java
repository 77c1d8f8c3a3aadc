/*
 * Shows the detail page of one short video and plays it in an inline TXPlayer, with a list of
 * further videos below it that play in sequence. onCreate reads the "videoId" extra and builds a
 * ShortVideoDetailPresenter that reports back through showBasicData, showVideos, hideVideos and
 * hideItems. It also starts a three-stage entrance animation whose last stage calls
 * presenter.showVideosAndPlay. The player is created lazily by makeSureAddPlayer, and its
 * controller switches it between inline and landscape full screen. Its episode listener advances
 * through the list. Watch durations reported by the controller collect in svideoRecordList and are
 * sent in one request in onDestroy.
 */
package com.tencent.txentertainment.shortvideo;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.net.RequestError;
import com.tencent.app.AppContext;
import com.tencent.app.BaseActivity;
import com.tencent.image.ImageLoader;
import com.tencent.report.VideoPlayReporter;
import com.tencent.text.IconFontTextView;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportHelper;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.*;
import com.tencent.txentertainment.bean.ShortVideoInfoBean;
import com.tencent.txentertainment.bean.yszbean.SvideoExtInfoBean;
import com.tencent.txentertainment.everythinghouse.FilmItemView;
import com.tencent.txentertainment.personalcenter.OtherPcActivity;
import com.tencent.txentertainment.resolver.yszresolver.ReportDurationMessager;
import com.tencent.txentertainment.uicomponent.GridSpacingDecoration;
import com.tencent.utils.PhotosUrlUtils;
import com.tencent.utils.ThreadUtils;
import com.tencent.utils.ViewUtils;
import com.tencent.utils.DensityUtils;
import com.tencent.utils.recyclerview.animator.InterpolatedItemAnimator;
import com.tencent.view.CustomToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 主要功能 短视频页面
 */

public class ShortVideoActivity4Ani extends BaseActivity implements ShortVideoContract.ShortVideoView, View.OnClickListener {
    RecyclerView rc_videos;
    NestedScrollView inner_scroller_view;
    TextView tvMoreV;

    IconFontTextView tvShare;

    View rlHead;
    ImageView iv_head;
    TextView tv_name;
    View llBasicData;
    TextView tv_introduce;
    //相关
    FilmItemView llRelativeFilms;

    /**
     * Holder size saved by fullScreen and put back by smallScreen; both stay 0 until fullScreen
     * first runs.
     */
    private int mLastWidth = 0;
    private int mLastHeigth = 0;

    /**
     * Filled from the loaded detail in showBasicData and read by playNow; while it is empty,
     * playNow shows a toast instead of playing.
     */
    private String mVideoPlayUrl = "";
    /**
     * The id the page was opened with; realPlay compares against it to decide whether the
     * "targetPos" extra applies.
     */
    private String videoId = "";

    private String mVideoId;

    /**
     * Null until makeSureAddPlayer first runs, which is why the lifecycle methods check it before
     * use.
     */
    TXPlayer txPlayer;
    FrameLayout fl_player_holder;
    ImageView iv_cover;

    View rl_container;

    View rl_controler;

    ShortVideoDetailPresenter presenter;

    static public void actionStart(Context context, String videoId) {
        // Delegates with start position 0.
        actionStart(context, videoId, 0);
    }

    static public void actionStart(Context context, String videoId, long targetPos) {
        // A null or empty id opens nothing.
        if (TextUtils.isEmpty(videoId)) {
            return;
        }
        Intent intent = new Intent(context, ShortVideoActivity4Ani.class);
        intent.putExtra("videoId", videoId);
        intent.putExtra("targetPos", targetPos);
        // A context that is not an Activity has no task to start into, so Android needs
        // FLAG_ACTIVITY_NEW_TASK for the launch.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        // Passing 0, 0 turns off the window transition on the activity returned by
        // getOnResumeActivity, so doPosAni's scale animation is the visible entrance.
        BaseActivity.getOnResumeActivity().overridePendingTransition(0, 0);
    }

    Handler handler = new Handler();//用来延时执行

    ShortVideoVideosAdapter videosAdapter;
    /**
     * Set in showVideos and null until then; realPlay and onEpisodeFinished check for null before
     * indexing it.
     */
    List<ShortVideoInfoBean> list;
    /**
     * Appended to by ShortVideoController.onPlayDuration and sent once in onDestroy.
     */
    List<ShortVideoWatchRecord> svideoRecordList = new ArrayList<ShortVideoWatchRecord>();

    /**
     * 开始短视频详情页动画
     * 由于是三个部分，分三片执行
     * <pre>
     *         图片区域
     *         头部
     *         其他
     * </pre>
     * 图片区域动效
     */
    AnimatorSet bodyAnimatorSet = new AnimatorSet();
    /**
     * 出现头部
     */
    AnimatorSet headAnimatorSet = new AnimatorSet();
    /**
     * 出现其他
     */
    AnimatorSet basicDataAnimatorSet = new AnimatorSet();
    /**
     * 动效执行时间
     */
    int aniDuration = 400;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        enableStatusBar(false);
        super.onCreate(savedInstanceState);
        // 12 is the same page number that getPageName returns as "expose_page_12".
        ReportHelper.reportExposePageNumber(12);
        setContentView(R.layout.activity_short_video);

        // Must run before presenter.start and doPosAni, because the animations and the presenter
        // callbacks use the views it looks up.
        initView();
        videoId = getIntent().getStringExtra("videoId");
        presenter = new ShortVideoDetailPresenter(videoId, this, this);
        //执行数据获取操作
        presenter.start();
        //执行动画
        doPosAni();

        //用于视频上报回传
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                VideoPlayReporter.getInstance().reportPlay(videoId);
            }
        });
    }

    /**
     * showFail and hideFail swap the no-network layout with the scroll content; the refresh button
     * in that layout calls presenter.start again.
     */
    private void showFail() {
        findViewById(R.id.ll_no_net).setVisibility(View.VISIBLE);
        inner_scroller_view.setVisibility(View.GONE);
    }

    private void hideFail() {
        findViewById(R.id.ll_no_net).setVisibility(View.GONE);
        inner_scroller_view.setVisibility(View.VISIBLE);
    }

    private void initView() {
        rl_container = findViewById(R.id.rl_container);
        inner_scroller_view = (NestedScrollView) findViewById(R.id.inner_scroller_view);
        rlHead = findViewById(R.id.rlHead);
        rl_controler = findViewById(R.id.rl_controler);
        iv_cover = (ImageView) findViewById(R.id.iv_cover);

        llBasicData = findViewById(R.id.llBasicData);
        llRelativeFilms = (FilmItemView) findViewById(R.id.llRelativeFilms);
        llRelativeFilms.setNameColor("#ffffff");

        tv_introduce = (TextView) findViewById(R.id.tv_introduce);
        iv_head = (ImageView) findViewById(R.id.iv_head);

        tv_name = (TextView) findViewById(R.id.tv_name);
        tvShare = (IconFontTextView) findViewById(R.id.tvShare);
        tvShare.setOnClickListener(this);
        tvMoreV = (TextView) findViewById(R.id.tvMoreV);

        rc_videos = (RecyclerView) findViewById(R.id.rc_videos);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //一行的单个布局
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rc_videos.setLayoutManager(layoutManager);
        //小间隙
        rc_videos.addItemDecoration(new GridSpacingDecoration(
                (int) DensityUtils.dpToPx(this, 0),
                (int) DensityUtils.dpToPx(this, 19.23f)));
        rc_videos.setItemAnimator(new DefaultItemAnimator());
        // Tapping a row marks it as playing, plays that entry and shows its title as the subtitle.
        // Position indexes list, the same list handed to the adapter in showVideos.
        videosAdapter = new ShortVideoVideosAdapter(this, new ShortVideoVideosAdapter.ShortVideoItemClickListener() {
            @Override
            public void onItemClick(int position) {
                videosAdapter.setPlayingPosition(position);
                changeVideoSource(position);
                tv_introduce.setText(list.get(position).sVideoTitle);
            }
        });


        // Replaces the DefaultItemAnimator set above. Every item animation runs for half of
        // aniDuration, which is 200 ms with the default 400.
        InterpolatedItemAnimator itemAnimator = new InterpolatedItemAnimator(new LinearInterpolator());
        rc_videos.setItemAnimator(itemAnimator);
        rc_videos.getItemAnimator().setAddDuration(aniDuration / 2);
        rc_videos.getItemAnimator().setRemoveDuration(aniDuration / 2);
        rc_videos.getItemAnimator().setMoveDuration(aniDuration / 2);
        rc_videos.getItemAnimator().setChangeDuration(aniDuration / 2);


        rc_videos.setAdapter(videosAdapter);

        findViewById(R.id.ll_refresh_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.start();
            }
        });
        fl_player_holder = (FrameLayout) findViewById(R.id.fl_player_holder);

    }

    /**
     * The index after the chosen one is handed on as the next entry. For example, choosing entry 2
     * of a 5-item list tells the player that entry 3 follows.
     */
    private void changeVideoSource(int index) {
        realPlay(list.get(index).sVideoId, list.get(index).playUrl, index + 1);
        videosAdapter.setPlayingPosition(index);
    }

    /**
     * nextIndex decides what the player offers after this video. With a list of size 3, nextIndex
     * 3 is past the end, so the player is told the list is finished and to offer replay. With
     * nextIndex 1, the title of list.get(1) is shown as the next item.
     */
    private void realPlay(String sVideoId, String playUrl, int nextIndex) {
        makeSureAddPlayer();
        // The "targetPos" start offset applies only to the video the page was opened with; any
        // other video starts at 0.
        long targetPos = TextUtils.equals(sVideoId, videoId) ? getIntent().getLongExtra("targetPos", 0) : 0;
        txPlayer.playAfterNetworkCheck(sVideoId, targetPos, playUrl);
        txPlayer.setCurrentEpi(nextIndex);
        // A null list, before showVideos has run, is handled like the end of the list.
        if (list == null || nextIndex >= list.size()) {
            txPlayer.setHasNext(false, "列表播放完毕啦");
            txPlayer.setNeedReplay(true);
        } else {
            txPlayer.setHasNext(true, list.get(nextIndex).sVideoTitle);
            txPlayer.setNeedReplay(false);
        }
    }

    /**
     * Creates the player only once, with this page's page id, unmuted output, controller and
     * episode listener. Calling it again reuses the same player.
     */
    private void makeSureAddPlayer() {
        if (txPlayer == null) {
            txPlayer = new TXPlayer(AppContext.getContext());
            txPlayer.setUpPageId("expos_shortvideo");
            txPlayer.setOutputMute(false);
            txPlayer.setController(new ShortVideoController());
            txPlayer.setEpiListener(new TXPlayer.EpisodeListener() {
                @Override
                public void onEpisodeFinished(int nextIndex) {
                    // nextIndex comes from the player, which realPlay set through setCurrentEpi.
                    // Past the end of the list nothing happens, and the replay state set by
                    // realPlay stays.
                    if (list != null && nextIndex < list.size()) {
                        //直接调用时，本次视频没有被自动添加上上报
                        videosAdapter.setPlayingPosition(nextIndex - 1);
                        changeVideoSource(nextIndex);
                        tv_introduce.setText(list.get(nextIndex).sVideoTitle);
                    }
                }

                @Override
                public void onEpisodeUpcoming(int nextIndex) {

                }
            });
        }
        // Kept apart from creation, so a player that already exists but has no parent is attached
        // to fl_player_holder again.
        if (txPlayer.getParent() == null) {
            // MATCH_PARENT both ways, so the player fills its holder.
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            ViewUtils.addViewToGroup(txPlayer, fl_player_holder, lp);
        }
    }

    private void fullScreen() {
        // Saves the holder's size before both dimensions are set to -1
        // (ViewGroup.LayoutParams.MATCH_PARENT), so smallScreen can put the old values back.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ViewGroup.LayoutParams params = fl_player_holder.getLayoutParams();
        mLastHeigth = params.height;
        mLastWidth = params.width;
        params.width = -1;
        params.height = -1;
        fl_player_holder.setLayoutParams(params);
    }

    private void smallScreen() {
        // Undoes fullScreen: it sets portrait orientation, clears the FULLSCREEN flag, restores
        // the holder size from mLastWidth and mLastHeigth, and scrolls the page back to the top.
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        ViewGroup.LayoutParams params = fl_player_holder.getLayoutParams();
        params.height = mLastHeigth;
        params.width = mLastWidth;
        fl_player_holder.setLayoutParams(params);
        inner_scroller_view.scrollTo(0, 0);
    }

    @Override
    public void playNow(View view) {
        // A nextIndex of 0 makes realPlay announce entry 0 of the list as the next video, so after
        // this one the list plays from its start.
        if (!TextUtils.isEmpty(mVideoPlayUrl)) {
            realPlay(mVideoId, mVideoPlayUrl, 0);
        } else {
            CustomToast.makeText(AppContext.getContext(),
                    "暂时无法获取播放地址", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stops the current presenter, clears the author and subtitle views, and loads only the basic
     * info for the new id with a fresh presenter. The videoId field keeps its old value, so
     * realPlay still checks targetPos against the id the page opened with.
     */
    private void reLoad(String videoId) {
        presenter.stop();
        backToInitStatus();
        presenter = new ShortVideoDetailPresenter(videoId, this, this);
        presenter.loadBasicInfo();
    }

    private void backToInitStatus() {
        //副标题
        tv_introduce.setText("");
        //作者信息
        iv_head.setImageDrawable(getResources().getDrawable(R.drawable.default_head_circle));
        tv_name.setText("");
    }

    @Override
    protected String getPageName() {
        return "expose_page_12";
    }

    @Override
    public void back(View view) {
        finish();
    }

    /**
     * 分步骤显示相应数据
     */
    @Override
    public void showBasicData(boolean isSuccess, final SvideoExtInfoBean info) {
        // A failed load or a null info shows the no-network layout instead. ll_topLoading is
        // hidden only in the success branch.
        if (isSuccess && info != null) {
            //由于结果是成功的
            hideFail();
            //短视频标题 字段
            tv_introduce.setText(info.svideo_info.svideo_title);//副标题
            //短视频头像信息及博主名称
            tv_name.setText(info.svideo_info.user_name);

            ImageLoader.loadCircleImage(AppContext.getContext(),
                    PhotosUrlUtils.getSizedUrl(info.svideo_info.headimg_url, PhotosUrlUtils.Size.SMALL), iv_head,
                    R.drawable.default_head_circle);

            //头像点击事件
            iv_head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ReportHelper.reportClickUserDetail("12",
                            info.svideo_info.user_id + "", info.svideo_info.user_name,
                            info.svideo_info.svideo_id, info.svideo_info.svideo_title, "9");
                    OtherPcActivity.actionStart(AppContext.getContext(), info.svideo_info.user_id);
                }
            });

            mVideoPlayUrl = info.svideo_info.play_url;
            mVideoId = info.svideo_info.svideo_id;
            ImageLoader.loadUrl(iv_cover, info.svideo_info.cover_url, AppContext.getContext(), -1);
            //完成数据加载
            findViewById(R.id.ll_topLoading).setVisibility(View.GONE);

            videosAdapter.setVideoInfo(info);

            llRelativeFilms.setData(info.basic_info);
            llRelativeFilms.addClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ReportHelper.reportClickTiaomuWithId("12",
                            info.svideo_info.svideo_id, info.svideo_info.svideo_title,
                            info.basic_info.movie_id, info.basic_info.movie_title, 9);
                }
            });
        } else {
            showFail();//加载显示失败
        }
    }

    @Override
    public void showVideos(List<ShortVideoInfoBean> list) {
        // If the player already exists, it is told that the first entry comes next. An empty list
        // leaves the player's next-state unchanged, and the list itself must not be null here.
        if (!list.isEmpty() && txPlayer != null) {
            txPlayer.setHasNext(true, list.get(0).sVideoTitle);
            txPlayer.setNeedReplay(false);
        }
        tvMoreV.setVisibility(View.VISIBLE);
        this.list = list;
        // Also scrolls the outer scroll view back to the top 1000 ms after the list is set.
        rc_videos.scrollToPosition(0);
        videosAdapter.setVideos(list);

        //延迟滚动回顶部
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                inner_scroller_view.scrollTo(0, 0);
            }
        }, 1000);
    }

    @Override
    public void hideVideos() {
        findViewById(R.id.llRelativeVideos).setVisibility(View.GONE);
    }

    @Override
    public void hideItems() {
        findViewById(R.id.llRelativeFilms).setVisibility(View.GONE);
    }

    /**
     * 点击后开始执行动画操作
     */
    protected void doPosAni() {
        // With aniDuration 400, the stages run like this. The container scales from 0 to 1 over
        // 0–400 ms. At 200 ms the head is made visible and scales over 200–400 ms. When the head
        // ends, the basic data and related films fade in for 200 ms, and only after that does
        // presenter.showVideosAndPlay run. The presenter must therefore exist before this is
        // called.
        ObjectAnimator rl_conatinerScalex = ObjectAnimator.ofFloat(rl_container, "scaleX", 0.f, 1.f);
        ObjectAnimator rl_conatinerScaley = ObjectAnimator.ofFloat(rl_container, "scaleY", 0.f, 1.f);
        ObjectAnimator rlHeadScalex = ObjectAnimator.ofFloat(rlHead, "scaleX", 0.f, 1.f);
        ObjectAnimator rlHeadScaley = ObjectAnimator.ofFloat(rlHead, "scaleY", 0.f, 1.f);
        final ObjectAnimator llBasicDataAnial = ObjectAnimator.ofFloat(llBasicData, "alpha", 0.f, 1.f);
        final ObjectAnimator llReltiveAnial = ObjectAnimator.ofFloat(llRelativeFilms, "alpha", 0.f, 1.f);

        bodyAnimatorSet.playTogether(rl_conatinerScalex, rl_conatinerScaley);
        bodyAnimatorSet.setDuration(aniDuration);
        bodyAnimatorSet.start();

        headAnimatorSet.playTogether(rlHeadScalex, rlHeadScaley);
        headAnimatorSet.setDuration(aniDuration / 2);

        //延迟0.2执行次步操作
        handler.postDelayed(new Runnable() {
            public void run() {
                rlHead.setVisibility(View.VISIBLE);
                headAnimatorSet.start();
                // The listener is added after start(), and it is still called when this run ends.
                headAnimatorSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        llBasicData.setVisibility(View.VISIBLE);
                        llRelativeFilms.setVisibility(View.VISIBLE);
                        // Runs after the sections were made visible, so sections the presenter
                        // hides are not shown again by the setVisibility calls above.
                        presenter.hideEmptyItems();
                        basicDataAnimatorSet.playTogether(
                                llBasicDataAnial, llReltiveAnial
                        );
                        basicDataAnimatorSet.setDuration(aniDuration / 2);
                        basicDataAnimatorSet.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                presenter.showVideosAndPlay();
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });
                        basicDataAnimatorSet.start();//展示信息底部基础信息

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
            }
        }, aniDuration / 2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player in the order pause, stop-and-save, release, the same order
        // FullScreenActivity follows across its lifecycle.
        if (txPlayer != null) {
            txPlayer.pausePlayback();
            txPlayer.stopAndSave();
            txPlayer.release();
        }
        // All durations collected during the visit go out in one request; its response and error
        // callbacks do nothing.
        if (svideoRecordList.size() > 0) {
            new ReportDurationMessager().sendRequest(new MessageListener() {
                @Override
                public void onResponse(JsonMessageRequest request, Object key, Object value) {

                }

                @Override
                public void onError(JsonMessageRequest request, RequestError error) {

                }
            }, svideoRecordList);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && txPlayer != null) {
            // A back key in screen state 18, the same state in which
            // ShortVideoController.onBackClick calls smallScreen, goes to txPlayer.exitFullScreen.
            // Returning true stops the activity from closing.
            if (txPlayer.currentScreenState == 18) {
                txPlayer.exitFullScreen();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (txPlayer != null) {
            // No restart while pauseByUser is set or while isReplayVisible reports the replay
            // view.
            if (!txPlayer.pauseByUser && !txPlayer.isReplayVisible()) {
                txPlayer.startPlayback();
            }
        }
        //延迟滚动回顶部
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                inner_scroller_view.scrollTo(0, 0);
            }
        }, 1000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (txPlayer != null) {
            txPlayer.pausePlayback();
        }
    }

    public void share(View view) {
        // Shares the entry the adapter currently marks as playing, read from mPlayingPosition.
        presenter.share(videosAdapter.mPlayingPosition);
    }

    /**
     * 不保存实例状态
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    /**
     * The body is empty and does not call super, so nothing, not even view state, is written into
     * outState.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvShare:
                share(v);
                break;
        }
    }

    /**
     * Maps the player's buttons to this page. Full screen calls fullScreen, and back calls
     * smallScreen in state 18 and finishes the activity otherwise. Share goes through share, and
     * each duration report is recorded.
     */
    class ShortVideoController extends PlaybackController {
        @Override
        public void onFullScreenClick() {
            fullScreen();
        }

        @Override
        public void onBackClick(int screenState) {
            if (screenState == 18)
                smallScreen();
            else
                finish();
        }

        @Override
        public void onShareClick() {
            share(null);
        }

        @Override
        public void onPlayDuration(String svideo_id, long duration) {
            // A new record is added for every report, so the same video id can appear several
            // times in the list sent in onDestroy.
            ShortVideoWatchRecord record = new ShortVideoWatchRecord();
            record.svideo_id = svideo_id;
            record.duration = duration;
            svideoRecordList.add(record);
        }
    }
}
