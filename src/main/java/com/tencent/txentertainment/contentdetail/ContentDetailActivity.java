/*
 * Shows the detail page for one film or series identified by filmId: onCreate reads the launch
 * extras, binds the header, introduction, roles, awards, recommendation, short-video, fan-focus
 * and comment views, then starts three loads: want-watch people through ContentModel, comments
 * through CommentView and the detail through ContentDetailPresenter. The public callbacks
 * setBaseDataSucc and onBasicDataFail take the detail result and switch between the scroll content
 * and the no-network panel; on success they add play-source and ticket fragments and a blurred
 * cover. mBean and the ContentFlags instance handed to the presenter are shared state that share
 * later reads to build its title. EventBus subscribers add newly posted comments for this film,
 * and onResume reloads Q&A on every resume.
 */
package com.tencent.txentertainment.contentdetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.tencent.net.RequestError;
import com.tencent.app.AppContext;
import com.tencent.app.BaseActivity;
import com.tencent.image.BlurUtils;
import com.tencent.image.ImageLoader;
import com.tencent.text.IconFontTextView;
import com.tencent.utils.StringUtils;
import com.tencent.txentertainment.AppConstants;
import com.tencent.txentertainment.GlobalInfo;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportEvents;
import com.tencent.txentertainment.apputils.ReportHelper;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.*;
import com.tencent.txentertainment.bean.CommentInfoBean;
import com.tencent.txentertainment.bean.FilmSalesInfoBean;
import com.tencent.txentertainment.bean.QAInfo;
import com.tencent.txentertainment.bean.ShareUser2ResBean;
import com.tencent.txentertainment.bean.ShareUserBean;
import com.tencent.txentertainment.bean.VideoInfoBean;
import com.tencent.txentertainment.bean.WantWatchPeopleBean;
import com.tencent.txentertainment.bean.WebviewLaunchBean;
import com.tencent.txentertainment.bean.yszbean.FocusInfoBean;
import com.tencent.txentertainment.bean.yszbean.YszBasicInfoBean;
import com.tencent.txentertainment.bean.yszbean.YszContentDetailBean;
import com.tencent.txentertainment.bean.yszbean.YszFilmSalesInfoBean;
import com.tencent.txentertainment.bean.yszbean.YszVideoInfoBean;
import com.tencent.txentertainment.contentdetail.inner.ContentOutsideEpiFragment;
import com.tencent.txentertainment.contentdetail.inner.ContentOutsideTicketFragment;
import com.tencent.txentertainment.contentdetail.inner.EpiFragment;
import com.tencent.txentertainment.contentdetail.inner.FilmOnlinePlayFragment;
import com.tencent.txentertainment.contentdetail.views.BasicDataView;
import com.tencent.txentertainment.contentdetail.views.ContentAwardsView;
import com.tencent.txentertainment.contentdetail.views.ContentShortVideoView;
import com.tencent.txentertainment.contentdetail.views.IntroduceView;
import com.tencent.txentertainment.contentdetail.views.RecommendView;
import com.tencent.txentertainment.contentdetail.views.RelatedRecommendView;
import com.tencent.txentertainment.contentdetail.views.RolesView;
import com.tencent.txentertainment.watchhistory.WatchHistoryItem;
import com.tencent.txentertainment.filmwatchrecord.FilmWatchRecordModel;
import com.tencent.txentertainment.model.CommentPublishEvent;
import com.tencent.txentertainment.model.LoginChangeEvent;
import com.tencent.txentertainment.resolver.ViewHisResolver;
import com.tencent.txentertainment.share.ShareDialog;
import com.tencent.txentertainment.shareuserpage.ShareUserModelImpl;
import com.tencent.txentertainment.shortvideo.ShortVideoActivity4Ani;
import com.tencent.txentertainment.webview.WebviewActivity;
import com.tencent.txentproto.contentserivice.VideoInfo;
import com.tencent.utils.ActivityLauncher;
import com.tencent.utils.DateUtils;
import com.tencent.utils.PhotosUrlUtils;
import com.tencent.utils.ThreadUtils;
import com.tencent.view.CoverImageView;
import com.tencent.view.CustomToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 影视内容详情页
 */
public class ContentDetailActivity extends BaseActivity {

    /**
     * Fixed page identifier returned to BaseActivity through this override.
     */
    @Override
    protected String getPageName() {
        return "expos_page_8";
    }

    /**
     * Item id from the "filmId" extra; every load, report and child view on this page is keyed by
     * it.
     */
    String filmId;
    /**
     * A null context falls back to the application context. A non-Activity context needs
     * FLAG_ACTIVITY_NEW_TASK to start an activity; the flag is also added unconditionally after
     * the extras, so the intent carries it whatever context is passed.
     */
    public static void actionStart(Context context, String filmId, int itemType, int from){
        if(context == null){
            context = AppContext.getContext();
        }
        Intent intent = new Intent(context, ContentDetailActivity.class);
        if(!(context instanceof Activity)){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("itemType",itemType);
        intent.putExtra("filmId",filmId);
        intent.putExtra("from" ,from);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    /**
     * Same as the four-argument form with from set to 0.
     */
    public static void actionStart(Context context,String filmId, int itemType){
        actionStart(context,filmId,itemType,0);
    }

    /**
     * Same as the two-argument form: from is 0.
     */
    public static void actionStartForResourceTab(Context context,String filmId, int itemType){
        actionStart(context,filmId,itemType,0);
    }


    /**
     * Read from the "itemType" extra with default 1; in setBaseDataSucc, 2 together with a
     * positive episode count selects the episode fragment instead of the single play-source
     * fragment.
     */
    private int itemType;


    /**
     * No-network panel; its refresh button reruns doNetWork.
     */
    View ll_no_net;
    TextView topName;
    IconFontTextView topBarLeftIcon;
    View topBar;
    NestedScrollView inner_scroller_view;
    /**
     * Loading indicator, hidden once setBaseDataSucc runs.
     */
    View ll_topLoading;


    ContentModel contentModel;
    DataListener dataListener;

    BasicDataView v_basic_data;//头部view

    RecommendView recommendView;//精彩影评view
    IntroduceView v_introduce;//内容简介view
    RolesView v_roles;//演职人员view，包括演员和剧组成员
    ContentAwardsView contentAwardsView;//电影奖项view
    RelatedRecommendView relatedRecommendView;//猜你喜欢
    ContentShortVideoView contentShortVideoView;//短视频快播

    private LinearLayout ll_op;//精选点评/评论的编辑入口和控制条的父容器

    /**
     * Null until setBaseDataSucc runs; share returns early while it or its basic_info is null.
     */
    YszContentDetailBean mBean;
    List<VideoInfoBean> videoInfoBeenList;
    int from;
    CoverImageView coverImageView;
    /**
     * Recycled in onDestroy when non-null.
     */
    Bitmap coverBitmap;

    /**
     * Created on the UI thread with the activity, so delayed runnables posted to it run on the
     * main thread.
     */
    Handler handler = new Handler();
    /**
     * The two exposure flags below latch to true so each exposure is handled at most once per page
     * instance.
     */
    private Boolean isExposeTiaomuIntro = false;
    private Boolean isExposeTiaomuActor = false;
    /**
     * Screen-y positions compared against screenHeight plus the scroll offset to decide when a
     * section has scrolled into view.
     */
    private float tiaomuIntroLocation = 0;
    private float tiaomuActorLocation = 0;
    private float screenHeight = 0;
    private Boolean hasFoucus = false;

    /**
     * Built during construction with this activity; it receives the ContentFlags object in
     * initView.
     */
    ContentDetailPresenter presenter = new ContentDetailPresenter(this);
    /**
     * Same instance the presenter receives in initView; canPlaySource and canTicket read its flags
     * when building the share title.
     */
    ContentFlags contentDetailPriseContext ;

    /**
     * Set to true in onStop and not reset in this class.
     */
    private Boolean isStop = false;

    /**
     * super.onCreate receives a new Bundle holding only needTransBar=false in place of
     * savedInstanceState, so saved state is not passed up to the base class.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("needTransBar", false);
        super.onCreate(bundle);
        setContentView(R.layout.activity_content_detail);
        Intent intent = getIntent();
        filmId = intent.getStringExtra("filmId");
        itemType = intent.getIntExtra("itemType",1);
        from = intent.getIntExtra("from", 0);
        dataListener = new DataListener();
        contentModel = new ContentModel();
        contentDetailPriseContext = new ContentFlags();
        // initView must run before doNetWork, because doNetWork calls commentView, which is
        // assigned in initView.
        initView();
        doNetWork();
        // Created after the loads start; share is only reachable by user action, by which time
        // this is set.
        mShareDialog = new ShareDialog(this);
        ReportHelper.reportExposeDetailPage();
    }

    private void initView(){
        inner_scroller_view = (NestedScrollView) findViewById(R.id.inner_scroller_view);
        ll_topLoading = findViewById(R.id.ll_topLoading);
        v_basic_data = (BasicDataView) findViewById(R.id.v_basic_data);
        recommendView = (RecommendView) findViewById(R.id.v_recommend_view);
        v_introduce = (IntroduceView) findViewById(R.id.v_introduce);
        v_roles = (RolesView) findViewById(R.id.v_roles);
        // The roles view gets filmId and an empty string at this point; setBaseDataSucc supplies
        // the title later through setFilmTitle.
        v_roles.setMovieInfo(this,filmId,"");
        contentAwardsView = (ContentAwardsView)findViewById(R.id.v_content_award_view);
        relatedRecommendView = (RelatedRecommendView) findViewById(R.id.v_related_recommend_view);

        contentShortVideoView = (ContentShortVideoView) findViewById(R.id.v_content_short_video_view);

        topBar = findViewById(R.id.topBar);
        topBar.setVisibility(View.VISIBLE);
        topName = (TextView) findViewById(R.id.topName);
        topName.setVisibility(View.VISIBLE);
        topBarLeftIcon = (IconFontTextView) findViewById(R.id.ic_back);
        topBarLeftIcon.setVisibility(View.VISIBLE);

        ll_op = (LinearLayout) findViewById(R.id.ll_op);

        ll_no_net = findViewById(R.id.ll_no_net);
        // Retry reruns all three loads, not only the detail that failed.
        ll_no_net.findViewById(R.id.ll_refresh_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doNetWork();
            }
        });

        inner_scroller_view.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The top bar turns 80% opaque black (alpha 204 of 255) once scrollY reaches 100
                // pixels and goes fully transparent above that.
                if(scrollY >= 100){
                    topBar.setBackgroundColor(Color.argb(204, 0, 0, 0));
                }else{
                    topBar.setBackgroundColor(Color.argb(0, 0, 0, 0));
                }
                // The intro exposure latches only when the section is visible and film info has
                // loaded; tiaomuIntroLocation is compared as it stands.
                if (!isExposeTiaomuIntro && v_introduce.getVisibility() == View.VISIBLE) {
                    if (screenHeight > tiaomuIntroLocation - scrollY) {
                        if(contentModel.getFilmInfo() != null && contentModel.getFilmInfo().filmInfo != null) {
                            isExposeTiaomuIntro = true;
                        }
                    }
                }
                if (!isExposeTiaomuActor && v_roles.getVisibility() == View.VISIBLE) {
                    // The roles position is taken once, lazily, on the first scroll while the view
                    // is visible, and reused afterwards.
                    if (tiaomuActorLocation == 0) {
                        int[] location = new int[2];
                        v_roles.getLocationOnScreen(location);
                        tiaomuActorLocation = location[1];
                    }
                    // Example: screenHeight 1920 and tiaomuActorLocation 2400 give 1920 > 2400 -
                    // scrollY once scrollY passes 480, and the actor exposure is then reported a
                    // single time.
                    if (screenHeight > tiaomuActorLocation - scrollY) {
                        if(contentModel.getFilmInfo() != null && contentModel.getFilmInfo().filmInfo != null) {
                            isExposeTiaomuActor = true;
                            ReportHelper.reportExposeTiaomuActor(filmId, contentModel.getFilmInfo().filmInfo.movie_title);
                        }
                    }
                }

            }
        });

        // The fan-focus view is keyed by filmId and the itemType known at this moment; a later
        // setItemType does not reach it.
        mFansFocusView = (FansFocusView) findViewById(R.id.v_fansfocus);
        mFansFocusView.setItemId(filmId);
        mFansFocusView.setItemType(itemType);


        WindowManager wm = this.getWindowManager();

        DisplayMetrics outMetrics = new DisplayMetrics();
        // screenHeight is the default display's height in pixels, matching the pixel units of
        // getLocationOnScreen and scrollY.
        wm.getDefaultDisplay().getMetrics(outMetrics);
        screenHeight = outMetrics.heightPixels;

        coverImageView = (CoverImageView) findViewById(R.id.coverImageView);

        // Assigned here rather than first among the views, but still before doNetWork uses it.
        commentView = (CommentView) findViewById(R.id.v_comment);
        commentView.setActivity(this);
        commentView.setObjectId(filmId);

        // The presenter writes into the same ContentFlags object the share title reads from.
        presenter.setStatusFlags(contentDetailPriseContext);

    }

    /**
     * Hands the Q&A list straight to the fan-focus view.
     */
    public void parseHouseData(List<QAInfo> questions) {
        mFansFocusView.setData(questions);
    }

    /**
     * 访问网络
     */
    private void doNetWork(){
        // The three requests are independent; comments go through CommentView with arguments 0 and
        // 10, the detail through the presenter.
        contentModel.loadWantWatchPeople(filmId,dataListener);
        commentView.loadComments(filmId,0,10);
        presenter.loadDetail(filmId);
    }

    /**
     * Shows the content and hides both the no-network panel and the loading indicator before
     * binding, so the page appears even when basic_info is missing.
     */
    public void setBaseDataSucc(YszContentDetailBean yszBean, FocusInfoBean focusInfoBean) {
        mBean = yszBean;

        ll_no_net.setVisibility(View.GONE);
        inner_scroller_view.setVisibility(View.VISIBLE);
        ll_topLoading.setVisibility(View.GONE);


        // Views that need the title are set only when basic_info exists.
        if(mBean.ysz_info != null && mBean.ysz_info.basic_info != null){
            mFansFocusView.setTitle(mBean.ysz_info.basic_info.movie_title);
            relatedRecommendView.loadRelated(filmId,mBean.ysz_info.basic_info.movie_title);
            topName.setText(mBean.ysz_info.basic_info.movie_title);

            setCoverImage(mBean.ysz_info.basic_info.cover_url);

            commentView.setYszName(mBean.ysz_info.basic_info.movie_title);

            relatedRecommendView.mYszBean = mBean.ysz_info.basic_info;

            recommendView.setTitle("精选点评");
        }


        // The header is bound even without basic_info; the early return right after then skips the
        // introduction, roles, play and ticket sections.
        v_basic_data.setBasicData(mBean, filmId, itemType, contentModel);

        if(mBean.ysz_info == null || mBean.ysz_info.basic_info == null){
            return;
        }

        v_introduce.setItemId(filmId);
        v_introduce.setItemName(mBean.ysz_info.basic_info.movie_title);

        v_roles.setFilmTitle(mBean.ysz_info.basic_info.movie_title);

        int episodes = mBean.ysz_info.basic_info.episodes;
        int serial_episodes = mBean.ysz_info.basic_info.serial_episodes;

        // A null or empty video list hides the play container entirely.
        if(mBean.ysz_info.video_info_vec == null || mBean.ysz_info.video_info_vec.size() == 0){
            findViewById(R.id.mFlPlayonline).setVisibility(View.GONE);
        }else{
            findViewById(R.id.mFlPlayonline).setVisibility(View.VISIBLE);
                List<YszVideoInfoBean> list = mBean.ysz_info.video_info_vec;
                // Each YszVideoInfoBean is copied field by field into a VideoInfoBean, the type
                // the play fragments take.
                ArrayList<VideoInfoBean> newList = new ArrayList<VideoInfoBean>(list.size());

                for(YszVideoInfoBean bean : list){
                    VideoInfoBean newBean = new VideoInfoBean();

                    newBean.appUrl = bean.app_url;
                    // Integer.parseInt throws NumberFormatException when channel_id is null or not
                    // a decimal integer, which ends this method before any fragment is added.
                    newBean.channel_id = Integer.parseInt(bean.channel_id);
                    newBean.channelTitle = bean.channel_title;
                    newBean.episode = bean.episode;
                    newBean.guest = bean.guest;
                    newBean.icon = bean.icon;
                    newBean.packageStr = bean.packageStr;
                    newBean.paid = bean.paid;
                    newBean.playUrl = bean.play_url;
                    newBean.posterUrl = bean.poster_url;
                    newBean.summary = bean.summary;
                    newBean.title = bean.title;
                    newBean.trackId = bean.track_id;
                    newBean.latesest_episode = bean.latesest_episode;

                    newList.add(newBean);
                }

                YszBasicInfoBean info = mBean.ysz_info.basic_info;
                // Example: itemType 2 with episodes 24 uses ContentOutsideEpiFragment; itemType 1,
                // or 2 with episodes 0, falls through to FilmOnlinePlayFragment.
                if(itemType ==2
                        && episodes > 0
                        && list.size() > 0) {
                    mEpiFragment = ContentOutsideEpiFragment.newInstance(
                            itemType, info.movie_id, serial_episodes, episodes, 1, newList, info.movie_title, info.cover_url);
                    // If the activity can no longer host fragments the method returns here, which
                    // also skips the ticket section below.
                    if (ActivityLauncher.isActivityUnavailable(ContentDetailActivity.this))
                        return;
                    // commitAllowingStateLoss lets the commit proceed even after state has been
                    // saved, where a plain commit would throw IllegalStateException.
                    getSupportFragmentManager().beginTransaction()
                            .add(R.id.mFlPlayonline, mEpiFragment)
                            .commitAllowingStateLoss();
                }else {
                    mFilmPlaySourceFragment = FilmOnlinePlayFragment.newInstance(
                            itemType, info.movie_id, newList, info.movie_title, info.cover_url);
                    if(ActivityLauncher.isActivityUnavailable(ContentDetailActivity.this))
                        return;
                    getSupportFragmentManager().beginTransaction()
                            .add(R.id.mFlPlayonline, mFilmPlaySourceFragment)
                            .commitAllowingStateLoss();
                }

        }

        // The ticket container is hidden when there are no sales entries.
        if(mBean.salse_info_vec == null || mBean.salse_info_vec.length <= 0){
            findViewById(R.id.mFlTicket).setVisibility(View.GONE);
        }else{

            findViewById(R.id.mFlTicket).setVisibility(View.VISIBLE);
            YszFilmSalesInfoBean[] salse_info_vec = mBean.salse_info_vec;
            ArrayList<FilmSalesInfoBean> list = new ArrayList<>(salse_info_vec.length);
            // Each sales entry is copied into a FilmSalesInfoBean for the ticket fragment.
            for(int i = 0; i < salse_info_vec.length; i++){
                YszFilmSalesInfoBean salesInfo = salse_info_vec[i];
                FilmSalesInfoBean bean = new FilmSalesInfoBean();
                bean.appUrl = salesInfo.app_url;
                bean.channelTitle = salesInfo.channel_title;
                bean.icon = salesInfo.icon;
                bean.packageStr = salesInfo.package_str;
                bean.playUrl = salesInfo.play_url;
                bean.trackId = salesInfo.trackId;
                list.add(bean);
            }

            if(list.size() > 0){
                if(ActivityLauncher.isActivityUnavailable(ContentDetailActivity.this))
                    return;
                // The ticket fragment receives filmId and the title; basic_info is known non-null
                // here because of the earlier return.
                ContentOutsideTicketFragment ticketStoresFragment = ContentOutsideTicketFragment.newInstance(
                        filmId, mBean.ysz_info.basic_info.movie_title, list);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.mFlTicket,ticketStoresFragment)
                        .commitAllowingStateLoss();
            }
        }
    }

    private FilmOnlinePlayFragment mFilmPlaySourceFragment;

    private EpiFragment mEpiFragment;

    private FansFocusView mFansFocusView;
    /**
     * Loads the medium-size cover as a Bitmap, blurs it with BlurUtils off the main thread, then
     * posts the result to coverImageView so the view is touched only on its UI thread.
     */
    private void setCoverImage(String cover_url){
        ImageLoader.loadBitmap(AppContext.getContext(),PhotosUrlUtils.appendSizeSuffix(cover_url, PhotosUrlUtils.Size.MIDDLE),
                -1,new SimpleTarget<Bitmap>(){
            @Override
            public void onResourceReady(final Bitmap resource, final GlideAnimation<? super Bitmap> glideAnimation) {


                ThreadUtils.runInBackground(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final Bitmap bitmap = BlurUtils.blurBitmap(resource, 50f);
                            coverImageView.post(new Runnable() {
                                @Override
                                public void run() {
                                    coverImageView.setImageBitmap(bitmap);
                                }
                            });

                        }catch (OutOfMemoryError e){
                            e.printStackTrace();
                        }
                    }
                });
            }

            // Only delegates to super, so a failed load shows no cover.
            @Override
            public void onLoadFailed(final Exception e, final Drawable errorDrawable) {
                super.onLoadFailed(e,errorDrawable);


            }
        });
    }

    public void updateBottomBar(int liked, int wanted) {
    }

    public void updateBottomBtnStatus() {
    }

    /**
     * Swaps the content for the no-network panel; the loading indicator is not changed here.
     */
    public void onBasicDataFail(){
        ll_no_net.setVisibility(View.VISIBLE);
        inner_scroller_view.setVisibility(View.GONE);
    }


    /**
     * Needs both playNowBean and film info; otherwise a toast reports that no play address is
     * available.
     */
    public void playNow(View view){
        if(contentModel.playNowBean != null && contentModel.getFilmInfo() != null){
            WebviewActivity.launch(this,contentModel.playNowBean.play_url,"在线视频",false);
        }else{
            CustomToast.makeText(AppContext.getContext(),"暂时无法获取播放地址",0).show();
        }
    }


    /**
     * targetVseq[0] is the episode number and targetVseq[1] the channel id; the channel is read
     * only for real episodes, so clip targets need just one value.
     */
    private void playTarget(int... targetVseq) {
        final int seriesCount = targetVseq[0];
        //目标vseq大于剧集数,播放片段
        if (seriesCount > contentModel.getFilmInfo().filmInfo.serial_episodes) {
            int index = seriesCount - contentModel.getFilmInfo().filmInfo.serial_episodes - 1;
            ShortVideoActivity4Ani.actionStart(this,contentModel.relativeVideoList.get(index).sVideoId);
        } else {
            final int channelId = targetVseq[1];
            // EpisodeLoader resolves the episode for this filmId; the report, play launch, history
            // request and watch record all happen only on success.
            EpisodeLoader.getInstance(filmId).loadEpisode(channelId, seriesCount, new EpisodeLoader.EpisodeCallback() {
                @Override
                public void onResult(boolean result, final VideoInfo videoInfo) {
                    if (result) {
                        // Example: title "X" with episode 3 gives the report name "X-3".
                        String name = contentModel.getFilmInfo().filmInfo.movie_title + "-" + seriesCount;

                        ReportHelper.reportClickPlayDeposit(filmId, contentModel.getFilmInfo().filmInfo.movie_title, seriesCount, name);

                        ShareUser2ResBean shareUser2ResBean = new ShareUser2ResBean();
                        shareUser2ResBean.setResId(filmId);
                        shareUser2ResBean.setPlatForm(AppConstants.getSourceName(channelId));
                        List<ShareUser2ResBean> shareUser2ResBeanList = new ArrayList<>();
                        shareUser2ResBeanList.add(shareUser2ResBean);
                        ShareUserModelImpl shareUserModelImpl = new ShareUserModelImpl();
                        // The player launch waits for share-user matching; onFail calls the
                        // success path with null so the video opens without a user name.
                        shareUserModelImpl.matchShareUserInfo(shareUser2ResBeanList, new ShareUserModelImpl.ShareUserInfoListener() {
                            @Override
                            public void onShareUserInfoListSuc(List<ShareUserBean> shareUserBeanList) {
                                WebviewLaunchBean bean = new WebviewLaunchBean();
                                bean.isToVideo = true;
                                bean.title = "在线视频";
                                bean.url = videoInfo.play_url;
                                bean.videoUrl = videoInfo.stream_url;
                                // With a non-null list the first user's nickname is shown; null
                                // gives no name.
                                bean.userName = shareUserBeanList != null ? shareUserBeanList.get(0).nickName : null;
                                bean.videoName = contentModel.getFilmInfo().filmInfo.movie_title;
                                bean.itemId = filmId;
                                bean.channelId = channelId;
                                bean.vseq = seriesCount;
                                WebviewActivity.launchNew(ContentDetailActivity.this, bean);
                            }

                            @Override
                            public void onFail() {
                                onShareUserInfoListSuc(null);
                            }
                        });


                        // The view-history request's response and error are both ignored.
                        new ViewHisResolver().sendRequest(new MessageListener() {
                            @Override
                            public void onResponse(JsonMessageRequest request, Object r, Object result) {

                            }

                            @Override
                            public void onError(JsonMessageRequest request, RequestError error) {

                            }
                        }, filmId, channelId, seriesCount);

                        // Stores a local watch record for this episode and channel, with 0 as the
                        // last argument.
                        new FilmWatchRecordModel().addRecord(new WatchHistoryItem(filmId,
                                contentModel.getFilmInfo().filmInfo.cover_url,
                                contentModel.getFilmInfo().filmInfo.movie_title,
                                channelId, seriesCount,
                                0));
                    } else {
                        Toast.makeText(AppContext.getContext(), "该集暂无播放源", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }


    /**
     * Latches hasFoucus to true on the first focus gain; losing focus does not reset it.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            hasFoucus = hasFocus;
        }
    }

    /**
     * Q&A is reloaded on every resume, as long as filmId is non-empty.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(presenter != null && !StringUtils.isEmpty(filmId))
              presenter.loadQa(filmId);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Recycles coverBitmap after the base teardown; the bitmap set by setCoverImage is not held in
     * that field.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        if (coverBitmap != null) {
            coverBitmap.recycle();
        }
    }

    /**
     * The body is empty and super is not called, so nothing is written to outState here.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }


    /**
     * Back first closes the roles popup and consumes the key; only when no popup is open does the
     * default handling run.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && v_roles.isPopupShowing()) {
            v_roles.triggerCloseClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    private void judgeShowPop(int prise) {
    }


    /**
     * Hides the recommendation section.
     */
    public void hideRecommend(){
        recommendView.setVisibility(View.GONE);
    }

    /**
     * Hides the awards section.
     */
    public void hideAward(){
        contentAwardsView.setVisibility(View.GONE);
    }

    /**
     * Receives ContentModel results; both hooks are empty, so the want-watch data and the empty
     * case cause no UI change.
     */
    class DataListener extends ContentDetailCallbacks{

        @Override
        void onWantWatchPeopleLoaded(WantWatchPeopleBean wantWatchPeopleBean) {
        }



        @Override
        public void onLoadEmpty() {
        }
    }

    /**
     * Returns the awards view found in initView.
     */
    public ContentAwardsView getContentAwardsView() {
        return contentAwardsView;
    }

    /**
     * Records that the activity has stopped before delegating.
     */
    @Override
    protected void onStop() {
        isStop = true;
        super.onStop();
    }

    /**
     * Created in onCreate and reused for every share.
     */
    private ShareDialog mShareDialog;
    /**
     * The title suffix prefers "(可播放)" when online play sources exist and falls back to "(可购票)"
     * only when tickets exist; with neither it is empty.
     */
    public void share(View view) {
        if(mBean == null || mBean.ysz_info == null || mBean.ysz_info.basic_info == null){
            return;
        }
        String url = ShareDialog.buildYszUrl(filmId);
        String canbofang = "";
        if(canPlaySource()){
            canbofang = "(可播放)";
        }else if(canTicket()){
            canbofang = "(可购票)";
        }
        String title = mBean.ysz_info.basic_info.movie_title + canbofang;
        String desc = "";
        String date = DateUtils.formatMonthDay(mBean.ysz_info.basic_info.date);
        String wxTextContent = "";
        // A grade of zero or less counts as unrated, so desc shows only the release date, or is
        // empty when the date formats to empty.
        if(mBean.ysz_info.basic_info.grade <= 0){
            desc = !TextUtils.isEmpty(date) ? "上映:" + date : "";
            wxTextContent = mBean.ysz_info.basic_info.movie_title+canbofang;
        }else{
            // The grade is shown divided by ten, so a grade of 85 appears as "评分:8.5".
            desc = !TextUtils.isEmpty(date) ? "评分:" + formatGrade(mBean.ysz_info.basic_info.grade) +"\n上映:" + date
                    : "评分:" + formatGrade(mBean.ysz_info.basic_info.grade);

            wxTextContent = mBean.ysz_info.basic_info.movie_title+canbofang+" 评分:" + formatGrade(mBean.ysz_info.basic_info.grade);
        }

        // The share thumbnail uses the small-size cover, while the page background uses the medium
        // size.
        String thumbUrl = PhotosUrlUtils.appendSizeSuffix(mBean.ysz_info.basic_info.cover_url, PhotosUrlUtils.Size.SMALL);

        mShareDialog.showShareWithWechatTimeline(title,desc,thumbUrl,url,wxTextContent);

        // Reports the share with the movie id passed twice and the fixed codes "3" and "3".
        ReportHelper.reportClickShare(mBean.ysz_info.basic_info.movie_id, mBean.ysz_info.basic_info.movie_title, "3", "3", mBean.ysz_info.basic_info.movie_id);
    }

    /**
     * A null ContentFlags counts as no play source.
     */
    private boolean canPlaySource() {
        return contentDetailPriseContext==null?false:contentDetailPriseContext.hasOnlinePlaySource;
    }

    /**
     * A null ContentFlags counts as no ticket source.
     */
    private boolean canTicket() {
        return contentDetailPriseContext==null?false:contentDetailPriseContext.hasTickeySource;
    }

    /**
     * Whole multiples of ten drop the decimal: 80 becomes "8", while 85 becomes "8.5" and 7
     * becomes "0.7" through double division.
     */
    private static String formatGrade(double grade) {
        return grade % 10 == 0 ? String.valueOf((long) (grade / 10)) : String.valueOf(grade / 10);
    }


    /**
     * Assigned in initView and used by doNetWork, setBaseDataSucc and onNewComment.
     */
    CommentView commentView;

    /**
     * Runs on the main thread; ignores events for other items or with empty id or content.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewComment(CommentPublishEvent event){
        if (!StringUtils.isEmpty(event.getItemId()) && !StringUtils.isEmpty(event.getContent()) && event.getItemId().equals(filmId)) {
            // The comment is built locally from GlobalInfo's current user with zero likes, so it
            // appears without waiting for a reload.
            CommentInfoBean info = new CommentInfoBean();
            info.setContent(event.getContent());
            info.setNick_name(GlobalInfo.mUserName);
            info.setUser_id(String.valueOf(GlobalInfo.mUserId));
            info.setLike_num("0");
            info.setHead_url(GlobalInfo.mUserAvatarUrl);
            info.IsEmptyData(false);
            commentView.addComment(info);
            int[] location = new int[2];
            relatedRecommendView.getLocationOnScreen(location);
            // After 500 ms, when the new comment has been laid out, scrolls to the scroll view's
            // height minus the related-recommend height, which brings the comment area near the
            // viewport.
            handler.postDelayed(new Runnable() {
                @Override public void run() {
                    inner_scroller_view.scrollTo(0, inner_scroller_view.getMeasuredHeight() - relatedRecommendView.getMeasuredHeight());
                }
            }, 500);

            // The report needs the title, so it is sent only after the detail has loaded.
            if (mBean != null && mBean.ysz_info != null && mBean.ysz_info.basic_info != null){
                ReportEvents.DetailReport.reportSendComment(event.getContent(), event.getItemId(), mBean.ysz_info.basic_info.movie_title);
            }

        }
    }

    /**
     * Changes only this field; views given itemType earlier keep their value.
     */
    public void setItemType(int itemType){
        this.itemType = itemType;
    }

    public RecommendView getRecommendView(){
        return recommendView;
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Runs on the main thread; a successful login change triggers nothing here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataChanged(LoginChangeEvent loginChangeEvent){
        if(loginChangeEvent.isLoginChangeSuccess){

        }
    }

    /**
     * Delegates directly to the base back handling.
     */
    @Override
    public void back(View view) {

        super.back(view);
    }

    /**
     * Returns the introduction view found in initView.
     */
    public IntroduceView getIntroduceView() {
        return v_introduce;
    }
    /**
     * Returns the roles view found in initView.
     */
    public RolesView getRolesView(){
        return v_roles;
    }

    /**
     * Returns the short-video view found in initView.
     */
    public ContentShortVideoView getContentShortVideoView() {
        return contentShortVideoView;
    }
}
