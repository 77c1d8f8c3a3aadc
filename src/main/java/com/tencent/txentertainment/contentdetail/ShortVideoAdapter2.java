/*
 * Shows short videos in a RecyclerView, highlighting the one at currentPlayingPos and forwarding
 * row taps to an optional listener. While videoList is empty the adapter still reports ten rows
 * and binds none of them, so the item layout appears ten times in its default state. Once videos
 * are present, each row hides its loading area and shows the cover, view count, duration and
 * title. The list and the playing position are fields changed from outside, so callers must notify
 * the adapter after changing them.
 */
package com.tencent.txentertainment.contentdetail;

import android.app.Activity;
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
import com.tencent.txentertainment.adapter2.RecyclerBaseAdapter;
import com.tencent.txentertainment.bean.ShortVideoInfoBean;
import com.tencent.utils.DurationUtils;
import com.tencent.view.PressedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 *  短视频适配器
 */

public class ShortVideoAdapter2 extends RecyclerBaseAdapter {
    /**
     * Position of the video marked as playing; -1 matches no row, so nothing is highlighted.
     */
    public int currentPlayingPos=-1;
    interface OnItemClickListener{
        public void onItemClick(int position);
    }

    LayoutInflater inflater;

    OnItemClickListener itemClickListener;
    List<ShortVideoInfoBean> videoList=new ArrayList<>();

    Activity activity;
    @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createShortVideoViewHolder(parent, viewType);
    }
    /**
     * The context is cast to Activity, so the adapter must be created with an Activity context.
     */
    public ShortVideoAdapter2(Context context) {
        super();
        inflater = LayoutInflater.from(context);
        activity= (Activity)context;
    }

    public ShortVideoViewHolder createShortVideoViewHolder(ViewGroup parent, int type) {
        View view=inflater.inflate(R.layout.short_video_videos_rc_item,parent,false);
        return new ShortVideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (videoList.size()!=0) {

            bindViewHolder(position, (ShortVideoViewHolder) holder);
        }

    }

    @Override
    public int getItemCount() {
        if (videoList == null || videoList.size() == 0) {
            // Ten placeholder rows are reported while there is no data; onBindViewHolder skips
            // binding in this state.
            return 10;
        } else {
            return videoList.size();
        }
    }

    protected void bindViewHolder(final int position, final ShortVideoViewHolder holder) {
        if (videoList.size()!=0) {
            // The highlight is set in both branches, so a recycled holder loses a stale playing
            // mark.
            if (position == currentPlayingPos) {
                holder.tv_playing_tag.setVisibility(View.VISIBLE);
                holder.tv_name.setTextColor(Color.parseColor("#f81c6f"));
            } else {
                holder.tv_playing_tag.setVisibility(View.GONE);
                holder.tv_name.setTextColor(Color.parseColor("#343333"));
            }
            holder.ll_loading.setVisibility(View.GONE);
            holder.fl_cover.setVisibility(View.VISIBLE);
            holder.tv_name.setVisibility(View.VISIBLE);
            ShortVideoInfoBean sVideoBean=videoList.get(position);
            ImageLoader.loadUrl(holder.iv_cover,sVideoBean.coverUrl, AppContext.getContext(), R.drawable.bg_default_sheet);
            // The view count is formatted by DurationUtils.formatCount and followed by the fixed
            // 人浏览 label.
            holder.tv_mark_num.setText(DurationUtils.formatCount(sVideoBean.viewsNum)+"人浏览");
            // Duration is multiplied by 1000 before formatting, so a value of 90 is passed as
            // 90000.
            holder.tv_time_last.setText(DurationUtils.formatDuration(sVideoBean.duration*1000));
            holder.tv_name.setText(sVideoBean.sVideoTitle);
            // The click handler captures the position at bind time, so the listener receives the
            // index this row was bound with.
            holder.ll_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                }
            });

        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same view type, so any holder can be reused for any position.
        return 2;
    }

    public class ShortVideoViewHolder extends RecyclerView.ViewHolder {
        public PressedImageView iv_cover;
        public TextView tv_mark_num;
        public TextView tv_name;
        public TextView tv_time_last;
        public View ll_loading;
        public View fl_cover;
        public View ll_container;
        public View tv_playing_tag;
        public ShortVideoViewHolder(View itemView) {
            super(itemView);
            iv_cover = (PressedImageView) itemView.findViewById(R.id.iv_cover);
            tv_mark_num = (TextView) itemView.findViewById(R.id.tv_mark_num);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_time_last = (TextView) itemView.findViewById(R.id.tv_time_last);
            ll_loading=itemView.findViewById(R.id.ll_loading);
            fl_cover=itemView.findViewById(R.id.fl_cover);
            ll_container=itemView.findViewById(R.id.ll_container);
            tv_playing_tag=itemView.findViewById(R.id.tv_playing_tag);

        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
