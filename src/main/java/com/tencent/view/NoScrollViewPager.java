/*
 * A ViewPager whose swiping can be switched off. While scrollable is false, which is the default,
 * it neither intercepts nor handles touches.
 */
package com.tencent.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 支持是否可以滚动的ViewPager
 *
 */
public class NoScrollViewPager extends ViewPager {
    private boolean scrollable=false;

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollViewPager(Context context){
        this(context,null);
    }

    /**
     * 设置是否可以滚动
     */
    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false here means the parent handles the touch instead of the pager.
        if(!scrollable) return false;
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(!scrollable) return false;
        return super.onInterceptTouchEvent(ev);
    }
}
