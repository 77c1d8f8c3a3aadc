/*
 * Adds dp-based gaps around the items of a RecyclerView. The constructor converts the start,
 * between-item and end spacing to pixels once, and getItemOffsets picks the gap for each item from
 * its adapter position. With orientation at its initial value of 1, the gaps go on the left and
 * right sides, which suits a horizontal row.
 */
package com.tencent.txentertainment.adapter.home;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.app.AppContext;
import com.tencent.utils.DensityUtils;

public class LinearSpacingDecoration extends RecyclerView.ItemDecoration {
    private int startSpacing = 0;
    private int spacing = 0;
    private int endSpacing = 0;
    private int extraSpacing = 0;
    private int lastItemBottom = 0;
    /**
     * A value of 1 places gaps on the left and right; any other value puts the between-item gap
     * below each item instead.
     */
    private int orientation = 1;

    public LinearSpacingDecoration(float spacing, float startSpacing, float endSpacing) {
        this.startSpacing = (int) DensityUtils.dpToPx(AppContext.getContext(), startSpacing);
        this.spacing = (int) DensityUtils.dpToPx(AppContext.getContext(), spacing);
        this.endSpacing = (int) DensityUtils.dpToPx(AppContext.getContext(), endSpacing);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // 第一个item
        if (parent.getLayoutManager().getPosition(view) == 0) {
            // The first item gets startSpacing instead of the usual gap. For example, with spacing
            // 8, start 16 and end 16 dp over three items: item 0 gets left 16, items 1 and 2 get
            // left 8, and item 2 also gets right 16.
            if (orientation == 1) {
                outRect.left = startSpacing;
            }else {
                outRect.bottom = spacing;
            }
        }
        // 普通item
        else {
            if (orientation == 1) {
                outRect.left = spacing;
            }else {
                outRect.bottom = spacing;
            }
        }
        // 最后一个item
        if (parent.getLayoutManager().getPosition(view) == parent.getAdapter().getItemCount() - 1) {
            // A single item is both first and last, so it gets startSpacing on the left and
            // endSpacing on the right.
            if (orientation == 1) {
                outRect.right = endSpacing;
            }
            // This runs in either orientation, so the last item's bottom becomes lastItemBottom
            // and replaces the vertical gap set above.
            outRect.bottom=lastItemBottom;
        }
    }
}
