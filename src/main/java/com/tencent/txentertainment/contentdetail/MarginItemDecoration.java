/*
 * Spaces RecyclerView items horizontally: each item gets margin on its right, and the item at
 * layout position 0 also gets it on its left, so margin 10 gives 10 px before, between and after
 * items.
 */
package com.tencent.txentertainment.contentdetail;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class MarginItemDecoration extends RecyclerView.ItemDecoration {
    private int margin;

    public MarginItemDecoration(int margin) {
        this.margin = margin;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildLayoutPosition(view) == 00) {
            outRect.left = this.margin;
        }
        outRect.right = margin;
    }
}
