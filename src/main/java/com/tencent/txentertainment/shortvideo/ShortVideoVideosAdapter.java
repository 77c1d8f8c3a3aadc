/*
 * RecyclerView adapter for the related-videos list on the detail screen. It keeps its own copy of
 * the list, replaced in full by setVideos. The row at mPlayingPosition is marked with a playing
 * tag and a different title color, and setPlayingPosition refreshes both the old and the new row.
 * Taps are passed by position to ShortVideoItemClickListener and reported together with the main
 * video's info from setVideoInfo.
 */
package com.tencent.txentertainment.shortvideo;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.app.AppContext;
import com.tencent.image.ImageLoader;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportHelper;
import com.tencent.txentertainment.bean.ShortVideoInfoBean;
import com.tencent.txentertainment.bean.yszbean.SvideoExtInfoBean;
import com.tencent.utils.DurationUtils;
import com.tencent.utils.PhotosUrlUtils;
import com.tencent.view.PressedImageView;

import java.util.ArrayList;
import java.util.List;

public class ShortVideoVideosAdapter extends RecyclerView.Adapter {
    Context mContext;
    LayoutInflater mInflater;
    /**
     * setVideos copies into this list, so later changes to the caller's list do not show until
     * setVideos is called again.
     */
    List<ShortVideoInfoBean> mVideos = new ArrayList<>();
    /**
     * Only used for click reports; without it, taps still reach the listener but nothing is
     * reported.
     */
    SvideoExtInfoBean mVideoInfo;

    ShortVideoItemClickListener mItemClickListener;
    int mPlayingPosition = -1; // position 对应的本地播放视频

    public ShortVideoVideosAdapter(Context context, ShortVideoItemClickListener listener) {
        mInflater = LayoutInflater.from(context);
        this.mItemClickListener = listener;
        mContext = context;
    }

    public void setVideoInfo(SvideoExtInfoBean videoInfo) {
        mVideoInfo = videoInfo;
    }

    public void setPlayingPosition(int position) {
        // Rebinds the old row, then the new one, so exactly one row keeps the highlight. Moving
        // from 2 to 5 rebinds rows 2 and 5.
        notifyItemChanged(mPlayingPosition);
        mPlayingPosition = position;
        notifyItemChanged(mPlayingPosition);
    }

    public void setVideos(List<ShortVideoInfoBean> videos) {
        // The list passed in must not be null; addAll throws on null after the clear has already
        // emptied the list.
        mVideos.clear();
        mVideos.addAll(videos);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
       bindItemView((VideoItemViewHolder) holder,position);
    }

    public VideoItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.short_video_videos_rc_item, parent, false);
        return new VideoItemViewHolder(v);
    }

    public void bindItemView(final VideoItemViewHolder holder, final int position) {

        // getItemCount returns 0 for an empty list, so this guard only matters if binding happens
        // anyway.
        if(mVideos.size() == 0) {
            return;
        }

        // Holders are recycled, so the loading view, cover and name visibility are reset on every
        // bind.
        holder.ll_loading.setVisibility(View.GONE);
        holder.fl_cover.setVisibility(View.VISIBLE);
        holder.tv_name.setVisibility(View.VISIBLE);
        // Both branches set the tag and the color, so a recycled row never keeps the highlight of
        // the row it showed before.
        if (position == mPlayingPosition) {
            holder.tv_playing_tag.setVisibility(View.VISIBLE);
            holder.tv_name.setTextColor(Color.parseColor("#5f97cf"));
        } else {
            holder.tv_playing_tag.setVisibility(View.GONE);
            holder.tv_name.setTextColor(Color.parseColor("#FFFFFF"));
        }

        final ShortVideoInfoBean video = mVideos.get(position);
        ImageLoader.loadRoundedImageRadius(AppContext.getContext(),
                PhotosUrlUtils.appendSizeSuffix(video.coverUrl, PhotosUrlUtils.Size.BIG),
                holder.iv_cover, 6, R.drawable.shortv_video_bg);
        holder.tv_mark_num.setText(
                DurationUtils.formatCount(video.viewsNum) + "人浏览");
        holder.tv_time_last.setText(
                DurationUtils.formatDuration(video.duration * 1000));
        holder.tv_name.setText(video.sVideoTitle);

        holder.ll_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position was captured at bind time, and mItemClickListener must not be null.
                // The click report is sent only after setVideoInfo has supplied the main video.
                mItemClickListener.onItemClick(position);
                if (mVideoInfo != null) {
                    ReportHelper.reportClickVideo(
                            12,
                            video.sVideoId,
                            video.sVideoTitle,
                            mVideoInfo.svideo_info.svideo_id,
                            mVideoInfo.svideo_info.svideo_title);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list; otherwise the size.
        return mVideos == null || mVideos.size() == 0 ? 0 : mVideos.size();
    }

    interface ShortVideoItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Looks up the item views once per holder so that binding does no findViewById calls.
     */
    class VideoItemViewHolder extends RecyclerView.ViewHolder {
        public PressedImageView iv_cover;
        public TextView tv_mark_num;
        public TextView tv_name;
        public TextView tv_time_last;
        public View ll_loading;
        public View fl_cover;
        public View tv_playing_tag;
        public View ll_container;

        public VideoItemViewHolder(View itemView) {
            super(itemView);
            iv_cover = (PressedImageView) itemView.findViewById(R.id.iv_cover);
            tv_mark_num = (TextView) itemView.findViewById(R.id.tv_mark_num);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_time_last = (TextView) itemView.findViewById(R.id.tv_time_last);
            ll_loading = itemView.findViewById(R.id.ll_loading);
            fl_cover = itemView.findViewById(R.id.fl_cover);
            ll_container = itemView.findViewById(R.id.ll_container);
            tv_playing_tag = itemView.findViewById(R.id.tv_playing_tag);
        }
    }
}
