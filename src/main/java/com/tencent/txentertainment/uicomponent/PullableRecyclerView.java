/*
 * Tells PulltoRefresh whether a grid list sits at its top or bottom edge, so a pull can start
 * there. Both checks use completely visible positions from a GridLayoutManager; with any other
 * layout manager neither pull is allowed.
 */
package com.tencent.txentertainment.uicomponent;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.tencent.view.PulltoRefresh;

/**
 * RecyclerView implements {@link com.tencent.view.PulltoRefresh.Pullable}
 *
 */
public class PullableRecyclerView extends android.support.v7.widget.RecyclerView implements PulltoRefresh.Pullable {


    public PullableRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * True only when item 0 is fully visible, so a partly cut-off first item blocks the pull. An
     * empty list reports -1 here and so gives false.
     */
    @Override
    public boolean canPullDown() {
        GridLayoutManager manager = null;
        if (getLayoutManager() instanceof GridLayoutManager) {
            manager = (GridLayoutManager) getLayoutManager();
        }
        return manager != null && manager.findFirstCompletelyVisibleItemPosition() == 0;
    }

    /**
     * With 20 items and item 19 fully visible, 19 >= 19 allows the pull. An empty list gives -1 >=
     * -1, so pull-up is allowed there.
     */
    @Override
    public boolean canPullUp() {
        GridLayoutManager manager = null;
        if (getLayoutManager() instanceof GridLayoutManager) {
            manager = (GridLayoutManager) getLayoutManager();
        }
        return manager != null && manager.findLastCompletelyVisibleItemPosition() >= manager.getItemCount() - 1;

    }
}
