/*
 * Runs a short-video page with an embedded player in a holder frame, the video's basic info, and
 * lists of related videos and related films. The static launchers pack a video id and optionally a
 * start offset, a ready-made list with a position, or the source view's on-screen rectangle into
 * the intent. onCreate either plays from a passed-in list (fromDetail mode, no network load) or
 * asks the presenter to load data, which returns through showBasicData, showVideos and showItems.
 * If a source rectangle was given, an enter animation grows a placeholder image from it into the
 * player area. Playback auto-starts on Wi-Fi either at the end of that animation or on the first
 * basic data, whichever finds the other ready. The fields list, fromDetail, firstLoadDown,
 * mVideoId and mVideoPlayUrl are shared across these paths.
 */
package com.tencent.txentertainment.shortvideo;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.tencent.app.BaseActivity;
import com.tencent.image.ImageLoader;
import com.tencent.report.VideoPlayReporter;
import com.tencent.txentertainment.apputils.Analytics;
import com.tencent.txentertainment.AppConfig;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.AppActionStats;
import com.tencent.txentertainment.bean.FilmInfoBean;
import com.tencent.txentertainment.bean.ShareUser2ResBean;
import com.tencent.txentertainment.bean.ShareUserBean;
import com.tencent.txentertainment.bean.ShortVideoInfoBean;
import com.tencent.txentertainment.contentdetail.IPView;
import com.tencent.txentertainment.core.ApplicationContextHolder;
import com.tencent.txentertainment.shareuserpage.ShareUserActivity;
import com.tencent.txentertainment.shareuserpage.ShareUserLoader;
import com.tencent.txentertainment.uicomponent.ItemSpaceDecoration;
import com.tencent.utils.BitmapUtils;
import com.tencent.utils.DimenUtils;
import com.tencent.utils.NetworkUtils;
import com.tencent.utils.NumberFormatUtils;
import com.tencent.utils.PhotosUrlUtils;
import com.tencent.utils.ScreenUtils;
import com.tencent.utils.ThreadUtils;
import com.tencent.utils.ViewUtils;
import com.tencent.view.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the presenter's view contract; the presenter is always constructed with this activity
 * as both context and view.
 */
public class ShortVideoActivity extends BaseActivity implements ShortVideoContract.ShortVideoView {

    /**
     * Replaced by reLoad each time a new video is picked outside fromDetail mode, after the old
     * one is detached.
     */
    ShortVideoPresenter presenter;
    final String TAG = "ShortVideoActivity";
    FrameLayout fl_player_holder;
    ImageView smooth_iv;
    ShortVideoFilmsAdapter filmsAdapter;
    RecyclerView rc_films;
    ShortVideoVideosAdapter videosAdapter;
    RecyclerView rc_videos;
    /**
     * Holder width and height saved by fullScreen and restored by smallScreen; both stay 0 until
     * fullScreen has run once.
     */
    private int mLastWidth = 0;
    private int mLastHeigth = 0;

    TextView tv_introduce, tv_name, tv_num;
    /**
     * The "smooth" bundle written by the first actionStart overload; null for every other
     * launcher, which turns the enter animation off.
     */
    Bundle extras;
    ImageView iv_head;
    ImageView iv_cover;
    NestedScrollView inner_scroller_view;
    private String mImageUrl;
    /**
     * Source view geometry from that bundle: x and y are relative to the area below the status
     * bar, width and height are in pixels.
     */
    private int mLocationX, mLocationY;
    private int defaultBg;
    private int mHeight, mWidth;
    View rl_container;
    View rl_controler;
    /**
     * Set only on the first successful showBasicData; it stays empty until then, which playNow and
     * onAnimationEnd both check.
     */
    private String mVideoPlayUrl = "";
    private String mVideoId;
    /**
     * Created lazily by makeSureAddPlayer, so any code outside it that uses the player must check
     * it for null first.
     */
    TXPlayer txPlayer;
    IPView vIps;
    /**
     * Id of the video this activity was opened for; reLoad takes a separate parameter and never
     * changes this field.
     */
    private String videoId = "";
    /**
     * Created while the activity is being constructed, so the delayed scroll resets run on that
     * same thread.
     */
    Handler handler = new Handler();

    /**
     * Launches with an enter animation from originalView. It stores the view's on-screen position
     * minus the status bar height. For example, a view at screen y 300 under a 60 px status bar is
     * stored as y 240. Returns without doing anything if videoId is empty.
     */
    public static void actionStart(Activity activity, String sourceImgYurl, String videoId, View originalView, long targetPos) {
        if (TextUtils.isEmpty(videoId)) {
            return;
        }
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;

        int[] location = new int[2];
        originalView.getLocationOnScreen(location);
        // The status bar height is the top of the window's visible display frame.
        location[1] = location[1] - statusBarHeight;
        int width = originalView.getWidth();
        int height = originalView.getHeight();
        Bundle bundle = new Bundle();
        bundle.putString(INTENT_IMAGE_URL_TAG, sourceImgYurl);
        bundle.putInt(INTENT_IMAGE_X_TAG, location[0]);
        bundle.putInt(INTENT_IMAGE_Y_TAG, location[1]);
        bundle.putInt(INTENT_IMAGE_W_TAG, width);
        bundle.putInt(INTENT_IMAGE_D_TAG, R.drawable.bg_default_item);
        bundle.putInt(INTENT_IMAGE_H_TAG, height);
        Intent intent = new Intent(activity, ShortVideoActivity.class);
        intent.putExtra("smooth", bundle).putExtra("videoId", videoId).putExtra("targetPos", targetPos);
        activity.startActivity(intent);
        // Turns off the system transition, so the enter animation in doPosAni is the only visible
        // one.
        activity.overridePendingTransition(0, 0);
    }

    /**
     * Launches with no offset and no animation; an empty id does nothing.
     */
    public static void actionStart(Activity activity, String videoId) {
        if (TextUtils.isEmpty(videoId)) {
            return;
        }
        Intent intent = new Intent(activity, ShortVideoActivity.class);
        intent.putExtra("videoId", videoId);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    /**
     * Launches with a start offset. It works from any Context because a non-Activity context needs
     * FLAG_ACTIVITY_NEW_TASK to start an activity.
     */
    public static void actionStart(Context context, String videoId, long targetPos) {
        if (TextUtils.isEmpty(videoId)) {
            return;
        }
        Intent intent = new Intent(context, ShortVideoActivity.class);
        intent.putExtra("videoId", videoId);
        intent.putExtra("targetPos", targetPos);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void actionStart(Context context, String videoId) {
        if (TextUtils.isEmpty(videoId)) {
            return;
        }
        Intent intent = new Intent(context, ShortVideoActivity.class);
        intent.putExtra("videoId", videoId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Launches with a local playlist and a 0-based start index, with no empty check. The cast
     * throws ClassCastException if the list's class does not implement Serializable.
     */
    public static void actionStart(Activity activity, List<ShortVideoInfoBean> list, int pos) {
        Intent intent = new Intent(activity, ShortVideoActivity.class);
        intent.putExtra("list", (Serializable) list);
        intent.putExtra("pos", pos);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        enableStatusBar(false);
        super.onCreate(savedInstanceState);
        AppActionStats.reportShortVideoPage();
        setContentView(R.layout.fragment_short_video);
        initView();
        // The holder must be found before the list branch calls makeSureAddPlayer, which attaches
        // the player to it.
        fl_player_holder = (FrameLayout) findViewById(R.id.fl_player_holder);
        videoId = getIntent().getStringExtra("videoId");
        // A list-only launch has no "videoId" extra, so the id is taken from the list entry at
        // pos.
        if (videoId == null && getIntent().getSerializableExtra("list") != null) {
            videoId = ((List<ShortVideoInfoBean>) getIntent().getSerializableExtra("list")).get(getIntent().getIntExtra("pos", 0)).sVideoId;
        }
        presenter = new ShortVideoPresenter(videoId, this, this);
        vIps = (IPView) findViewById(R.id.vIps);
        // Runs before either branch. A list launch carries no "smooth" bundle, so in that case it
        // only shows the controller and starts no animation.
        doPosAni();
        if (getIntent().getSerializableExtra("list") != null) {
            //使用传入的视频列表
            list = (List<ShortVideoInfoBean>) getIntent().getSerializableExtra("list");
            int pos = getIntent().getIntExtra("pos", 0);
            fromDetail = true;
            // showVideos must run first: it sets list, which showBasicData uses to compute the
            // 1-based episode, e.g. pos 2 gives episode 3.
            showVideos(list);
            showBasicData(true, list.get(pos));
            videosAdapter.setSelectedPosition(pos);
            makeSureAddPlayer();
            txPlayer.setCurrentEpi(pos + 1);
            // In list mode no films or basic data are fetched, so those sections are hidden.
            hideItems();
            hideBase();
        } else {
            // Network path; the ll_refresh_btn on the failure view repeats this same call.
            presenter.loadData();
        }

        // Reports the play off the calling thread. The runnable reads the videoId field when it
        // runs.
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                VideoPlayReporter.getInstance().reportPlay(videoId);
            }
        });
    }

    /**
     * Swaps the scroll content for the no-network view; hideFail reverses this.
     */
    private void showFail() {
        findViewById(R.id.ll_no_net).setVisibility(View.VISIBLE);
        inner_scroller_view.setVisibility(View.GONE);
    }

    private void hideFail() {
        findViewById(R.id.ll_no_net).setVisibility(View.GONE);
        inner_scroller_view.setVisibility(View.VISIBLE);
    }

    /**
     * Binds views and sets up both vertical lists with a 19.23 dp gap converted to pixels. It also
     * wires the video click and the refresh button.
     */
    private void initView() {
        smooth_iv = (ImageView) findViewById(R.id.smooth_iv);
        rl_container = findViewById(R.id.rl_container);
        inner_scroller_view = (NestedScrollView) findViewById(R.id.inner_scroller_view);
        rl_controler = findViewById(R.id.rl_controler);
        iv_cover = (ImageView) findViewById(R.id.iv_cover);
        tv_introduce = (TextView) findViewById(R.id.tv_introduce);
        iv_head = (ImageView) findViewById(R.id.iv_head);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_num = (TextView) findViewById(R.id.tv_num);
        rc_films = (RecyclerView) findViewById(R.id.rc_films);
        rc_videos = (RecyclerView) findViewById(R.id.rc_videos);
        LinearLayoutManager filmsLayoutManager = new LinearLayoutManager(this);
        filmsLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rc_films.setLayoutManager(filmsLayoutManager);
        filmsAdapter = new ShortVideoFilmsAdapter(this);
        rc_films.setAdapter(filmsAdapter);
        rc_films.addItemDecoration(new ItemSpaceDecoration((int) ScreenUtils.dip2px(this, 0.00f), (int) ScreenUtils.dip2px(this, 19.23f)));

        LinearLayoutManager videosLayoutManager = new LinearLayoutManager(this);
        videosLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rc_videos.setLayoutManager(videosLayoutManager);
        rc_videos.addItemDecoration(new ItemSpaceDecoration((int) ScreenUtils.dip2px(this, 0.00f), (int) ScreenUtils.dip2px(this, 19.23f)));

        videosAdapter = new ShortVideoVideosAdapter(this, new ShortVideoVideosAdapter.OnVideoClickListener() {
            @Override
            public void onVideoClick(int pos) {
                // A local playlist only needs the source switched. Otherwise the presenter is
                // rebuilt for the picked id so that the films and related videos follow the new
                // video.
                if (fromDetail) {
                    changeVideoSource(pos);
                    videosAdapter.setSelectedPosition(pos);
                } else {
                    videosAdapter.setSelectedPosition(pos);
                    changeVideoSource(pos);
                    reLoad(list.get(pos).sVideoId);
                }

            }
        });
        rc_videos.setAdapter(videosAdapter);

        findViewById(R.id.ll_refresh_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadData();
            }
        });
    }

    /**
     * Converts the 0-based list index to the player's 1-based episode number, e.g. index 0 plays
     * episode 1. list must be non-null.
     */
    private void changeVideoSource(int pos) {
        realPlay(list.get(pos).sVideoId, list.get(pos).playUrl, pos + 1);
        videosAdapter.setSelectedPosition(pos);
    }

    /**
     * fromDetail is true only for list launches, where clicks never trigger a network reload.
     */
    boolean fromDetail = false;
    /**
     * Ensures that only the first successful showBasicData captures the play URL and may
     * auto-start playback.
     */
    boolean firstLoadDown = false;
    /**
     * Current playlist, replaced by each showVideos call; click positions index into it.
     */
    List<ShortVideoInfoBean> list;

    /**
     * pos is a 1-based episode number, or 0 from playNow and onAnimationEnd. With 1-based
     * numbering, list.get(pos) is the next item. For a list of 3, episode 2 announces list.get(2)
     * as next, while episode 3 has no next and switches to replay.
     */
    private void realPlay(String videoId, String playUrl, int pos) {
        makeSureAddPlayer();
        // The start offset from the launching intent applies only to the video it was launched
        // with; 0 otherwise.
        long targetPos = TextUtils.equals(videoId, getIntent().getStringExtra("videoId")) ? getIntent().getLongExtra("targetPos", 0) : 0;
        txPlayer.play(videoId, targetPos, playUrl);
        txPlayer.setCurrentEpi(pos);
        if (list != null) {
            if (pos < list.size()) {
                txPlayer.setHasNext(true, list.get(pos).sVideoTitle);
                txPlayer.setNeedReplay(false);
            } else {
                txPlayer.setHasNext(false, "列表播放完毕啦");
                txPlayer.setNeedReplay(true);
            }
        } else {
            txPlayer.setHasNext(false, "列表播放完毕啦");
            txPlayer.setNeedReplay(true);
        }
    }

    /**
     * Builds and configures the player only once, using the application context. The attach step
     * runs on every call but adds the player to the holder only when it has no parent.
     */
    private void makeSureAddPlayer() {
        if (txPlayer == null) {
            txPlayer = new TXPlayer(ApplicationContextHolder.getContext());
            txPlayer.setUpPageId("expos_shortvideo");
            txPlayer.setNeedShare();
            txPlayer.setAutoPlay(false);
            txPlayer.setController(new TXPlayer.ControllerListener() {
                @Override
                public void onFullScreen() {
                    fullScreen();
                }

                @Override
                public void onScreenChanged(int currentScreenId) {
                    // Screen id 18 restores the in-page layout; the player reporting any other id
                    // closes the activity.
                    if (currentScreenId == 18) {
                        smallScreen();
                    } else {
                        finish();
                    }
                }

                @Override
                public void onShare() {
                    share(null);
                }
            });

            txPlayer.setEpiListener(new TXPlayer.EpiListener() {
                @Override
                public void onEpiSelected(int pos) {
                    // Positions at or beyond the list size are ignored.
                    if (pos < list.size()) {
                        if (fromDetail) {
                            //本地播放 无需刷新
                            changeVideoSource(pos);
                            videosAdapter.setSelectedPosition(pos);
                        } else {
                            videosAdapter.setSelectedPosition(pos - 1);
                            changeVideoSource(pos);
                            reLoad(list.get(pos).sVideoId);
                        }
                    }
                }

                @Override
                public void onEpiDeselected(int pos) {

                }
            });
        }

        if (txPlayer.getParent() == null) {

            ViewGroup.LayoutParams params
                    = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            ViewUtils.addViewToGroup(txPlayer, fl_player_holder, params);
        }

    }

    /**
     * Switches to landscape with the fullscreen flag and saves the holder's width and height
     * before stretching it to match its parent.
     */
    private void fullScreen() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ViewGroup.LayoutParams params = fl_player_holder.getLayoutParams();
        mLastHeigth = params.height;
        mLastWidth = params.width;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        fl_player_holder.setLayoutParams(params);
    }

    /**
     * Goes back to portrait, clears the fullscreen and no-limits window flags, restores the saved
     * holder size, and scrolls the page to the top.
     */
    private void smallScreen() {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//显示不在全屏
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

    /**
     * Plays the video captured from the first basic data, or shows a toast while no URL is known
     * yet.
     */
    public void playNow(View view) {
        if (!TextUtils.isEmpty(mVideoPlayUrl)) {
            realPlay(mVideoId, mVideoPlayUrl, 0);
        } else {
            ToastUtil.makeText(ApplicationContextHolder.getContext(), "暂时无法获取播放地址", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Detaches the old presenter, clears the info widgets, and loads only videos and films for the
     * new id. Basic data is not fetched again, and because firstLoadDown stays true nothing
     * auto-plays from here.
     */
    private void reLoad(String videoId) {
        presenter.detach();
        backToInitStatus();
        presenter = new ShortVideoPresenter(videoId, this, this);
        presenter.loadVideos();
        presenter.loadFilms();
    }

    /**
     * Resets the info area: empty films and tags, blank intro and name, default avatar, and a view
     * count formatted from 0.
     */
    private void backToInitStatus() {
        filmsAdapter.setData(new ArrayList<FilmInfoBean>());
        vIps.showIps(new ArrayList());
        tv_introduce.setText("");
        iv_head.setImageDrawable(getResources().getDrawable(R.drawable.default_head_circle));
        tv_name.setText("");
        tv_num.setText(NumberFormatUtils.formatCount(0) + "人浏览");
    }

    @Override
    protected void onStop() {
        if (txPlayer != null) {
        }
        super.onStop();

    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    public void back(View view) {
        finish();
    }

    /**
     * A failure or a null info shows the no-network view. Otherwise it fills the intro, avatar and
     * count, looks up the sharing user, and on the first call handles auto-play.
     */
    @Override
    public void showBasicData(boolean success, final ShortVideoInfoBean info) {
        if (success && info != null) {
            hideFail();
            tv_introduce.setText(info.sVideoTitle);
            // An empty avatar URL hides the avatar view, and nothing shown here makes it visible
            // again.
            if (TextUtils.isEmpty(info.headImgUrl)) {
                iv_head.setVisibility(View.GONE); //无头像 不显示
            } else {
                ImageLoader.loadImage(ApplicationContextHolder.getContext(), info.headImgUrl, iv_head, R.drawable.default_head_circle);
            }
            //构造共享用户资源实体
            ShareUser2ResBean bean = new ShareUser2ResBean();
            bean.setResId(info.sVideoId);
            bean.setPlatForm("");
            List<ShareUser2ResBean> idlist = new ArrayList<>();
            idlist.add(bean);
            ShareUserLoader shareUserLoader = new ShareUserLoader();
            shareUserLoader.loadShareUsers(idlist, new ShareUserLoader.UserListener() {
                @Override
                public void onShareUserInfoListSuc(final List<ShareUserBean> users) {
                    tv_name.setText(users.get(0).nickName);
                    tv_name.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ShareUserActivity.actionStart(ShortVideoActivity.this, users.get(0)
                            );

                            AppActionStats.reportAction(12, info.sVideoTitle, users.get(0).nickName, "短视频");

                        }
                    });
                }

                @Override
                public void onFail() {
                }
            });
            tv_num.setText(NumberFormatUtils.formatCount(info.viewsNum) + "人浏览");
            // If the enter animation is still running, onAnimationEnd starts playback instead. The
            // episode is indexOf + 1, so a missing item (-1) or a null list gives 0, and index 1
            // gives 2. Off Wi-Fi only the cover image is shown.
            if (!firstLoadDown) {
                firstLoadDown = true;
                mVideoPlayUrl = info.playUrl;
                mVideoId = info.sVideoId;
                if (!animatorSet.isRunning()) {
                    if (NetworkUtils.isWifiConnected(ApplicationContextHolder.getContext())) {
                        realPlay(mVideoId, mVideoPlayUrl, list != null ? list.indexOf(info) + 1 : 0);
                    } else {
                        ImageLoader.displayImage(iv_cover, info.coverUrl, ApplicationContextHolder.getContext(), -1);
                    }
                }
            }

            // Hides the top loading view and shows the video's theme tags.
            findViewById(R.id.ll_topLoading).setVisibility(View.GONE);
            vIps.showIps(info.theme_info);
        } else {
            showFail();
        }

    }

    @Override
    public void showItems(List<FilmInfoBean> filmInfoBean) {
        filmsAdapter.setData(filmInfoBean);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                inner_scroller_view.scrollTo(0, 0);
            }
        }, 1000);
    }

    @Override
    public void showVideos(List<ShortVideoInfoBean> sVideosInfoBeans) {
        // With a non-empty list and an existing player, the first item is announced as next and
        // replay is turned off.
        if (!sVideosInfoBeans.isEmpty() && txPlayer != null) {
            txPlayer.setHasNext(true, sVideosInfoBeans.get(0).sVideoTitle);
            txPlayer.setNeedReplay(false);
        }
        list = sVideosInfoBeans;
        videosAdapter.setData(sVideosInfoBeans);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                inner_scroller_view.scrollTo(0, 0);
            }
        }, 1000);
    }

    @Override
    public void hideVideos() {
        findViewById(R.id.ll_relative_videos).setVisibility(View.GONE);
    }

    @Override
    public void hideItems() {
        findViewById(R.id.ll_relative_films).setVisibility(View.GONE);
    }

    /**
     * Hides the basic-data section; onCreate calls it in list mode.
     */
    public void hideBase() {
        findViewById(R.id.ll_basic_data).setVisibility(View.GONE);
    }

    /**
     * Created eagerly so that showBasicData can call isRunning even when doPosAni started nothing,
     * in which case it returns false.
     */
    AnimatorSet animatorSet = new AnimatorSet();

    /**
     * Sizes the placeholder to the source view with its pivot at the top-left. Over 450 ms it
     * scales it to 360 dp by NOMAL_SHORTVIDEO_HEIGHT_DP, moves it from the source position to 0,0,
     * and fades the container in from 0 to 1. With no bundle it only shows the controller.
     */
    protected void doPosAni() {
        extras = getIntent().getBundleExtra("smooth");
        if (extras == null) {
            rl_controler.setVisibility(View.VISIBLE);
            return;
        }
        mImageUrl = extras.getString(INTENT_IMAGE_URL_TAG);
        mLocationX = extras.getInt(INTENT_IMAGE_X_TAG);
        mLocationY = extras.getInt(INTENT_IMAGE_Y_TAG);
        mWidth = extras.getInt(INTENT_IMAGE_W_TAG);
        mHeight = extras.getInt(INTENT_IMAGE_H_TAG);
        defaultBg = extras.getInt(INTENT_IMAGE_D_TAG);
        ViewGroup.LayoutParams params = smooth_iv.getLayoutParams();
        params.height = mHeight;
        params.width = mWidth;
        smooth_iv.setLayoutParams(params);
        smooth_iv.invalidate();
        smooth_iv.setPivotX(0);
        smooth_iv.setPivotY(0);
        ImageLoader.loadBitmap(this, mImageUrl, -1, new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                // Compares height-to-width ratios. For example, a 400x1000 bitmap (2.5) placed in
                // a 200x150 view (0.75) is taller than wide and taller in proportion than the
                // view, so it goes through adjustLongImage.
                float ab = (float) bitmap.getHeight() / bitmap.getWidth();
                float cd = (float) mHeight / mWidth;

                if (ab > 1 && ab > cd) {
                    //长图
                    Bitmap second = BitmapUtils.adjustLongImage(bitmap);
                    smooth_iv.setImageBitmap(second);
                } else {
                    smooth_iv.setImageBitmap(bitmap);
                }
            }
        });
        // Scale factor is target pixels over source pixels. For example, 360 dp at density 2 is
        // 720 px, and 720 / 180 px of source width gives scaleX 4.
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(smooth_iv, "scaleX",
                new float[]{1.0f, (float) DimenUtils.dp2px(this, 360.0f) / mWidth});
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(smooth_iv, "scaleY",
                new float[]{1.0f, (float) DimenUtils.dp2px(this, AppConfig.NOMAL_SHORTVIDEO_HEIGHT_DP) / mHeight});
        ObjectAnimator translateXAnimator = ObjectAnimator.ofFloat(smooth_iv, "translationX",
                new float[]{mLocationX, 0});
        ObjectAnimator translateYAnimator = ObjectAnimator.ofFloat(smooth_iv, "translationY",
                new float[]{mLocationY, 0});
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(rl_container, "alpha", new float[]{0, 1});


        animatorSet.playTogether(scaleXAnimator, scaleYAnimator, translateXAnimator, translateYAnimator, alphaAnimator);
        animatorSet.setDuration(450);
        animatorSet.start();

        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                rl_container.setVisibility(View.GONE);
            }

            // Plays only on Wi-Fi once the URL has arrived; otherwise it shows the controller for
            // a manual start. In both cases the large cover replaces the placeholder, which is
            // then hidden.
            @Override
            public void onAnimationEnd(Animator animator) {
                if (NetworkUtils.isWifiConnected(ApplicationContextHolder.getContext()) && !TextUtils.isEmpty(mVideoPlayUrl)) {
                    realPlay(mVideoId, mVideoPlayUrl, 0);
                } else {
                    rl_controler.setVisibility(View.VISIBLE);
                }
                realLoadImg(mImageUrl);
                smooth_iv.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * Pauses, stops and then releases the player, if one was ever created.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (txPlayer != null) {
            txPlayer.pause();
            txPlayer.stop();
            txPlayer.release();
        }
    }

    /**
     * With a player in screen state 18, Back exits full screen and is consumed. Otherwise the
     * player is paused and stopped before the default Back handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && txPlayer != null) {
            if (txPlayer.currentScreenState == 18) {
                txPlayer.exitFullScreen();
                return true;
            } else {
                txPlayer.pause();
                txPlayer.stop();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Loads the LARGE size variant of the source image URL into the cover view.
     */
    private void realLoadImg(String mImageUrl) {
        String realImg = PhotosUrlUtils.getSizedUrl(mImageUrl, PhotosUrlUtils.Size.LARGE);
        ImageLoader.displayImage(iv_cover, realImg, ApplicationContextHolder.getContext(), -1);
    }

    /**
     * Resumes only a player that exists, is not playing, and was not paused by the user.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (txPlayer != null && !txPlayer.pauseByUser && !txPlayer.isPlaying()) {
            txPlayer.resume();
            Log.e("PLAYERTEST", "onResume");
        }

        Analytics.onPageResume(this, "expos_videopage");

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                inner_scroller_view.scrollTo(0, 0);
            }
        }, 1000);
    }

    /**
     * Always pauses an existing player, whatever its pauseByUser flag.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Analytics.onPagePause(this, "expos_videopage");
        if (txPlayer != null) {
            txPlayer.pause();
        }
        Log.e("PLAYERTEST", "onPause");
    }

    /**
     * Nothing is written to outState, so onCreate rebuilds the page from the intent alone.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        //不调用父类实现
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Bundle keys written by the animated launcher and read back in doPosAni; the D key holds a
     * drawable resource id.
     */
    public static final String INTENT_IMAGE_URL_TAG = "INTENT_IMAGE_URL_TAG";
    public static final String INTENT_IMAGE_X_TAG = "INTENT_IMAGE_X_TAG";
    public static final String INTENT_IMAGE_Y_TAG = "INTENT_IMAGE_Y_TAG";
    public static final String INTENT_IMAGE_W_TAG = "INTENT_IMAGE_W_TAG";
    public static final String INTENT_IMAGE_H_TAG = "INTENT_IMAGE_H_TAG";
    public static final String INTENT_IMAGE_D_TAG = "INTENT_IMAGE_D_TAG";

    /**
     * Also called with a null view from the player's share callback, since the view is not used.
     */
    public void share(View view) {
        presenter.share();
    }
}
