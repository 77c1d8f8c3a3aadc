/*
 * Sets horizontal offsets for a RecyclerView list. The first item gets the edge spacing on its
 * left, the last item gets it on its right, and every other item gets the item spacing on its
 * right. Both sizes arrive in dp and are stored as truncated pixels.
 */
package com.tencent.txentertainment.home.support;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.app.AppContext;
import com.tencent.utils.DensityUtils;
import com.tencent.view.BaseRecyclerAdapter;

/**
 * 间距装饰，最后一个item的右外边距和普通item的右外边距不同
 */
public class LastItemSpacingDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private int edgeSpacing;
    private final BaseRecyclerAdapter adapter;

    /**
     *
     * @param spacing item之间的距离,单位dp
     * @param edgeSpacing 边缘的距离,单位dp
     */
    public LastItemSpacingDecoration(float spacing, float edgeSpacing, BaseRecyclerAdapter adapter){
        //dp转px
        this.spacing = (int) DensityUtils.dpToPx(AppContext.getContext(), spacing);
        this.edgeSpacing = (int) DensityUtils.dpToPx(AppContext.getContext(), edgeSpacing);
        this.adapter = adapter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final int pos = parent.getChildLayoutPosition(view);
        // The last position is read from the adapter passed to the constructor, not from parent;
        // with no adapter, every item gets the edge spacing on its right.
        if (adapter == null || pos == adapter.getItemCount() - 1) {
            outRect.right = edgeSpacing;
        } else {
            outRect.right = spacing;
        }

        if(pos == 0){
            outRect.left = edgeSpacing;
        }
    }
}
