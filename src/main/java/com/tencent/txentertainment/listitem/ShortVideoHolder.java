/*
 * Binds short-video rows in a list and drives inline playback through one TXPlayer shared by every
 * row. The player and the position of the row it plays live in static fields. resumePlayer
 * installs a player, startPlayback moves it into a row's flPlayerHolder and starts muted playback,
 * stopPlaybackPastPosition detaches it once its row scrolls away, and stopPlayer and releasePlayer
 * tear it down. Before resumePlayer and after releasePlayer, playback requests return without
 * doing anything. autoPlayVisibleItem picks a row from the RecyclerView's scroll state, a tap on a
 * row's play button calls startPlayback directly, and a title tap opens the full-screen player.
 */
package com.tencent.txentertainment.listitem;

import android.support.annotation.Nullable;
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
import com.tencent.txentertainment.bean.ShareUserBean;
import com.tencent.txentertainment.bean.ShortVideoInfoBean;
import com.tencent.txentertainment.bean.yszbean.SvideoExtInfoBean;
import com.tencent.txentertainment.bean.yszbean.YszBasicInfoBean;
import com.tencent.txentertainment.bean.yszbean.YszShortVideoInfoBean;
import com.tencent.txentertainment.contentdetail.ContentDetailActivity;
import com.tencent.txentertainment.personalcenter.OtherPcActivity;
import com.tencent.txentertainment.shortvideo.ShortVideoActivity4Ani;
import com.tencent.txentertainment.shortvideo.TXPlayer;
import com.tencent.txentertainment.share.ShareDialog;
import com.tencent.txentertainment.viewholder.ClickableViewHolder;
import com.tencent.utils.DurationUtils;
import com.tencent.utils.NetworkUtils2;
import com.tencent.utils.PhotosUrlUtils;
import com.tencent.utils.ThreadUtils;
import com.tencent.utils.ViewUtils;
import com.tencent.view.PressedImageView;

import java.util.ArrayList;

/**
 * Holder - Short Video List Item
 */

public class ShortVideoHolder extends ClickableViewHolder {

    /**
     * Layout resource an adapter inflates for this holder.
     */
    public static final int LAYOUT_SHORT_LIST_ITEM = R.layout.short_video_list_item;
    private static final String logTag = ShortVideoHolder.class.getSimpleName();
    /**
     * One player for all holders; static so it outlives any single row and can be moved from row
     * to row.
     */
    private static TXPlayer player;
    /**
     * Position passed to the last startPlayback that got past its checks; -1 after stopPlayer.
     */
    private static int playingPosition = -1;

    public PressedImageView iv_cover;
    private RelativeLayout filmLayout;
    private ImageView filmCover;
    private TextView filmName;
    private TextView filmType;

    public TextView tvMarkNum;
    public TextView tvName;
    public TextView tvVideoDuration;
    public TextView tvNickName;
    public ImageView ivAvatar;
    public View llLoading;
    public View ivPlayNow;

    public FrameLayout flPlayerHolder;
    public FrameLayout flCover;
    public View iftvShare;
    private ShareDialog shareHelper;

    /**
     * When true, bindShortVideo also fills the film block; it is false unless set.
     */
    private boolean autoPlay;

    /**
     * Every view is looked up once and later used without null checks, so each id must exist in
     * the inflated layout.
     */
    public ShortVideoHolder(View itemView) {
        super(itemView);
        this.iv_cover = (PressedImageView) itemView.findViewById(R.id.iv_cover);
        this.tvMarkNum = (TextView) itemView.findViewById(R.id.tv_mark_num);
        this.tvName = (TextView) itemView.findViewById(R.id.tv_name);
        this.tvVideoDuration = (TextView) itemView.findViewById(R.id.tv_time_last);
        this.llLoading = itemView.findViewById(R.id.ll_loading);
        this.flCover = (FrameLayout) itemView.findViewById(R.id.fl_cover);
        this.flPlayerHolder = (FrameLayout) itemView.findViewById(R.id.fl_player_holder);
        this.ivPlayNow = itemView.findViewById(R.id.ivPlayNow);
        this.iftvShare = itemView.findViewById(R.id.iftv_short_video_list_share);
        this.tvNickName = (TextView) itemView.findViewById(R.id.tv_nickname);
        this.ivAvatar = (ImageView) itemView.findViewById(R.id.iv_user_avatar);
        //film info
        this.filmLayout = (RelativeLayout) itemView.findViewById(R.id.rlFilm);
        this.filmCover = (ImageView) itemView.findViewById(R.id.ivFilmCover);
        this.filmName = (TextView) itemView.findViewById(R.id.tvFilmName);
        this.filmType = (TextView) itemView.findViewById(R.id.tvFilmType);
    }

    @Override
    protected View getClickView() {
        // Only the title takes the row click, which leads to openShortVideo.
        return tvName;
    }

    @Override
    protected OnItemClickListener getDefaultClickListener() {
        return new OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view, Object data) {
                openShortVideo(data);
            }
        };
    }

    /**
     * When the shared player plays in this row, its current position is passed on so the
     * full-screen video starts where list playback was. Only SvideoExtInfoBean with a non-empty svideo_id opens anything.
     */
    private void openShortVideo(Object data) {
        if (data instanceof ShortVideoInfoBean || data instanceof SvideoExtInfoBean) {
            long startTime = 0;
            // The parent check is true only while the shared player sits in this row, so the
            // inline position carries over; otherwise full screen starts at 0.
            if (player != null && player.getParent() == flPlayerHolder) {
                startTime = player.getCurrentPos();
            }
            if (data instanceof SvideoExtInfoBean) {
                SvideoExtInfoBean item = (SvideoExtInfoBean) data;
                if (!StringUtils.isEmpty(item.svideo_info.svideo_id)) {
                    ShortVideoActivity4Ani.actionStart(BaseActivity.getOnResumeActivity(), item.svideo_info.svideo_id,startTime);
                }
            }
        }
    }

    @Override
    protected void bindData(int position, Object data) {
        // Any other data type binds nothing. Loading is hidden and cover and title shown before
        // each bind, since a recycled row may have left them in another state.
        if (data instanceof SvideoExtInfoBean) {
            llLoading.setVisibility(View.GONE);
            flCover.setVisibility(View.VISIBLE);
            tvName.setVisibility(View.VISIBLE);
            bindShortVideo(position, (SvideoExtInfoBean) data);
        }
    }

    private void bindShortVideo(final int position, SvideoExtInfoBean svideoExtInfo) {
        // The film block is touched only when autoPlay is set.
        if (autoPlay) {
            bindFilmInfo(svideoExtInfo);
        }
        final YszShortVideoInfoBean videoInfo = svideoExtInfo.svideo_info;
        LogUtil.debug(logTag, (videoInfo == null) ? "" : videoInfo.toString());
        // A missing svideo_info stops after logging, leaving text, images and listeners from the
        // row's previous bind.
        if (videoInfo == null) {
            return;
        }

        ImageLoader.loadRoundedImageRadius(AppContext.getContext(),PhotosUrlUtils.appendSizeSuffix(videoInfo.cover_url, PhotosUrlUtils.Size.MIDDLE),iv_cover,3.84F,R.drawable.bg_default);
        tvMarkNum.setText(DurationUtils.formatCount(videoInfo.views_num));
        // The duration is multiplied by 1000 before formatting, e.g. 95 becomes 95000.
        tvVideoDuration.setText(DurationUtils.formatDuration(videoInfo.duration * 1000));
        tvName.setText(videoInfo.svideo_title);

        // The listener keeps this bind's position and holder; tapping the row that is already
        // playing is ignored by startPlayback while playback is active.
        ivPlayNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dispatchViewClick(view);
                startPlayback(position, videoInfo, ShortVideoHolder.this);
            }
        });
        // share_user_bean only decides whether the user and share section is bound; its data comes
        // from videoInfo.
        bindUserAndShare(videoInfo, svideoExtInfo.share_user_bean);
    }

    @Nullable
    private void bindFilmInfo(SvideoExtInfoBean svideoExtInfo) {
        final YszBasicInfoBean basicInfo = svideoExtInfo.basic_info;
        // A missing basic_info hides the film block, but the click listener below is still
        // attached.
        if (basicInfo == null) {
            LogUtil.debug(logTag, (basicInfo == null) ? "" : basicInfo.toString());
            filmLayout.setVisibility(View.GONE);
        } else {
            filmLayout.setVisibility(View.VISIBLE);
            filmName.setText(basicInfo.movie_title);
            filmType.setText(FilmStyleUtils.buildPath(basicInfo.style, basicInfo.type_vec, basicInfo.region_vec));
            // The film cover is loaded at middle size with the default item drawable as
            // placeholder.
            ImageLoader.loadUrl(filmCover, PhotosUrlUtils.appendSizeSuffix(basicInfo.cover_url, PhotosUrlUtils.Size.MIDDLE), AppContext.getContext(), R.drawable.bg_default_item);
        }
        filmLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatchViewClick(v);
                // Opens the content detail page for the film's movie_id and style from the
                // currently resumed activity.
                ContentDetailActivity.actionStart(BaseActivity.getOnResumeActivity(), basicInfo.movie_id, basicInfo.style);
            }
        });
    }

    private void bindUserAndShare(final YszShortVideoInfoBean info, ShareUserBean shareUser) {
        // With a null shareUser nothing is changed, so avatar, nickname and their three listeners
        // keep what an earlier bind set.
        if (shareUser != null) {
            ImageLoader.loadCircleImage(AppContext.getContext(),PhotosUrlUtils.getSizedUrl(info.headimg_url, PhotosUrlUtils.Size.MIDDLE),ivAvatar,R.drawable.default_avatar);
            tvNickName.setText(info.user_name);
            // One listener serves both nickname and avatar and opens the uploader's personal page
            // by user_id.
            View.OnClickListener userHeaderListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OtherPcActivity.actionStart(AppContext.getContext(), info.user_id);
                }
            };
            tvNickName.setOnClickListener(userHeaderListener);
            ivAvatar.setOnClickListener(userHeaderListener);
            iftvShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The share tap is a no-op until setShareHelper has been called. The subtitle
                    // is the formatted view count plus a fixed suffix, and the full cover_url is
                    // shared.
                    if (shareHelper != null) {
                        dispatchViewClick(view);
                        String url = ShareDialog.buildSvideoUrl(info.svideo_id);
                        String subStr = DurationUtils.formatCount(info.views_num) + "人浏览";
                        shareHelper.showLowBandShare(info.svideo_title, subStr, info.cover_url, url);
                    }
                }
            });
        }
    }

    public void setShareHelper(ShareDialog shareHelper) {
        this.shareHelper = shareHelper;
    }

    /**
     * shortVideoListStartPos is the adapter position of the first video row, and the list index is
     * adapter position minus it. Nothing plays without network, with a null list, or while no row
     * past that start is visible.
     */
    public static void autoPlayVisibleItem(RecyclerView recyclerView, ArrayList shortVideoList, int shortVideoListStartPos) {
        if (!NetworkUtils2.isNetworkAvailable(AppContext.getContext()) || shortVideoList == null) {
            return;
        }

        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        if (lastVisibleItemPosition <= shortVideoListStartPos) {
            return;
        }

        View visibleView = null;
        // Only the start row and the one after it are visible. E.g. with start 2 and last visible
        // 3, the row at 2 is taken and, when its check passes, becomes the row to play at list
        // index 0.
        if (lastVisibleItemPosition == shortVideoListStartPos + 1) {
            visibleView = layoutManager.findViewByPosition(shortVideoListStartPos);

            if (visibleView != null && visibleView.getBottom() > -visibleView.getHeight() * 1.5) {
                firstVisibleItemPosition = lastVisibleItemPosition - 1;
            }
        } else if (firstVisibleItemPosition >= shortVideoListStartPos) {
            visibleView = recyclerView.getChildAt(0);

            // the first child is scrolled more than half out of view, use the next one
            if (visibleView != null && visibleView.getTop() < -visibleView.getHeight() / 2) {
                firstVisibleItemPosition = firstVisibleItemPosition + 1;
                visibleView = recyclerView.getChildAt(1);
            }
        }

        // When first and last visible positions are equal, nothing is started.
        if (firstVisibleItemPosition != lastVisibleItemPosition && visibleView != null) {
            RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(visibleView);
            if (viewHolder instanceof ShortVideoHolder) {
                ShortVideoHolder shortVideoHolder = (ShortVideoHolder) viewHolder;

                // E.g. start 3 with first visible 6 gives list index 3; an index outside the list
                // plays nothing.
                int playPosition = firstVisibleItemPosition - shortVideoListStartPos;
                if (playPosition >= 0 && playPosition < shortVideoList.size()) {
                    YszShortVideoInfoBean info = null;
                    // List elements are either SvideoExtInfoBean or, as the cast requires,
                    // YszShortVideoInfoBean.
                    if (shortVideoList.get(playPosition) instanceof SvideoExtInfoBean) {
                        info = ((SvideoExtInfoBean) shortVideoList.get(playPosition)).svideo_info;
                    } else {
                        info = (YszShortVideoInfoBean) shortVideoList.get(playPosition);
                    }
                    if (info == null) {
                        LogUtil.debug(logTag, (info == null) ? "" : info.toString());
                        return;
                    }
                    startPlayback(firstVisibleItemPosition, info, shortVideoHolder);
                }
            }
        }
    }

    /**
     * Returns without a player, or when the same position is already playing. Otherwise the new
     * position is recorded before the player is stopped and moved.
     */
    public static void startPlayback(int firstVisibleItemPosition, final YszShortVideoInfoBean info, ShortVideoHolder shortVideoHolder) {
        if (player == null) {
            return;
        }
        if (firstVisibleItemPosition == playingPosition && player.isPlaybackActive()) {
            return;
        }
        LogUtil.debug(logTag, "lastPlayPosition:" + playingPosition);
        playingPosition = firstVisibleItemPosition;

        // 停止 TXPlayer
        player.stopAndSave();
        // 将 TXPlayer 与 FrameLayout分离
        ViewUtils.detachView(player);
        // 隐藏相关按钮
        player.hideReplayAndError();

        // The player was detached above so it can be added here, since an Android view can have
        // only one parent; match-parent makes it fill the row's holder frame.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        FrameLayout frameLayout = shortVideoHolder.flPlayerHolder;
        ViewUtils.addViewToGroup(player, frameLayout, layoutParams); // 重新添加到父容器中
        // The platform number is passed as a string, together with the cover and play URLs.
        player.playUrl(String.valueOf(info.platform), info.cover_url, info.play_url);
        // Inline list playback is always muted.
        player.setOutputMute(true);
        player.setScreenClickListener(new TXPlayer.ScreenClickListener() {
            @Override
            public void onScreenClicked() {
                // A tap on the playing video opens full screen for it without a start time, unlike
                // the title tap in openShortVideo.
                ShortVideoActivity4Ani.actionStart(BaseActivity.getOnResumeActivity(), info.svideo_id);
            }
        });

        // 上报 短视频 播放数
        ThreadUtils.runOnBackground(new Runnable() {
            @Override
            public void run() {
                // Runs once for each startPlayback that gets past its early returns, off the main
                // thread.
                VideoPlayReporter.getInstance().reportPlay(info.svideo_id);
            }
        });

    }

    /**
     * Must be called before any playback can start; playingPosition is left as it is.
     */
    public static void resumePlayer(TXPlayer newPlayer) {
        player = newPlayer;
        LogUtil.debug(logTag, "resume TxPlayer");
    }

    /**
     * After stopping, the reference is dropped, so every later playback call is a no-op until
     * resumePlayer runs again.
     */
    public static void releasePlayer() {
        stopPlayer();
        player = null;
        LogUtil.debug(logTag, "destory TxPlayer");
    }

    /**
     * Pauses, detaches, saves and releases the player but keeps the reference. Resetting the
     * position to -1 lets the next startPlayback proceed even for the row that was playing.
     */
    public static void stopPlayer() {
        if (player != null) {
            player.pausePlayback();
            ViewUtils.detachView(player); // TXPlayer从其父视图中移除
            player.stopAndSave();
            player.release();
        }
        playingPosition = -1; // 重置播放位置
    }

    public static void stopPlaybackOnScroll(RecyclerView recyclerView) {
        // With offset 0, the first visible adapter position is compared directly with
        // playingPosition.
        stopPlaybackPastPosition(recyclerView, 0);
    }

    public static void stopPlaybackPastPosition(RecyclerView recyclerView, int position) {
        // Stops once the first visible position has moved past the playing row, both counted from
        // the offset position, e.g. offset 0, playing 4, first visible 5. playingPosition is kept.
        if (player != null && ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() - position > playingPosition - position) {
            player.stopAndSave();
            ViewUtils.detachView(player);
            player.hideReplayAndError();
        }
    }
}
