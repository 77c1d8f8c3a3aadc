/*
 * Binds one short-video item of a channel list. A ShortVideoInfoBean fills the title, the
 * formatted view count, the duration and a rounded small-size cover. A tap on the cover opens the
 * full-screen short-video activity. ClickableViewHolder supplies the click wiring, and this class
 * provides the data binding, the click view and the default listener.
 */
package com.tencent.txentertainment.viewholder;

import android.view.View;
import android.widget.TextView;

import com.tencent.app.AppContext;
import com.tencent.app.BaseActivity;
import com.tencent.image.ImageLoader;
import com.tencent.utils.StringUtils;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.bean.ShortVideoInfoBean;
import com.tencent.txentertainment.shortvideo.ShortVideoActivity4Ani;
import com.tencent.txentertainment.uicomponent.WaitingTextView;
import com.tencent.utils.DurationUtils;
import com.tencent.utils.PhotosUrlUtils;
import com.tencent.view.PressedImageView;

public class ChannelVideoViewHolder extends ClickableViewHolder {

    /**
     * Layout the adapter inflates for this holder; every id looked up in the constructor must
     * exist in it.
     */
    final public static int LAYOUT_SHORT_VIDEO_ITEM = R.layout.channel_video_item;
    public WaitingTextView videoTitle;
    private final TextView videoTag;
    public PressedImageView videoCover;
    public View videoMask;
    public TextView videoWatchCount;
    public TextView videoDuration;

    public ChannelVideoViewHolder(View itemView) {
        super(itemView);
        videoTitle = (WaitingTextView) itemView.findViewById(R.id.wtv_small_video_title);
        videoTag = (TextView) itemView.findViewById(R.id.wtv_small_video_tag);
        videoCover = (PressedImageView) itemView.findViewById(R.id.piv_video_cover);
        videoMask = itemView.findViewById(R.id.iv_video_mask);
        videoWatchCount = (TextView) itemView.findViewById(R.id.tv_watch_count);
        videoDuration = (TextView) itemView.findViewById(R.id.tv_video_duration);

    }

    @Override
    public void bindItem(int position, Object data) {
        super.bindItem(position, data);
    }

    @Override
    protected void bindData(int position, Object data) {
        // A null bean leaves every view as the previous bind left it, so a recycled holder keeps
        // its old title, counts and cover.
        ShortVideoInfoBean bean = (ShortVideoInfoBean) data;
        if(bean != null) {
            // The mask is only ever switched on here and never hidden, so once it is visible it
            // stays visible for later binds.
            if(videoMask.getVisibility() == View.GONE) {
                videoMask.setVisibility(View.VISIBLE);
            }
            videoTitle.setText(bean.sVideoTitle);
            videoWatchCount.setText(DurationUtils.formatCount(bean.viewsNum));
            // The raw duration is passed unscaled to StringUtils.formatDuration.
            videoDuration.setText(StringUtils.formatDuration(bean.duration));
            // The cover uses the SMALL size suffix and a 3.84 corner radius; bg_default_item is
            // the placeholder until the image arrives.
            ImageLoader.loadRoundedImageRadius(AppContext.getContext(),
                    PhotosUrlUtils.appendSizeSuffix(bean.coverUrl, PhotosUrlUtils.Size.SMALL),
                    videoCover, 3.84f, R.drawable.bg_default_item);
        }
    }

    @Override
    protected View getClickView() {
        // The cover is the view returned as the click target for the listener below.
        return videoCover;
    }

    @Override
    protected OnItemClickListener getDefaultClickListener() {
        return new OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v, Object data) {
                // The cast assumes data is a ShortVideoInfoBean; overridePendingTransition is
                // called right after the start so the right-to-left slide replaces the default
                // transition.
                ShortVideoActivity4Ani.actionStart(getActivity(), ((ShortVideoInfoBean)data).sVideoId);
                BaseActivity.getOnResumeActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        };
    }
}
