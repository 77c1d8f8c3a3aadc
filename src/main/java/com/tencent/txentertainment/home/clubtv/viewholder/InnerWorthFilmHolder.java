/*
 * Sets up a single-row, horizontally scrolling list whose item view is itself the
 * SmoothScrollRecycleView used as one row of an outer list. The constructor wires a
 * WorthFilmAdapter, which callers fill through mInnerWorthFilmViewAdapter, adds spacing between
 * items, and attaches a CenterSnapHelper to control where scrolling stops.
 */
package com.tencent.txentertainment.home.clubtv.viewholder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.txentertainment.adapter.home.LinearSpacingDecoration;
import com.tencent.txentertainment.friends.CenterSnapHelper;
import com.tencent.txentertainment.home.clubtv.adapter.WorthFilmAdapter;
import com.tencent.utils.DensityUtils;
import com.tencent.view.SmoothScrollRecycleView;

public class InnerWorthFilmHolder extends RecyclerView.ViewHolder {
    private SmoothScrollRecycleView recyclerView;

    public WorthFilmAdapter mInnerWorthFilmViewAdapter;

    public InnerWorthFilmHolder(View itemView) {
        super(itemView);
        recyclerView = (SmoothScrollRecycleView) itemView;
        recyclerView.setOverOffsetEnabled(false);
        // The row spans the parent's width and wraps its height to the items.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        recyclerView.setLayoutParams(params);
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        mInnerWorthFilmViewAdapter = new WorthFilmAdapter(itemView.getContext());
        recyclerView.setAdapter(mInnerWorthFilmViewAdapter);
        recyclerView.addItemDecoration(new LinearSpacingDecoration(0f, DensityUtils.dp2px(2.85f), DensityUtils.dp2px(2.85f)));
        CenterSnapHelper snapHelper = new CenterSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
    }
}
