/*
 * Sets up a hidden horizontal list of video items, each inflated with a name text view. setupViews
 * hides the view, and it stays hidden until a caller changes its visibility. While videos is null,
 * the adapter reports five rows that are inflated but not bound.
 */
package com.tencent.txentertainment.contentdetail.views;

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
  View contentView;
  RecyclerView videoRecycler;
  VideoAdapter adapter;

  public VideosView(@NonNull Context context) {
    this(context, null);
  }

  public VideosView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    setupViews(context);
  }

  private void setupViews(Context context) {
    // Hidden before the content is inflated, so it is never shown half-built.
    setVisibility(View.GONE);
    contentView = LayoutInflater.from(context).inflate(R.layout.content_videos_view, null);
    this.addView(contentView);
    videoRecycler = contentView.findViewById(R.id.rc_video);
    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    videoRecycler.setLayoutManager(layoutManager);

    adapter = new VideoAdapter();
    videoRecycler.addItemDecoration(
        new SpacingItemDecoration((int) DensityUtils.dpToPx(context, 38)));
    videoRecycler.setAdapter(adapter);

  }

  class VideoAdapter extends RecyclerView.Adapter<ItemViewHolder> {
    LayoutInflater inflater = LayoutInflater.from(getContext());
    List<VideoInfoBean> videos;

    public VideoAdapter() {
      super();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return createItemView(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
      bindItem(holder, position);
    }


    public ItemViewHolder createItemView(ViewGroup parent, int viewType) {
      View view = inflater.inflate(R.layout.movie_detail_v_rcitem, parent, false);
      ItemViewHolder holder = new ItemViewHolder(view);
      // Only the name text view is looked up for each holder.
      holder.nameText = (TextView) view.findViewById(R.id.tv_name);
      return holder;
    }

    public void bindItem(ItemViewHolder holder, int position) {
      if (videos == null) {

      }
    }

    @Override
    public int getItemCount() {
      // Reports five rows when no list has been assigned, otherwise the list's size.
      if (videos == null) {
        return 5;
      }
      return videos.size();
    }
  }
}
