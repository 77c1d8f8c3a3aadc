/*
 * Sets per-item offsets for a grid RecyclerView so horizontal spacing is shared between columns
 * and every row but the last gets bottomSpacing below it. getItemOffsets takes the span count from
 * getSpanCount and compares each item's row from getRowIndex with the row of the adapter's last
 * item. With three or more columns the outer edges get nothing: for spacing 30, column 0 gets left
 * 0 and right 20, the middle 10 and 10, the last 20 and 0.
 */
package com.tencent.txentertainment.uicomponent;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private int bottomSpacing;

    public GridSpacingDecoration(int spacing,int bottomSpacing) {
        this.spacing = spacing;
        this.bottomSpacing = bottomSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemPosition = parent.getChildLayoutPosition(view);

        int spanCount ;
        spanCount = getSpanCount(parent);
        // Row of the last adapter item; items in that row get no bottom offset.
        int lastRowIndex = getRowIndex(parent.getAdapter().getItemCount() -1 , spanCount);
        outRect.right = spacing/3;
        outRect.left = spacing/3;

        if(spanCount < 3){
            outRect.right = spacing/2;
            outRect.left = spacing/2;
        }

        outRect.bottom = bottomSpacing;

        if(itemPosition % spanCount == 0){
            outRect.left = 0;
            outRect.right = spacing/3*2;

            if(spanCount < 3){
                outRect.left = 0;
                outRect.right = spacing/2;
            }
        }

        if((itemPosition + 1) % spanCount == 0){
            outRect.right = 0;
            outRect.left = spacing/3*2;

            if(spanCount < 3){
                outRect.right = 0;
                outRect.left = spacing/2;
            }
        }

        if(getRowIndex(itemPosition,spanCount) == lastRowIndex){
            outRect.bottom = 0;
        }
    }

    /**
     * Zero-based row, the rounded-up quotient minus one: position 5 with 3 spans gives 6/3 = 2
     * with no remainder, so row 1; position 6 gives 2 plus 1, so row 2.
     */
    private int getRowIndex(int position, int spanCount) {
        int row = (position + 1) / spanCount;
        if ((position + 1) % spanCount != 0) {
            row++;
        }
        return row - 1;
    }

    private int getSpanCount(RecyclerView parent) {
        // Stays -1 when the layout manager is neither grid type.
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager)
                    .getSpanCount();
        }
        return spanCount;
    }
}
