/*
 * Sets horizontal gaps from each item's adapter position and the state's item count, so spacing
 * follows the current data set rather than the visible children.
 */
package com.tencent.txentertainment.uicomponent;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 横向列表间距：第一项左侧留 edge，除最后一项外每项右侧留 space
 */
public class ItemSpaceDecoration extends RecyclerView.ItemDecoration {
    private final int edge;
    private final int space;

    public ItemSpaceDecoration(int edge, int space) {
        this.edge = edge;
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        outRect.left = position == 0 ? edge : 0;
        // With 3 items: position 0 gets left edge and right space, 1 gets right space, 2 gets
        // nothing; a single item gets only the left edge.
        outRect.right = position == count - 1 ? 0 : space;
    }
}
