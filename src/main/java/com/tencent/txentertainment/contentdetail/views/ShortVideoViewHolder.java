/*
 * Binds one YszShortVideoInfoBean into a short-video list row and wires its taps. A bean with an
 * empty title is drawn as a loading placeholder; otherwise cover, view count, duration, title,
 * avatar and nickname are filled in. Taps on the cover, the play button and the title (through the
 * default click listener) all reach playVideo, which opens ShortVideoActivity4Ani at the position
 * of the static player shared by every holder and then sends a click report tagged with yesId and
 * yesName. Avatar and nickname taps open the uploader's page and send a report carrying sourceTag.
 */
package com.tencent.txentertainment.contentdetail.views;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.app.AppContext;
import com.tencent.app.BaseActivity;
import com.tencent.image.ImageLoader;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportEvents;
import com.tencent.txentertainment.bean.yszbean.YszShortVideoInfoBean;
import com.tencent.txentertainment.personalcenter.OtherPcActivity;
import com.tencent.txentertainment.share.ShareDialog;
import com.tencent.txentertainment.shortvideo.ShortVideoActivity4Ani;
import com.tencent.txentertainment.shortvideo.TXPlayer;
import com.tencent.txentertainment.viewholder.ClickableViewHolder;
import com.tencent.utils.DurationUtils;
import com.tencent.utils.PhotosUrlUtils;

/**
 * 短视频播放的ViewHolder
 */

public class ShortVideoViewHolder extends ClickableViewHolder {
    private static final String TAG = ShortVideoViewHolder.class.getSimpleName();
    /**
     * Both are passed to the click reports as they stand, so they stay empty strings until the
     * owner assigns them.
     */
    public String yesId = "";
    public String yesName = "";
    public ImageView iv_cover;
    public TextView tvMarkNum;
    public TextView tvName;
    public TextView tvVideoDuration;
    public View llLoading;
    public FrameLayout flCover;
    public FrameLayout flPlayerHolder;
    public View ivPlayNow;
    public View iftvShare;
    public TextView tvNickName;
    public ImageView ivAvatar;
    private ShareDialog shareHelper;

    /**
     * Passed only to the user-click report; it is null until setSourceTag is called.
     */
    private String sourceTag;

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }


    public static final int LAYOUT_SHORT_LIST_ITEM = R.layout.content_short_video_list_item;//短视频列表条目


    private static int playingIndex = -1;

    /**
     * Static, so one player is shared by all holders; playVideo only reads its position, and while
     * it is null playback starts from 0.
     */
    private static TXPlayer player;//视频播放器

    public ShortVideoViewHolder(View v) {
        super(v);
        iv_cover = (ImageView) v.findViewById(R.id.iv_cover);
        tvMarkNum = (TextView) v.findViewById(R.id.tv_mark_num);
        tvName = (TextView) v.findViewById(R.id.tv_name);
        tvVideoDuration = (TextView) v.findViewById(R.id.tv_time_last);
        llLoading = v.findViewById(R.id.ll_loading);
        flCover = (FrameLayout) v.findViewById(R.id.fl_cover);
        flPlayerHolder = (FrameLayout) v.findViewById(R.id.fl_player_holder);
        ivPlayNow = v.findViewById(R.id.ivPlayNow);
        iftvShare = v.findViewById(R.id.iftv_short_video_list_share);

        tvNickName = (TextView) v.findViewById(R.id.tv_nickname);
        ivAvatar = (ImageView) v.findViewById(R.id.iv_user_avatar);
    }

    @Override
    protected View getClickView() {
        // The title is the view handed to ClickableViewHolder as the click target, and the default
        // listener below plays its bound data.
        return tvName;
    }

    @Override
    protected OnItemClickListener getDefaultClickListener() {
        return new OnItemClickListener() {
            @Override
            public void onItemClick(int viewId, View view, Object data) {
                playVideo(data);
            }
        };
    }

    private void playVideo(Object data) {
        // Data of any other type is ignored, so no activity starts and no report is sent.
        if (data instanceof YszShortVideoInfoBean) {
            YszShortVideoInfoBean bean = (YszShortVideoInfoBean) data;
            long currentPos = 0L;
            // The shared player's position is passed to actionStart as the start position; with no
            // player the value stays 0L.
            if (player != null) {
                currentPos = player.getCurrentPos();
            }

            ShortVideoActivity4Ani.actionStart(BaseActivity.getOnResumeActivity(),bean.svideo_id,currentPos);
            // The report goes out after the activity start call, with whatever yesId and yesName
            // hold at click time.
            reportExposure();
        }
    }

    public void reportExposure() {
        ReportEvents
                .DetailReport
                .reportClickVideo(yesId,yesName);
    }


    @Override
    protected void bindData(final int position, Object data) {
        if (data instanceof YszShortVideoInfoBean) {
            final YszShortVideoInfoBean bean = (YszShortVideoInfoBean) data;
            // Items without a title are shown as loading, and the text, images and listeners of a
            // previous item are cleared before returning.
            if (TextUtils.isEmpty(bean.svideo_title)) {
                llLoading.setVisibility(View.VISIBLE);
                flCover.setVisibility(View.VISIBLE);
                tvName.setVisibility(View.GONE);
                iv_cover.setImageResource(R.drawable.bg_default);
                ivAvatar.setImageResource(R.drawable.default_avatar);
                tvMarkNum.setText("");
                tvVideoDuration.setText("");
                tvName.setText("");
                tvNickName.setText("");
                ivPlayNow.setOnClickListener(null);
                iv_cover.setOnClickListener(null);
                tvNickName.setOnClickListener(null);
                ivAvatar.setOnClickListener(null);
                iftvShare.setOnClickListener(null);
                return;
            }
            // Visibility is reset explicitly because a recycled holder may still be in the loading
            // state from an earlier bind.
            llLoading.setVisibility(View.GONE);
            flCover.setVisibility(View.VISIBLE);
            tvName.setVisibility(View.VISIBLE);
            // The cover URL gets the MIDDLE size suffix and is drawn with rounded corners, with
            // bg_default as the placeholder.
            ImageLoader.loadRoundedImageRadius(
                    AppContext.getContext(),
                    PhotosUrlUtils.appendSizeSuffix(bean.cover_url, PhotosUrlUtils.Size.MIDDLE),
                    iv_cover,
                    3.84f,
                    R.drawable.bg_default);
            tvMarkNum.setText(DurationUtils.formatCount((long) bean.views_num));
            // duration is multiplied by 1000 before formatting, so a bean with duration 75 is
            // formatted as 75000.
            tvVideoDuration.setText(DurationUtils.formatDuration(bean.duration * 1000));
            tvName.setText(bean.svideo_title);
            //加载头像
            ImageLoader.loadCircleImage(AppContext.getContext(),
                    PhotosUrlUtils.getSizedUrl(bean.headimg_url, PhotosUrlUtils.Size.MIDDLE),
                    ivAvatar,R.drawable.default_avatar);

            tvNickName.setText(bean.user_name);
            //播放视频
            ivPlayNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playVideo(bean);
                }
            });

            iv_cover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    playVideo(bean);
                }
            });

            // One listener is shared by nickname and avatar, so both open the same user page and
            // send the same report.
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OtherPcActivity.actionStart(BaseActivity.getOnResumeActivity(), bean.user_id);//跳转个人主页
                    ReportEvents
                            .DetailReport
                            .reportClickUser(yesName, bean.user_name,bean.svideo_id,sourceTag);
                }
            };

            tvNickName.setOnClickListener(listener);
            ivAvatar.setOnClickListener(listener);

            //分享视频
            iftvShare.setVisibility(View.GONE);
            iftvShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no shareHelper the tap does nothing; otherwise the click is dispatched
                    // to the holder's listener before the share sheet opens.
                    if(shareHelper!=null) {
                        dispatchViewClick(v);
                        //创建url短链
                        String url = ShareDialog.buildSvideoUrl(bean.svideo_id);
                        // The description is the formatted view count followed by a fixed suffix,
                        // using the same formatter as tvMarkNum.
                        String desc = DurationUtils.formatCount((long) bean.views_num) + "人浏览";
                        shareHelper.showLowBandShare(bean.svideo_title, desc, bean.cover_url, url);
                    }
                }
            });
        }
    }
}
