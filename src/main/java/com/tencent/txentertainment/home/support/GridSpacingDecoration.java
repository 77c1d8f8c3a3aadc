/*
 * Gives RecyclerView grid cells their offsets in pixels, treating each run of spanCount
 * consecutive positions as one column. The first column gets the edge spacing on its left, the
 * last column gets it on its right, and every other column gets the item spacing on its right.
 */
package com.tencent.txentertainment.home.support;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.app.AppContext;
import com.tencent.utils.DensityUtils;

/**
 * 网格间距装饰
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private int edgeSpacing;
    private int spanCount;
    private int lastRightMargin = 0;

    /**
     *
     * @param spacing item之间的距离,单位dp
     * @param edgeSpacing 边缘的距离,单位dp
     */
    public GridSpacingDecoration(float spacing, float edgeSpacing, int spanCount){
        //dp转px
        this.spacing = (int) DensityUtils.dpToPx(AppContext.getContext(), spacing);
        this.edgeSpacing = (int) DensityUtils.dpToPx(AppContext.getContext(), edgeSpacing);
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildLayoutPosition(view);
        // Only the item at index 1 inside each column gets a top offset, which is half the item
        // spacing; with spanCount 2 that is positions 1, 3, 5 and so on.
        if(position % spanCount == 1){
            outRect.top = spacing/2;
        }

        if(position < spanCount){
            outRect.left = edgeSpacing;
        }

        //注意：最后一列的右外边距与其他不同
        if(position / spanCount == (parent.getAdapter().getItemCount() - 1) / spanCount) {
            // Example: spanCount 2 and 5 items give a last column index of (5 - 1) / 2 = 2, so
            // only position 4 lands here. A zero lastRightMargin falls back to edgeSpacing.
            outRect.right = lastRightMargin == 0 ? edgeSpacing : lastRightMargin;
        } else {
            outRect.right = spacing;
        }
    }
}
