/*
 * Adds horizontal gaps between RecyclerView items.
 */
package com.tencent.txentertainment.itemview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // With spacing 8 and five items, item 0 gets left 0, items 1 to 4 get left 8, and item 4
        // also gets right 16.
        if (parent.getChildLayoutPosition(view) != 0) {
            outRect.left = spacing;
        }

        // The last item gets double spacing on its right side
        if (parent.getChildLayoutPosition(view) == parent.getAdapter().getItemCount() - 1) {
            outRect.right = spacing * 2;
        }
    }
}
