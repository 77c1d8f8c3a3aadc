/*
 * Lists short videos in a load-more RecyclerView, one short_video_videos_rc_item row per
 * ShortVideoInfoBean with cover, view count, duration and title. selectedPosition marks the row
 * being played, which shows the playing tag and a highlighted title colour. setSelectedPosition
 * rebinds every row to move that mark. A tap on a row's container passes its position to the
 * listener given at construction.
 */
package com.tencent.txentertainment.contentdetail;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.app.AppContext;
import com.tencent.app.PtrListFragment;
import com.tencent.image.ImageLoader;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.bean.ShortVideoInfoBean;
import com.tencent.utils.DurationUtils;
import com.tencent.view.LoadMoreAdapter;
import com.tencent.view.PressedImageView;

import java.util.ArrayList;

public class ShortVideoAdapter extends LoadMoreAdapter<ShortVideoInfoBean> {

    /**
     * -1 matches no position, so no row is marked as playing until setSelectedPosition is called.
     */
    int selectedPosition = -1;
    ShortVideoAdapter2.OnItemClickListener onItemClickListener;

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // A full notifyDataSetChanged is used because both the old and the new selected rows
        // change.
        notifyDataSetChanged();
    }

    public ShortVideoAdapter(Context context, ShortVideoAdapter2.OnItemClickListener onItemClickListener) {
        super(context);
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.short_video_videos_rc_item, parent, false);
        return new ShortVideoViewHolder(view);
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, final int position, ArrayList<PtrListFragment.ItemClickListener> itemClickListener) {
        // Returns before touching the holder when no items are loaded.
        if (items.size() == 0) {
            return;
        }
        // The selected row gets the tag and a #f81c6f title; all others hide the tag and use
        // #343333, so recycled rows lose a stale mark.
        if (position == selectedPosition) {
            ((ShortVideoViewHolder) holder).tv_playing_tag.setVisibility(View.VISIBLE);
            ((ShortVideoViewHolder) holder).tv_name.setTextColor(Color.parseColor("#f81c6f"));
        } else {
            ((ShortVideoViewHolder) holder).tv_playing_tag.setVisibility(View.GONE);
            ((ShortVideoViewHolder) holder).tv_name.setTextColor(Color.parseColor("#343333"));
        }
        ((ShortVideoViewHolder) holder).ll_loading.setVisibility(View.GONE);
        ((ShortVideoViewHolder) holder).fl_cover.setVisibility(View.VISIBLE);
        ((ShortVideoViewHolder) holder).tv_name.setVisibility(View.VISIBLE);
        // The bean is read after the highlight step; its duration is multiplied by 1000 before
        // formatDuration, e.g. 90 becomes 90000.
        final ShortVideoInfoBean videoInfo = items.get(position);
        // 封面
        ImageLoader.loadUrl(((ShortVideoViewHolder) holder).iv_cover, videoInfo.coverUrl, AppContext.getContext(),
                R.drawable.bg_default_sheet);
        // 浏览数
        String count = DurationUtils.formatCount(videoInfo.viewsNum);
        ((ShortVideoViewHolder) holder).tv_mark_num.setText(count + "人浏览");
        // 时长
        ((ShortVideoViewHolder) holder).tv_time_last.setText(DurationUtils.formatDuration(videoInfo.duration * 1000));
        // 标题
        ((ShortVideoViewHolder) holder).tv_name.setText(videoInfo.sVideoTitle);
        // 点击item
        ((ShortVideoViewHolder) holder).ll_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the one captured when the row was bound, and a null listener makes
                // the tap do nothing.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
        // 最后一项显示底部间距
        if (position == items.size() - 1) {
            ((ShortVideoViewHolder) holder).vBtmSpace.setVisibility(View.VISIBLE);
        } else {
            ((ShortVideoViewHolder) holder).vBtmSpace.setVisibility(View.GONE);
        }

    }

    /**
     * Holds the row's views, found once when the row is inflated.
     */
    private class ShortVideoViewHolder extends RecyclerView.ViewHolder {
        public PressedImageView iv_cover;
        public TextView tv_mark_num;
        public TextView tv_name;
        public TextView tv_time_last;
        public View ll_loading;
        public View fl_cover;
        public View ll_container;
        public View tv_playing_tag;
        public View vBtmSpace;

        public ShortVideoViewHolder(View itemView) {
            super(itemView);
            iv_cover = (PressedImageView) itemView.findViewById(R.id.iv_cover);
            tv_mark_num = (TextView) itemView.findViewById(R.id.tv_mark_num);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_time_last = (TextView) itemView.findViewById(R.id.tv_time_last);
            ll_loading = itemView.findViewById(R.id.ll_loading);
            fl_cover = itemView.findViewById(R.id.fl_cover);
            ll_container = itemView.findViewById(R.id.ll_container);
            tv_playing_tag = itemView.findViewById(R.id.tv_playing_tag);
            vBtmSpace = itemView.findViewById(R.id.vBtmSpace);
        }


    }
}
