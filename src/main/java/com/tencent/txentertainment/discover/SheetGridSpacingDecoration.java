/*
 * Sets per-item spacing for a multi-column RecyclerView grid: a top gap chosen by row, a bottom
 * gap for the last items, and left and right insets chosen by column so each column takes the same
 * share of the horizontal spacing. Middle columns depend on the value the previously measured item
 * left in lastRightOffset, so their result depends on which item was measured just before them.
 */
package com.tencent.txentertainment.discover;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 间距效果控制类
 */

public class SheetGridSpacingDecoration extends RecyclerView.ItemDecoration {

    private int leftEdge;
    private int rightEdge;
    private int topEdge;
    private int horizontalGap;
    private int verticalGap;
    private int spanCount;
    private boolean includeEdge;
    /**
     * Right inset of the last first-column or middle-column item measured; the next middle column
     * subtracts it from horizontalGap so the gap between the two equals horizontalGap.
     */
    private int lastRightOffset = 0;


    public SheetGridSpacingDecoration(int topEdge, int horizontalGap, int verticalGap,
                                      int leftEdge, int rightEdge, int spanCount, boolean includeEdge) {
        this.topEdge = topEdge;
        this.horizontalGap = horizontalGap;
        this.verticalGap = verticalGap;
        this.leftEdge = leftEdge;
        this.rightEdge = rightEdge;
        this.spanCount = spanCount;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // One column, or zero, gets no offsets at all, which also keeps the modulo checks below
        // from dividing by zero.
        if (spanCount <= 1)
            return;
        int position = parent.getChildLayoutPosition(view);

        // With includeEdge, positions above spanCount get a top gap; otherwise the first spanCount
        // positions get topEdge and every later one gets verticalGap.
        if (includeEdge) {
            if (position > spanCount)
                outRect.top = verticalGap;
        } else {
            if (position < spanCount) {
                for (int i = 0; i < spanCount; i++) {
                    if (position == i)
                        outRect.top = topEdge;
                }
            } else
                outRect.top = verticalGap;
        }

        // 判断是否为最底部
        int childCount = parent.getAdapter().getItemCount();
        // Positions childCount - spanCount through childCount - 1 get a bottom gap.
        for (int i = 0; i < spanCount; i++) {
            if (position == childCount - 1 - i) {
                outRect.bottom = verticalGap;
            }
        }


        // Each item's share of the total horizontal spacing, truncated by integer division.
        // Example: leftEdge 20, rightEdge 20, horizontalGap 10, spanCount 3 gives (20+20+20)/3 =
        // 20; the first column gets left 20 and right 0, the middle left 10 and right 10, the last
        // left 0 and right 20, so both inner gaps come to 10.
        int width = leftEdge + rightEdge + horizontalGap * (spanCount - 1);
        width = width / spanCount;
        if (isFirstColumn(position)) {
            outRect.left = leftEdge;
            outRect.right = width - leftEdge;
            lastRightOffset = outRect.right;
        } else if (isLastColumn(position)) {
            outRect.right = rightEdge;
            outRect.left = width - rightEdge;
        } else {
            outRect.left = horizontalGap - lastRightOffset;
            outRect.right = width - outRect.left;
            lastRightOffset = outRect.right;
        }
    }

    private boolean isFirstColumn(int position) {
        // Without includeEdge, remainder 0 marks the first column; with it, remainder 1 does.
        return position % spanCount == (includeEdge ? 1 : 0);
    }

    private boolean isLastColumn(int position) {
        // Position 0 never counts as the last column, even when its remainder matches.
        return position > 0 && position % spanCount == (includeEdge ? 0 : spanCount - 1);
    }

}
