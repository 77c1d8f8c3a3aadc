/*
 * Adds a fixed pixel gap below each RecyclerView item except the last, so stacked rows are
 * separated with no trailing space after the final row.
 */
package com.tencent.txentertainment.contentdetail.inner;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BottomSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public BottomSpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        // A position of -1 (not laid out) gets no gap; with 4 items, positions 0 to 2 get the gap
        // and position 3 does not.
        if (parent.getChildLayoutPosition(view) >= 0
                && parent.getChildLayoutPosition(view) < parent.getAdapter().getItemCount() - 1) {
            outRect.bottom = spacing;
        }
    }
}
