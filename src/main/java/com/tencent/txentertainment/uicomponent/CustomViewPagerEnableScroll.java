package com.tencent.txentertainment.uicomponent;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager disable scroll, control your scrolling
 * called by invoking setPagingEnabled();
 *
 */

public class CustomViewPagerEnableScroll extends ViewPager {
    /**
     * Starts false, so a new pager ignores swipes until setPagingEnabled(true). setCurrentItem
     * still changes pages because only touch handling is gated.
     */
    private boolean pagingEnabled = false;

    public CustomViewPagerEnableScroll(Context context) {
        super(context);
    }

    public CustomViewPagerEnableScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Allow swiping between pages only when paging is enabled
        return this.pagingEnabled && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Allow swiping between pages only when paging is enabled
        return this.pagingEnabled && super.onInterceptTouchEvent(event);
    }

    /**
     * Takes effect from the next touch event. A drag already in progress is cut off once this is
     * set to false.
     */
    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }
}
