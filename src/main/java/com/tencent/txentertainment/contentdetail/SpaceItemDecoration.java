/*
 * Adds a fixed gap to the right of every item in a RecyclerView.
 */
package com.tencent.txentertainment.contentdetail;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration{
    private int spacing;
    public SpaceItemDecoration(int spacing){
        this.spacing=spacing;
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
            RecyclerView.State state) {
        // Only the right edge is set, so the last item gets the gap too.
        outRect.right=spacing;
    }
}
