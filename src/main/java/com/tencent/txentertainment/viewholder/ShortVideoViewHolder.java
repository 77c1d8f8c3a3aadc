/*
 * Renders items of two short-video lists and runs one inline player shared by every holder.
 * layoutType, set at construction, picks the bind path: either a plain ShortVideoInfoBean, or a
 * SvideoExtInfoBean that adds a film header and is copied into a ShortVideoInfoBean for playback.
 * The static currentPlayer and playingPosition hold the shared state. setPlayer must supply the
 * player before playInHolder or autoPlayVisible can play anything; playInHolder moves the player
 * into a holder's flPlayerHolder, and stopPlayer, stopIfScrolledAwayFrom, pausePlayer and
 * destroyPlayer take it down. Tapping the title or the player screen stops inline playback and
 * opens the full-screen activity.
 */
package com.tencent.txentertainment.viewholder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.app.AppContext;
import com.tencent.app.BaseActivity;
import com.tencent.image.ImageLoader;
import com.tencent.log.LogUtil;
import com.tencent.report.VideoPlayReporter;
import com.tencent.utils.StringUtils;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.FilmStyleUtils;
import com.tencent.txentertainment.apputils.ReportEvents;
import com.tencent.txentertainment.bean.ShortVideoInfoBean;
import com.tencent.txentertainment.bean.yszbean.SvideoExtInfoBean;
import com.tencent.txentertainment.bean.yszbean.YszBasicInfoBean;
import com.tencent.txentertainment.bean.yszbean.YszShortVideoInfoBean;
import com.tencent.txentertainment.contentdetail.ContentDetailActivity;
import com.tencent.txentertainment.personalcenter.OtherPcActivity;
import com.tencent.txentertainment.share.ShareDialog;
import com.tencent.txentertainment.shortvideo.ShortVideoActivity4Ani;
import com.tencent.txentertainment.shortvideo.TXPlayer;
import com.tencent.utils.DurationUtils;
import com.tencent.utils.NetworkUtils2;
import com.tencent.utils.PhotosUrlUtils;
import com.tencent.utils.ThreadUtils;
import com.tencent.utils.ViewUtils;
import com.tencent.view.PressedImageView;

import java.util.ArrayList;

public class ShortVideoViewHolder extends ClickableViewHolder {
    private static final String TAG = ShortVideoViewHolder.class.getSimpleName();
    public final static int LAYOUT_SHORT_LIST_ITEM = R.layout.short_video_list_item;

    public static final int SHORT_VIDEO_LIST_TYPE_JAPANENE_TY_AROUND = 1;
    public static final int SHORT_VIDEO_LIST_TYPE_QUICK_LOOK = 2;
    public PressedImageView iv_cover;
    public TextView tvMarkNum;
    public TextView tvName;
    public TextView tvVideoDuration;
    public FrameLayout flPlayerHolder;
    public View ivPlayNow;
    public FrameLayout flCover;
    public TextView tvNickName;
    public ImageView ivAvatar;
    public View llLoading;
    public View iftvShare;
    /**
     * One player instance shared by all holders and lists; it is null until setPlayer and again
     * after destroyPlayer.
     */
    private static TXPlayer currentPlayer;
    /**
     * Set through setShareHelper; while it is null the share button ignores taps.
     */
    private ShareDialog shareHelper;
    /**
     * Position of the item the shared player was last moved to, or -1 after stopPlayer; read by
     * playInHolder and stopIfScrolledAwayFrom.
     */
    private static int playingPosition = -1;
    /**
     * Decides whether bindData takes the bindShortVideo or the bindSvideoExt path.
     */
    private int layoutType = SHORT_VIDEO_LIST_TYPE_JAPANENE_TY_AROUND;//目前只考虑[日剧周边]和[精彩速看] 2个list使用该ViewHolder
    private RelativeLayout filmContainer;
    private ImageView filmCover;
    private TextView filmName;
    private TextView filmType;

    public ShortVideoViewHolder(View itemView) {
        super(itemView);
        iv_cover = (PressedImageView) itemView.findViewById(R.id.iv_cover);
        tvMarkNum = (TextView) itemView.findViewById(R.id.tv_mark_num);
        tvName = (TextView) itemView.findViewById(R.id.tv_name);
        tvVideoDuration = (TextView) itemView.findViewById(R.id.tv_time_last);
        llLoading = itemView.findViewById(R.id.ll_loading);
        flCover = (FrameLayout) itemView.findViewById(R.id.fl_cover);
        flPlayerHolder = (FrameLayout) itemView.findViewById(R.id.fl_player_holder);
        ivPlayNow = itemView.findViewById(R.id.ivPlayNow);
        iftvShare = itemView.findViewById(R.id.iftv_short_video_list_share);
        tvNickName = (TextView) itemView.findViewById(R.id.tv_nickname);
        ivAvatar = (ImageView) itemView.findViewById(R.id.iv_user_avatar);
        filmContainer = (RelativeLayout) itemView.findViewById(R.id.rlFilm);
        filmCover = (ImageView) itemView.findViewById(R.id.ivFilmCover);
        filmName = (TextView) itemView.findViewById(R.id.tvFilmName);
        filmType = (TextView) itemView.findViewById(R.id.tvFilmType);
    }

    public ShortVideoViewHolder(final View itemView, int layoutType) {
        this(itemView);
        this.layoutType = layoutType;
    }


    @Override
    protected View getClickView() {
        // The title is the click target, and its default listener opens the full-screen video.
        return tvName;
    }

    @Override
    protected OnItemClickListener getDefaultClickListener() {
        return new OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v, Object data) {
                startVideo(data);
            }
        };
    }

    /**
     * The inline player's position is read before stopPlayer runs, so the full-screen activity
     * resumes where the inline playback was. It is read only while the shared player sits in this
     * holder; otherwise the video starts at 0.
     */
    private void startVideo(final Object data) {
        if (data instanceof ShortVideoInfoBean || data instanceof SvideoExtInfoBean) {
            long lastPos = 0;
            if (currentPlayer != null && currentPlayer.getParent() == flPlayerHolder) {
                lastPos = currentPlayer.getCurrentPos();
            }
            String playd = "";
            if (data instanceof ShortVideoInfoBean) {
                playd = ((ShortVideoInfoBean) data).sVideoId;
            } else if (data instanceof SvideoExtInfoBean) {
                playd = ((SvideoExtInfoBean) data).svideo_info.svideo_id;
            }
            // Only a non-empty id stops the inline player and opens the activity; with an empty
            // id, inline playback keeps running.
            if (!StringUtils.isEmpty(playd)) {
                stopPlayer();
                ShortVideoActivity4Ani.actionStart(BaseActivity.getOnResumeActivity(), playd, lastPos);
            }
        }
    }

    @Override
    protected void bindData(final int position, Object data) {
        // The loading, cover and title views are reset for either accepted bean class; any other
        // data leaves the holder untouched.
        if (data instanceof ShortVideoInfoBean || (data instanceof SvideoExtInfoBean)) {
            llLoading.setVisibility(View.GONE);
            flCover.setVisibility(View.VISIBLE);
            tvName.setVisibility(View.VISIBLE);

            // The path follows layoutType, not the data's class, so each list must supply the bean
            // class that matches the layoutType it built the holder with.
            if (layoutType == SHORT_VIDEO_LIST_TYPE_JAPANENE_TY_AROUND) {//先处理绑定短视频内容
                final ShortVideoInfoBean bean = (ShortVideoInfoBean) data;
                bindShortVideo(position, bean);
            } else if (layoutType == SHORT_VIDEO_LIST_TYPE_QUICK_LOOK) {//[精彩速看]支持显示上方的影片信息和短视频列表混合显示
                //case:精彩速看
                final SvideoExtInfoBean bean = (SvideoExtInfoBean) data;
                bindSvideoExt(position, bean);
            }
        }
    }

    /**
     * 绑定影片信息
     *
     * @param bean
     */
    private void bindSvideoExt(final int position, final SvideoExtInfoBean bean) {
        //先绑定影片信息
        final YszBasicInfoBean basic_info = bean.basic_info;
        // Without basic_info the film header is hidden, so a recycled holder shows no header from
        // an earlier item.
        if (basic_info == null) {
            LogUtil.debug(TAG, basic_info==null?"":basic_info.toString());
            filmContainer.setVisibility(View.GONE);
        } else {
            filmContainer.setVisibility(View.VISIBLE);
            filmName.setText(basic_info.movie_title);
            filmType.setText(FilmStyleUtils.buildPath(basic_info.style, basic_info.type_vec, basic_info.region_vec));
            ImageLoader.loadUrl(
                    filmCover,
                    PhotosUrlUtils.appendSizeSuffix(basic_info.cover_url, PhotosUrlUtils.Size.MIDDLE),
                    AppContext.getContext(),
                    R.drawable.bg_default_item);
        }

        //再来绑定短视频信息
        final YszShortVideoInfoBean svideo_info = bean.svideo_info;
        LogUtil.debug(TAG, svideo_info==null?"":svideo_info.toString());
        // When svideo_info is null, the cover, count, duration, title, avatar and nickname keep
        // the values from the previous bind.
        if (svideo_info!=null){
            ImageLoader.loadRoundedImageRadius(AppContext.getContext(), PhotosUrlUtils.appendSizeSuffix(svideo_info.cover_url, PhotosUrlUtils.Size.MIDDLE), iv_cover,3.84f,R.drawable.bg_default);
            tvMarkNum.setText(DurationUtils.formatCount(svideo_info.views_num));
            // The duration is multiplied by 1000 before formatting; for example, 95 is passed as
            // 95000.
            tvVideoDuration.setText(DurationUtils.formatDuration(svideo_info.duration * 1000));
            tvName.setText(svideo_info.svideo_title);
            ImageLoader.loadCircleImage(AppContext.getContext(), PhotosUrlUtils.getSizedUrl(bean.svideo_info.headimg_url, PhotosUrlUtils.Size.MIDDLE), ivAvatar, R.drawable.default_avatar);
            tvNickName.setText(bean.svideo_info.user_name);
        }
        //填充一个ShortVideoInfoBean ,目的是兼容处理‘精彩速看’列表中的each item 的混合布局
        final ShortVideoInfoBean shortVideo = new ShortVideoInfoBean();
        if (svideo_info != null) {
            shortVideo.platformId = String.valueOf(svideo_info.platform);
            shortVideo.coverUrl = svideo_info.cover_url;
            shortVideo.playUrl = svideo_info.play_url;
            shortVideo.sVideoId = svideo_info.svideo_id;
        }
        // Listeners are set again on every bind so each one captures this bind's position and
        // beans rather than those of the item the holder showed before.
        ivPlayNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dispatchViewClick(view);
                // Plays inline in this holder, then reports the tap with source id 43 and source
                // type 7.
                playInHolder(position, shortVideo, ShortVideoViewHolder.this);
                //精彩速看埋点
                ReportEvents.VideoReport.reportClickExtVideo(
                        bean,//短视频数据
                        Integer.valueOf(43),//差异性:来源id
                        7,//来源类型
                        "精彩速看");//来源频道名
            }
        });

        final View.OnClickListener navigateToAvator = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                asyncNavigateToPc();

            }

            private void asyncNavigateToPc() {
                // Opens the uploader's page from the application context, not from an activity,
                // then reports the tap with source id 43.
                OtherPcActivity.actionStart(AppContext.getContext(), bean.svideo_info.user_id);
                //精彩速看埋点
                ReportEvents.VideoReport.reportClickShare(
                        svideo_info.svideo_title,//短视频集名称
                        Integer.valueOf(43),//差异性:来源id
                        svideo_info.user_name//用户昵称
                );
            }
        };

        tvNickName.setOnClickListener(navigateToAvator);
        ivAvatar.setOnClickListener(navigateToAvator);
        /**
         * 限"短视频频道-精彩速看"
         */
        iftvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing happens only once setShareHelper has supplied a dialog; the description
                // is the formatted view count followed by a fixed suffix.
                if (shareHelper != null) {
                    dispatchViewClick(v);
                    String url = ShareDialog.buildSvideoUrl(svideo_info.svideo_id);
                    String shareTitle = svideo_info.svideo_title;
                    String desc = DurationUtils.formatCount(svideo_info.views_num) + "人浏览";
                    shareHelper.showLowBandShare(shareTitle, desc, svideo_info.cover_url, url);
                    //精彩速看埋点
                    ReportEvents.VideoReport.reportClickUser(
                            svideo_info.svideo_id,//短视频id
                            svideo_info.svideo_title,//短视频描述或标题
                            Integer.valueOf(43),//差异性:来源id
                            7,//来源类型
                            "速看优选"//来源频道名
                    );
                }
            }
        });
        filmContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //精彩速看点击影片埋点case
                ReportEvents.VideoReport.reportClickTiaomu(basic_info,//短视频集数据
                        Integer.valueOf(43),//差异性:来源id
                        7,//来源类型
                        "速看优选");//来源频道名
                // The film tap is reported first, then the detail page opens for basic_info's
                // movie id and style on the resumed activity.
                ContentDetailActivity.actionStart(BaseActivity.getOnResumeActivity(), basic_info.movie_id, basic_info.style);
            }
        });
    }

    /**
     * 绑定短视频内容
     *
     * @param position
     * @param bean
     */
    private void bindShortVideo(final int position, final ShortVideoInfoBean bean) {
        // Plain short-video items never show the film header.
        filmContainer.setVisibility(View.GONE);
        // Cover, texts and listeners are always rebound, even when the title is empty.
        {
            ImageLoader.loadRoundedImageRadius(
                    AppContext.getContext(),
                    PhotosUrlUtils.appendSizeSuffix(bean.coverUrl, PhotosUrlUtils.Size.MIDDLE),
                    iv_cover, 3.84f, R.drawable.bg_default);
            tvMarkNum.setText(DurationUtils.formatCount(bean.viewsNum));
            tvVideoDuration.setText(DurationUtils.formatDuration(bean.duration * 1000));
            tvName.setText(bean.sVideoTitle);
            ImageLoader.loadCircleImage(AppContext.getContext(), PhotosUrlUtils.getSizedUrl(bean.headImgUrl, PhotosUrlUtils.Size.MIDDLE), ivAvatar, R.drawable.default_avatar);
            tvNickName.setText(bean.userName);
            // Tapping plays inline in this holder at the captured position and reports with source
            // id 18.
            ivPlayNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dispatchViewClick(view);
                    playInHolder(position, bean, ShortVideoViewHolder.this);
                    //日剧周边埋点
                    ReportEvents.VideoReport.reportClickShortVideo(bean,//短视频集数据
                            Integer.valueOf(18),//差异性来源id
                            7,//来源类型
                            "日剧周边");//来源频道名
                }
            });
            final View.OnClickListener navigateToAvator = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dispatchViewClick(view);
                    // Unlike the quick-look path, this one dispatches the view click first and
                    // opens the page from the resumed activity.
                    OtherPcActivity.actionStart(BaseActivity.getOnResumeActivity(), bean.userId);
                    //日剧周边埋点
                    ReportEvents.VideoReport.reportClickShare(bean.sVideoTitle,//短视频标题
                            Integer.valueOf(18),//差异性来源id
                            bean.userName);//用户名字
                }
            };
            tvNickName.setOnClickListener(navigateToAvator);
            ivAvatar.setOnClickListener(navigateToAvator);
            /**
             * 限短视频频道-日剧周边
             */
            iftvShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The share flow matches the quick-look path but uses the ShortVideoInfoBean
                    // fields and source id 18.
                    if (shareHelper != null) {
                        dispatchViewClick(v);
                        String url = ShareDialog.buildSvideoUrl(bean.sVideoId);
                        String shareTitle = bean.sVideoTitle;
                        String desc = DurationUtils.formatCount(bean.viewsNum) + "人浏览";
                        shareHelper.showLowBandShare(shareTitle, desc, bean.coverUrl, url);
                        //日剧周边埋点
                        ReportEvents.VideoReport.reportClickUser(bean.sVideoId,//短视频id
                                bean.sVideoTitle,//短视频描述
                                Integer.valueOf(18),//差异性来源id
                                7,//来源类型
                                "日剧周边");//来源频道名
                    }
                }
            });
        }
    }

    /**
     * Must be called before the share button does anything; each holder keeps its own dialog.
     */
    public void setShareHelper(ShareDialog shareHelper) {
        this.shareHelper = shareHelper;
    }

    /**
     * Picks the item to play inline after a scroll, but only on Wi-Fi and with a non-null data
     * list. firstIndex is the adapter position of datas' first element, so a data index equals the
     * adapter position minus firstIndex.
     */
    public static void autoPlayVisible(RecyclerView rvFilmDetail, ArrayList datas, int firstIndex) {
        if (NetworkUtils2.isWifiConnected(AppContext.getContext())==false)return;
        if (datas == null) return;
        LinearLayoutManager llm = (LinearLayoutManager) rvFilmDetail.getLayoutManager();
        int lastVisibleItem = llm.findLastVisibleItemPosition();
        int firstVisibleItem = llm.findFirstVisibleItemPosition();
        // Nothing plays until the last visible position passes firstIndex.
        if (lastVisibleItem > firstIndex) {
            View view = null;
            // When the last visible item is the second playable one, the first playable item is
            // chosen if its bottom lies above -1.5 times its height. For example, with height 400
            // and bottom 100, 100 > -600 holds.
            if (lastVisibleItem == firstIndex + 1) {
                view = llm.findViewByPosition(firstIndex);
                if (view != null && view.getBottom() > -view.getHeight() * 1.5) {
                    firstVisibleItem = lastVisibleItem - 1;
                }
            } else if (firstVisibleItem >= firstIndex) {

                view = rvFilmDetail.getChildAt(0);
                // For example, with height 400 and top -250, -250 < -200 holds, so first visible 4
                // becomes 5 and child 1 is used.
                if (view != null && view.getTop() < -view.getHeight() / 2) {//第一个item如果少于1/2可见，则播放下一个
                    firstVisibleItem += 1;
                    view = rvFilmDetail.getChildAt(1);
                }
            }
            // Nothing plays if the chosen item is also the last visible one or if no view was
            // found.
            if (firstVisibleItem != lastVisibleItem && view != null) {
                final RecyclerView.ViewHolder viewHolder = rvFilmDetail.getChildViewHolder(view);
                if (!(viewHolder instanceof ShortVideoViewHolder)) return;
                final ShortVideoViewHolder holder = (ShortVideoViewHolder) viewHolder;
                // For example, with firstIndex 2 and chosen position 5, datas.get(3) is used; an
                // index outside datas returns without playing.
                int realPos = firstVisibleItem - firstIndex;
                if (realPos < 0 || realPos >= datas.size()) return;
                if (datas.get(realPos) instanceof ShortVideoInfoBean) {
                     // The adapter position, not the data index, becomes playingPosition.
                     playInHolder(firstVisibleItem, (ShortVideoInfoBean) datas.get(realPos), holder);
                }else if (datas.get(realPos) instanceof SvideoExtInfoBean) {
                    final SvideoExtInfoBean bean = (SvideoExtInfoBean) datas.get(realPos);
                    final YszShortVideoInfoBean svideo_info = bean.svideo_info;
                    // Quick-look items without svideo_info are skipped.
                    if (svideo_info==null){
                        LogUtil.debug(TAG, svideo_info==null?"":svideo_info.toString());
                        return;
                    }
                    //填充一个ShortVideoInfoBean ,目的是兼容处理‘精彩速看’列表中的each item 的混合布局
                    final ShortVideoInfoBean shortVideo = new ShortVideoInfoBean();
                    shortVideo.platformId = String.valueOf(bean.svideo_info.platform);
                    shortVideo.coverUrl = bean.svideo_info.cover_url;
                    shortVideo.playUrl = bean.svideo_info.play_url;
                    shortVideo.sVideoId = bean.svideo_info.svideo_id;
                    playInHolder(firstVisibleItem, shortVideo, holder);
                }
            }
        }
    }

    /**
     * 复用player播放视频
     *
     * @param position itemPos
     * @param holder
     * @param data
     */
    public static void playInHolder(final int position, final ShortVideoInfoBean data, final ShortVideoViewHolder holder) {
        // Acts only when a player is set and the target position differs from playingPosition or
        // playback has stopped. For example, with position 3 playing actively, a call for 3 does
        // nothing and a call for 4 moves the player.
        if (currentPlayer != null && (position != playingPosition || !currentPlayer.isPlaybackActive())) {
            LogUtil.debug(TAG, "lastPlayPosition:" + playingPosition);
            playingPosition = position;
            // The player is stopped and detached before it is added here, because an Android view
            // can have only one parent.
            currentPlayer.stopAndSave();
            ViewUtils.detachView(currentPlayer);
            currentPlayer.hideReplayAndError();
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            // MATCH_PARENT makes the player fill this holder's player frame.
            ViewUtils.addViewToGroup(currentPlayer, holder.flPlayerHolder, layoutParams);
            currentPlayer.playUrl(data.platformId, data.coverUrl, data.playUrl);
            // Output is muted; a screen tap stops inline playback and opens full-screen without a
            // start position, unlike startVideo, which passes lastPos.
            currentPlayer.setOutputMute(true);
            currentPlayer.setScreenClickListener(new TXPlayer.ScreenClickListener() {
                @Override
                public void onScreenClicked() {
                    ShortVideoViewHolder.stopPlayer();
                    ShortVideoActivity4Ani.actionStart(BaseActivity.getOnResumeActivity(), data.sVideoId);
                }
            });
            // The play report is sent off the calling thread.
            ThreadUtils.runInBackground(new Runnable() {
                @Override
                public void run() {
                    VideoPlayReporter.getInstance().reportPlay(data.sVideoId);
                }
            });
        }
    }

    /**
     * Must be called before anything can play; it replaces any earlier player without stopping it.
     */
    public static void setPlayer(TXPlayer player) {
        currentPlayer = player;
        LogUtil.debug(TAG, "resume TxPlayer");
    }

    /**
     * Afterwards every static play and stop method skips the player until setPlayer is called
     * again.
     */
    public static void destroyPlayer() {
        stopPlayer();
        currentPlayer = null;
        LogUtil.debug(TAG, "destory TxPlayer");
    }

    /**
     * playingPosition is reset even with no player, so the next playInHolder call for any position
     * of 0 or more moves the player.
     */
    public static void stopPlayer() {
        if (currentPlayer != null) {
            currentPlayer.stopAndSave();
            ViewUtils.detachView(currentPlayer);
        }
        playingPosition = -1;
    }

    /**
     * Pauses, saves and releases the player but leaves it attached and leaves playingPosition
     * unchanged.
     */
    public static void pausePlayer() {
        if (currentPlayer != null) {
            currentPlayer.pausePlayback();
            currentPlayer.stopAndSave();
            currentPlayer.release();
        }
    }

    //TXPlayer监听视频列表播放
    public static void stopIfScrolledAway(RecyclerView rvNews) {
        // With offset 0, both positions are compared as adapter positions.
        stopIfScrolledAwayFrom(rvNews, 0);
    }

    /**
     * Stops when the first visible item is past playingPosition, both counted from indexOfPlayList;
     * e.g. offset 0, first visible 3, playing 2. Scrolling the item off the bottom never stops it,
     * and playingPosition is kept.
     */
    public static void stopIfScrolledAwayFrom(RecyclerView rvNews, int indexOfPlayList) {
        if (currentPlayer != null) {
            LinearLayoutManager llm = (LinearLayoutManager) rvNews.getLayoutManager();
            int firstVisibleItem = llm.findFirstVisibleItemPosition();
            int visibleListPos = firstVisibleItem - indexOfPlayList;//相对于可播放视频列表的位置
            // The offset cancels out, so this tests first visible > playingPosition; with -1 after
            // stopPlayer, any first visible position of 0 or more passes and the stop steps run
            // again.
            if (visibleListPos > playingPosition - indexOfPlayList) {
                currentPlayer.stopAndSave();
                ViewUtils.detachView(currentPlayer);
                currentPlayer.hideReplayAndError();
            }
        }
    }
}
