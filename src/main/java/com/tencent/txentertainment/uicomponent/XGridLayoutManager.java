/*
 * Grid layout manager that multiplies each scroll delta by a per-axis factor before the base class
 * scrolls, and can block vertical scrolling through a flag.
 */
package com.tencent.txentertainment.uicomponent;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * Grid layout manager whose scroll deltas can be scaled.
 */
public class XGridLayoutManager extends GridLayoutManager {

    /**
     * Multiplier applied to dy before scrolling; at the default 1 deltas pass through unchanged.
     */
    int verticalScrollScale = 1;

    int horizontalScrollScale = 1;

    private boolean scrollVerticallyEnabled = true;

    public XGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public XGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @SuppressWarnings("unused")
    public XGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return super.scrollHorizontallyBy(horizontalScrollScale * dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The base class scrolls the scaled amount and returns what it consumed: with scale 2, a
        // dy of 10 requests 20, and up to 20 comes back rather than 10.
        return super.scrollVerticallyBy(verticalScrollScale * dy, recycler, state);
    }

    @Override
    public boolean canScrollVertically() {
        // Vertical scrolling is allowed only when the flag is true and the base orientation allows
        // it. The flag starts true.
        return scrollVerticallyEnabled && super.canScrollVertically();
    }

}
