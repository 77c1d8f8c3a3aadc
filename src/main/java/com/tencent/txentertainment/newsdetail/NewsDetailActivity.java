/*
 * Shows one news item: the article page in an embedded web view, an optional short-video player
 * above it, a list of related films, and the name of the video's uploader. onCreate reads the news
 * id from the intent, builds the views and asks the presenter to load the details. The presenter
 * answers through updateData, which loads the article URL, starts playing the first video if there
 * is one, and fills the film list. The scroll position, the lifecycle callbacks and the back key
 * then drive the player: it pauses when scrolled past the player or when the activity pauses, and
 * it resumes at the top unless the user paused it or playback finished. Full screen resizes the
 * player holder and switches to landscape; small screen undoes that.
 */
package com.tencent.txentertainment.newsdetail;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.app.BaseActivity;
import com.tencent.txentertainment.apputils.Analytics;
import com.tencent.image.ImageLoader;
import com.tencent.log.Logger;
import com.tencent.jsbridge.BridgeWebView;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.utils.StringUtils;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.AppActionStats;
import com.tencent.txentertainment.bean.NewsDetailInfoBean;
import com.tencent.txentertainment.bean.ShareUser2ResBean;
import com.tencent.txentertainment.bean.ShareUserBean;
import com.tencent.txentertainment.bean.ShortVideoInfoBean;
import com.tencent.txentertainment.core.ApplicationContextHolder;
import com.tencent.txentertainment.shareuserpage.ShareUserActivity;
import com.tencent.txentertainment.shareuserpage.ShareUserModel;
import com.tencent.txentertainment.shortvideo.TXPlayer;
import com.tencent.txentertainment.shortvideo.ShortVideoVideosAdapter;
import com.tencent.txentertainment.uicomponent.CustomActionBar;
import com.tencent.txentertainment.uicomponent.ItemSpaceDecoration;
import com.tencent.txentertainment.webview.WebviewHelper;
import com.tencent.utils.PhotosUrlUtils;
import com.tencent.utils.ScreenUtils;
import com.tencent.utils.ViewUtils;
import com.tencent.view.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class NewsDetailActivity extends BaseActivity implements NewsDetailContract.IView {


    final String TAG = "NewsDetailActivity";

    private NewsScrollView inner_scroller_view;

    ImageView iv_cover;

    LinearLayout relative_films;
    RecyclerView rc_films;
    NewsFilmsAdapter filmsAdapter;
    List<ShortVideoInfoBean> list;

    ShortVideoVideosAdapter videosAdapter;
    LinearLayout ll_controler;
    CustomActionBar mActionBar;
    TXPlayer txPlayer;
    FrameLayout fl_player_holder;
    RelativeLayout rl_controler;
    TextView tv_name;
    /**
     * Replaced in onCreate by the intent extra, which is null when the extra is absent. realPlay
     * then returns before playing anything.
     */
    private String newsId = "";
    private String newsTitle = "";
    private String mUrl = "";
    private String mVideoUrl = "";
    private String mVideoTitle = "";
    /**
     * The same key is written by actionStart and read in onCreate.
     */
    private static final String BUNDLE_KEY_NEWSID = "news_id";

    private BridgeWebView mWebView;
    private NewsDetailContract.IPresenter presenter;
    Handler handler = new Handler();
    boolean fromDetail = false;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an activity, such as the
     * application context.
     */
    public static void actionStart(Context context, String id) {
        Intent i = new Intent(context, NewsDetailActivity.class);
        i.putExtra(BUNDLE_KEY_NEWSID, id);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        newsId = getIntent().getStringExtra(BUNDLE_KEY_NEWSID);
        initView();
        // The presenter has to exist before requestUpdateData, which calls it right away.
        presenter = new NewsDetailPresenter(this);
        requestUpdateData();
        AppActionStats.reportNewsDetailExpose();
    }

    /**
     * Takes a View so it can serve as a click handler. It plays the first-video URL that
     * updateData stored, or shows a toast when there is none.
     */
    public void onPlay(View view) {
        playNow(mVideoUrl);
    }

    private void requestUpdateData() {
        presenter.loadNewsDetail(newsId);
    }

    @Override
    protected String getPageName() {
        return "NewsDetailActivity";
    }

    private void initView() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        mWebView = (BridgeWebView) findViewById(R.id.wv_news);
        // The client below returns true from shouldOverrideUrlLoading, so links tapped in the
        // article do not navigate this web view.
        mWebView.setWebViewClient(client);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int progress) {
                super.onProgressChanged(webView, progress);
                if (mWebView == null) {
                    return;
                }
            }
        });
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        inner_scroller_view = (NewsScrollView) findViewById(R.id.inner_scroller_view);
        if (inner_scroller_view != null) {
            inner_scroller_view.setFillViewport(true);
        }
        rc_films = (RecyclerView) findViewById(R.id.rc_films);
        fl_player_holder = (FrameLayout) findViewById(R.id.fl_player_holder);
        tv_name = (TextView) findViewById(R.id.tv_name);

        //初始化recycler_view
        rc_films = (RecyclerView) findViewById(R.id.rc_films);
        //设置线性管理器
        LinearLayoutManager manager = new LinearLayoutManager(this);
        //设置方向
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rc_films.setLayoutManager(manager);
        //创建适配器
        filmsAdapter = new NewsFilmsAdapter(this);
        rc_films.setAdapter(filmsAdapter);
        rc_films.addItemDecoration(new ItemSpaceDecoration((int) ScreenUtils.dpToPx(this, 0F), (int) ScreenUtils.dpToPx(this, 19.23F)));

        rl_controler = (RelativeLayout) findViewById(R.id.rl_controler);
        ll_controler = (LinearLayout) findViewById(R.id.ll_full);
        relative_films = (LinearLayout) findViewById(R.id.ll_relative_films);
        ll_basic_data = (LinearLayout) findViewById(R.id.ll_basic_data);
        mActionBar = (CustomActionBar) findViewById(R.id.actionbar_for_news_detail);
        mActionBar.setTitle("");
        TextView actionBarTitle = mActionBar.getActionBarTitle();
        if (null != actionBarTitle) {
            actionBarTitle.setLines(1);
            actionBarTitle.setEllipsize(TextUtils.TruncateAt.END);
            actionBarTitle.setTextColor(ContextCompat.getColor(this, R.color.theme_color));
            ViewGroup.LayoutParams params = actionBarTitle.getLayoutParams();
            // The title is limited to one line and 280 dp wide, so a long title is cut off with an
            // ellipsis at the end.
            params.width = (int) ScreenUtils.dpToPx(this, 280);
            actionBarTitle.setLayoutParams(params);
        }
        mActionBar.setActionBarBackListener(new CustomActionBar.OnBackListener() {
            @Override
            public void onBack(View v) {
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            }
        });
        // The action bar stays hidden unless updateData finds no video. In that case it is the
        // only back control on screen.
        mActionBar.setVisibility(View.GONE);
        ivLoading = findViewById(R.id.mIvLoading);
        ivLoading.setVisibility(View.GONE);
        ImageLoader.loadDrawable(getApplicationContext(), (ImageView) findViewById(R.id.mIvLoading), R.drawable.ic_bikan_loading, R.drawable.ic_load_default, null);

        // The film section stays invisible until updateData receives films and sets the alpha to
        // 1.
        relative_films.setAlpha(0);
        if (fl_player_holder != null) {
            ViewGroup.LayoutParams heigthLP = fl_player_holder.getLayoutParams();
            // The holder's layout height from the XML becomes the scroll threshold used below.
            // fullScreen later records it again before resizing the holder.
            mLastHeigth = heigthLP.height;
        }

        iv_cover = (ImageView) findViewById(R.id.iv_cover);
        inner_scroller_view.setOnScrollChangeListener(new NewsScrollView.ScrollListener() {
            @Override
            public void onScrollChanged(NewsScrollView view, int l, int t, int oldl, int oldt) {
                // For example, with a holder height of 600 px, scrolling to 601 pauses the player.
                // Returning to 0 resumes it unless the user paused it or playback finished. Scroll
                // offsets from 1 to 600 change nothing.
                if (t > mLastHeigth) {
                    if (txPlayer != null) {
                        txPlayer.pause();
                    }
                } else if (t <= 0) {
                    if (txPlayer != null) {
                        if (!txPlayer.pauseByUser && !txPlayer.isFinished()) {
                            txPlayer.resume();
                        }
                    }
                }
            }
        });
    }

    private View ivLoading;
    /**
     * The holder's width and height from before full screen, which smallScreen restores.
     */
    private int mLastWidth = 0;
    private int mLastHeigth = 0;

    /**
     * Kept so that share can reach the first video after loading.
     */
    private NewsDetailInfoBean bean;

    @Override
    public void updateData(NewsDetailInfoBean bean) {

        // showFail has an empty body, so on a null result the screen stays as initView left it.
        if (bean == null || bean.newsBean == null) {
            showFail();
        } else {
            this.bean = bean;
            hideFail();
            mUrl = bean.newsBean.getContent_url();
            // mUrl must be set first, because loadWebUrl reads the field rather than taking an
            // argument.
            loadWebUrl();
            newsTitle = bean.newsBean.getTitle();
            // Only the first video in the list is used for the id, URL, title, cover and uploader.
            if (bean.shortVideoBeenList != null && bean.shortVideoBeenList.size() > 0) {
                //显示 播放器
                fl_player_holder.setVisibility(View.VISIBLE);
                ll_basic_data.setVisibility(View.VISIBLE);
                rl_controler.setVisibility(View.VISIBLE);
                // The id is stored in the field before playNow, because realPlay takes the id from
                // mVideoId.
                mVideoId = bean.shortVideoBeenList.get(0).sVideoId;
                mVideoUrl = bean.shortVideoBeenList.get(0).playUrl;
                mVideoTitle = bean.shortVideoBeenList.get(0).sVideoTitle;
                if (iv_cover != null) {
                    ImageLoader.loadImage(iv_cover, PhotosUrlUtils.appendSizeSuffix(bean.shortVideoBeenList.get(0).coverUrl, PhotosUrlUtils.Size.SMALL), ApplicationContextHolder.getContext(), R.drawable.bg_default);
                }
                playNow(mVideoUrl);
                showPutforwordUser(bean);
            } else {
                //没有视频 隐藏视频信息, 显示 actionbar (左上角的返回按钮)
                ivLoading.setVisibility(View.VISIBLE);
                if (fl_player_holder != null) {
                    fl_player_holder.setVisibility(View.GONE);
                }
                if (ll_basic_data != null) {
                    ll_basic_data.setVisibility(View.GONE);
                }
                if (rl_controler != null) {
                    rl_controler.setVisibility(View.GONE);
                }
                if (mActionBar != null) {
                    mActionBar.setVisibility(View.VISIBLE);
                }
            }

            // With no films, the section is hidden; when films arrive, its initial alpha of 0 is
            // cleared.
            if (bean.filmInfoBeenList != null && bean.filmInfoBeenList.size() > 0) {
                relative_films.setVisibility(View.VISIBLE);
                relative_films.setAlpha(1);
                filmsAdapter.setData(bean.filmInfoBeenList);
            } else {
                if (relative_films != null) {
                    relative_films.setVisibility(View.GONE);
                }
            }
        }
    }

    LinearLayout ll_basic_data;

    /**
     * Looks up the uploader of the first video, sending an empty platform. On success the
     * uploader's nickname fills tv_name, and tapping it opens that user's page. A failure leaves
     * tv_name unchanged.
     */
    private void showPutforwordUser(NewsDetailInfoBean bean) {
        ShareUser2ResBean shareBean = new ShareUser2ResBean();
        shareBean.setResId(bean.shortVideoBeenList.get(0).sVideoId);
        shareBean.setPlatForm("");
        List<ShareUser2ResBean> requestList = new ArrayList<>();
        requestList.add(shareBean);
        new ShareUserModel().requestShareUserInfoList(requestList, new ShareUserModel.ShareUserInfoCallback() {
            @Override
            public void onShareUserInfoListSuc(List<ShareUserBean> shareUserBeanList) {
                tv_name.setText("本视频由用户" + shareUserBeanList.get(0).nickName + "上传");
                tv_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ShareUserActivity.actionStart(NewsDetailActivity.this, shareUserBeanList.get(0));
                    }
                });
            }

            @Override
            public void onFail() {

            }
        });
    }

    private void showFail() {

    }

    private void hideFail() {

    }

    /**
     * Same empty failure display as a null result in updateData.
     */
    public void updateNoData() {
        showFail();
    }

    /**
     * A null or empty URL loads nothing and leaves the web view as it is.
     */
    private void loadWebUrl() {
        if (mUrl != null && mUrl.length() > 0) {
            mWebView.loadUrl(mUrl);
        }
    }

    /**
     * Creates the single player lazily with the application context and wires its full-screen,
     * back and share callbacks. It is attached to the holder only while it has no parent, so
     * repeated plays do not add it twice.
     */
    private void makeSureAddPlayer() {
        if (txPlayer == null) {
            txPlayer = new TXPlayer(ApplicationContextHolder.getContext());
            txPlayer.setNeedShare();
            txPlayer.setShowTitleBar(false);
            txPlayer.setController(new TXPlayer.Controller() {
                @Override
                public void onFullScreen() {
                    fullScreen();
                }

                @Override
                public void onBack(int currentScreenState) {
                    // 18: full screen state
                    if (currentScreenState == 18) {
                        // In full screen, back returns to the small player; in any other state it
                        // closes the activity.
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
                public void onStateChanged(int state) {

                }

                @Override
                public void onNextEpi(int direction) {
                }
            });
        }
        if (txPlayer.getParent() == null) {
            ViewGroup.LayoutParams vlp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ViewUtils.addViewToGroup(txPlayer, fl_player_holder, vlp);
        }
    }

    /**
     * 全屏方法
     */
    private void fullScreen() {
        // Records the holder's size so smallScreen can restore it. The new height is ll_full's
        // measured width, read while still in portrait because the orientation request comes after
        // it.
        if (inner_scroller_view != null) {
            inner_scroller_view.setFullScreen(true);
        }
        ViewGroup.LayoutParams heigthLP = fl_player_holder.getLayoutParams();
        mLastHeigth = heigthLP.height;
        mLastWidth = heigthLP.width;
        heigthLP.width = ViewGroup.LayoutParams.MATCH_PARENT;
        heigthLP.height = ll_controler.getMeasuredWidth();
        fl_player_holder.setLayoutParams(heigthLP);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Consuming every touch stops the scroll view from scrolling while in full screen;
        // smallScreen removes this listener.
        if (inner_scroller_view != null) {
            inner_scroller_view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
            if (inner_scroller_view != null) {
                // Scrolls to the top now and again after 1000 ms, after the orientation request
                // has had time to lay the screen out again.
                inner_scroller_view.scrollTo(0, 0);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        inner_scroller_view.scrollTo(0, 0);
                    }
                }, 1000);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player if one was created, then hands the web view and its parent to
        // WebviewHelper to be torn down.
        if (txPlayer != null) {
            txPlayer.release();
        }
        WebviewHelper.destroyWebview(mWebView, (ViewGroup) mWebView.getParent());
        Logger.error(TAG, "aaaaaa");
    }

    /**
     * 小屏的方法
     */
    private void smallScreen() {
        // Undoes fullScreen: restores the saved holder size, requests portrait, clears the
        // full-screen and no-limits window flags, scrolls to the top on the next message-loop
        // pass, and removes the touch blocker.
        if (inner_scroller_view != null) {
            inner_scroller_view.setFullScreen(false);
        }
        ViewGroup.LayoutParams heigthLP = fl_player_holder.getLayoutParams();
        heigthLP.height = mLastHeigth;
        heigthLP.width = mLastWidth;
        fl_player_holder.setLayoutParams(heigthLP);
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        if (inner_scroller_view != null && inner_scroller_view != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    inner_scroller_view.scrollTo(0, 0);
                }
            });
        }
        if (inner_scroller_view != null) {
            inner_scroller_view.setOnTouchListener(null);
        }
    }

    private WebViewClient client = new WebViewClient() {
        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true means the web view never follows a navigation itself; only the
            // loadUrl call in loadWebUrl loads a page.
            return true;
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // 页面开始加载
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // 页面结束加载
            ivLoading.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Logger.error(TAG, "error");
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            Logger.error(TAG, "Httperror");
            super.onReceivedHttpError(view, request, errorResponse);
        }
    };

    /**
     * The parameter shadows the field and is checked only for emptiness here. The video id comes
     * from the mVideoId field.
     */
    public void playNow(String mVideoUrl) {
        if (!TextUtils.isEmpty(mVideoUrl)) {
            realPlay(mVideoId, mVideoUrl, 0);
        } else {
            ToastUtil.makeText(ApplicationContextHolder.getContext(), "暂时无法获取播放地址", 0).show();
        }
    }


    /**
     * Returns without playing or reporting if the id or URL is null or empty, or if the video
     * title, newsId or newsTitle is null. The start position comes from the intent's "targetPos"
     * long extra, which defaults to 0. There is no next item, and the player is set to offer
     * replay.
     */
    private void realPlay(String videoId, String videoUrl, int index) {
        if (videoId == null || videoUrl == null || StringUtils.isEmpty(videoId)
                || StringUtils.isEmpty(videoUrl)) {
            return;
        }
        if (mVideoTitle != null && newsId != null && newsTitle != null) {
            AppActionStats.reportNewsVideoPlay(videoId, mVideoTitle, newsId, newsTitle);
        } else {
            return;
        }
        makeSureAddPlayer();
        long intExtra = getIntent().getLongExtra("targetPos", 0);
        txPlayer.play(videoId, intExtra, videoUrl);
        txPlayer.setCurrentEpi(index);
        txPlayer.setHasNext(false, "列表播放完毕啦");
        txPlayer.setNeedReplay(true);
    }

    /**
     * Shares the first loaded video through the presenter. The player's share button calls this
     * with a null view.
     */
    public void share(android.view.View view) {
        presenter.share(bean.shortVideoBeenList.get(0));
    }

    @Override
    protected void onStop() {
        if (txPlayer != null) {

        }
        super.onStop();
    }

    /**
     * In full screen the back key only exits full screen and is consumed by returning true.
     * Otherwise it falls through to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (txPlayer != null) {
                // 18: full screen state
                if (txPlayer.currentScreenState == 18) {
                    txPlayer.exitFullScreen();
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private String mVideoId;

    /**
     * Resumes only when the user has not paused playback and it has not finished, and then scrolls
     * back to the top after 1000 ms.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (txPlayer != null) {
            if (!txPlayer.pauseByUser && !txPlayer.isFinished()) {
                txPlayer.resume();
                Log.e("PLAYERTEST", "onResume");
                if (inner_scroller_view != null) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            inner_scroller_view.scrollTo(0, 0);
                        }
                    }, 1000);
                }
            }
        }
    }

    /**
     * Reports the page exposure and pauses the player every time the activity pauses; onResume
     * decides whether playback continues.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Analytics.reportEvent(this, "expos_videopage");
        if (txPlayer != null) {
            txPlayer.pause();
        }
        Log.e("PLAYERTEST", "onPause");
    }


    /**
     * Each of these hides one section, looked up by id when it is called.
     */
    public void hideVideos() {
        findViewById(R.id.ll_relative_videos).setVisibility(View.GONE);
    }

    public void hideItems() {
        findViewById(R.id.ll_relative_films).setVisibility(View.GONE);
    }

    public void hideBase() {
        findViewById(R.id.ll_basic_data).setVisibility(View.GONE);
    }
}
