/*
 * Panel on a content detail screen that lists related short videos vertically and starts hidden.
 * Tapping a row passes the 1-based row index to the PlayRelativeVideosListener set by the caller.
 * The "more" row opens the short video screen at the first entry of detailModel.relativeVideoList,
 * or shows a network-error toast when that list is null or empty. detailModel, activity and the
 * listener are package fields the caller fills; none of them is read until a click.
 */
package com.tencent.txentertainment.contentdetail;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.tencent.app.AppContext;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.shortvideo.ShortVideoActivity4Ani;
import com.tencent.txentertainment.uicomponent.GridSpacingDecoration;
import com.tencent.utils.DensityUtils;
import com.tencent.view.ThrottleClickListener;

/**
 * 功能: 展示一个序列指定视频的集合
 */

public class RelativeVideoView extends FrameLayout{
    String TAG = "RelativeVideoView";

    View rootView;
    Activity activity;
    RecyclerView videoRecycler;
    ShortVideoAdapter2 adapter;
    ContentModel detailModel;

    public RelativeVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        setupViews(context);
    }

    public RelativeVideoView(@NonNull final Context context) {
        this(context,null);
    }



    public void setupViews(Context context){
        // Starts hidden; the caller shows it once there is content.
        setVisibility(GONE);
        rootView = LayoutInflater.from(context).inflate(R.layout.content_relative_video_view,null);
        addView(rootView);
        rootView.findViewById(R.id.ll_moreVideos).setOnClickListener(new ThrottleClickListener() {
            @Override
            protected void onThrottledClick(View v) {
                // detailModel must be set before this click, since the check reads its list. A
                // null list and an empty list both give the toast.
                if(detailModel.relativeVideoList == null || detailModel.relativeVideoList.isEmpty()){
                    Toast.makeText(AppContext.getContext(), "网络开小差了，稍后重试！", Toast.LENGTH_SHORT).show();
                } else {
                    // Always opens at the first related video's id, whichever row is shown first.
                    ShortVideoActivity4Ani.actionStart(activity, detailModel.relativeVideoList.get(0).sVideoId);
                }
            }
        });
        videoRecycler = (RecyclerView)rootView.findViewById(R.id.rc_videos);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        videoRecycler.setLayoutManager(layoutManager);
        adapter = new ShortVideoAdapter2(context);
        adapter.setOnItemClickListener(new ShortVideoAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // Adds 1 so listeners get 1-based positions, as in MoreVideosFragment.
                listener.onVideoSelected(pos + 1);
            }
        });
        videoRecycler.setAdapter(adapter);

        videoRecycler.addItemDecoration(new GridSpacingDecoration((int) DensityUtils.dp2px(context,0), (int) DensityUtils.dp2px(context,19.23f)));
    }

    /**
     * Read only when a row is tapped, so it can be set after setupViews.
     */
    PlayRelativeVideosListener listener;
    public void setPlayRelativeVideosListener(PlayRelativeVideosListener newListener){
        this.listener = newListener;
    }

    /**
     * Package-private, so only code in this package can implement it.
     */
    interface PlayRelativeVideosListener{
        void onVideoSelected(int index);
    }

}
