/*
 * A horizontal video list that starts hidden and inflates a layout holding one RecyclerView, with
 * item spacing of 38dp converted to pixels. Rows are inflated from the movie detail item layout,
 * and only the name text is looked up. The adapter's videos list starts null, so the count falls
 * back to 5 and binding returns early.
 */
package com.tencent.txentertainment.contentdetail;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.txentertainment.R;
import com.tencent.txentertainment.bean.VideoInfoBean;
import com.tencent.txentertainment.itemview.ItemViewHolder;
import com.tencent.txentertainment.itemview.SpacingItemDecoration;
import com.tencent.utils.DensityUtils;

import java.util.List;

public class VideosView extends FrameLayout {

    RecyclerView videoRecycler;

    VideosAdapter adapter;
    View contentView;

    public VideosView(@NonNull Context context) {
        this(context, null);
    }

    public VideosView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }


    private void setupViews(Context context) {
        // Hidden before the content is added, so nothing shows until a caller makes the view
        // visible.
        setVisibility(GONE);
        contentView = LayoutInflater.from(context).inflate(R.layout.content_videos_view, null);
        addView(contentView);
        videoRecycler = (RecyclerView) contentView.findViewById(R.id.rc_video);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        videoRecycler.setLayoutManager(layoutManager);
        adapter = new VideosAdapter();
        videoRecycler.addItemDecoration(new SpacingItemDecoration((int) DensityUtils.dpToPx(context, 38.0F)));
        videoRecycler.setAdapter(adapter);
    }

    class VideosAdapter extends RecyclerView.Adapter {

        LayoutInflater inflater;
        /**
         * Null until assigned; getItemCount and bindViewHolder both check for null.
         */
        List<VideoInfoBean> videos;

        public VideosAdapter() {
            inflater = LayoutInflater.from(getContext());
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        /**
         * Unlike the ticket list, only nameText is set here; mRelativeLayout and mImg stay as
         * ItemViewHolder leaves them.
         */
        public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.movie_detail_v_rcitem, parent, false);
            ItemViewHolder itemViewHolder = new ItemViewHolder(view);
            itemViewHolder.nameText = (TextView) view.findViewById(R.id.tv_name);
            return itemViewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because createItemViewHolder is the only source of holders here.
            bindViewHolder((ItemViewHolder) holder, position);
        }

        public void bindViewHolder(ItemViewHolder holder, int position) {
            if (videos == null) {
                return;
            }
        }

        @Override
        public int getItemCount() {
            // While videos is null this reports 5 rows, each passing through the early return in
            // bindViewHolder, so they show the layout exactly as inflated.
            return videos == null ? 5 : videos.size();
        }
    }
}
