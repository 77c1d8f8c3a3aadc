/*
 * A FrameLayout that routes each touch event itself instead of using normal child dispatch. An
 * event inside the head view's horizontal bounds and above the pager's visible top goes to the
 * head view first, and any event the head does not consume goes to the scroll layout. The child
 * views are looked up by id once inflation finishes, so the layout must contain ll_head,
 * scroll_layout and viewpager before any touch arrives.
 */
package com.tencent.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.R;

/**
 * 根据触摸位置分发触摸事件：落在头部区域时先交给头部，
 * 未被处理时交给滚动布局
 */
public class XFrameLayout extends FrameLayout {

    private View headView;
    private View scrollLayout;
    private View viewPager;
    private View bottomBar;

    public XFrameLayout(Context context) {
        super(context);
    }

    public XFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        headView = findViewById(R.id.ll_head);
        scrollLayout = findViewById(R.id.scroll_layout);
        viewPager = findViewById(R.id.viewpager);
        bottomBar = findViewById(R.id.bottom_bar);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        boolean result = false;
        // The lower bound subtracts the scroll layout's scrollY, so the head zone shrinks as
        // content scrolls up: with the pager's top at 600 and 200 scrolled, the zone ends at y
        // 400. The bounds are strict, so touches exactly on an edge skip the head.
        if (x > headView.getLeft() && x < headView.getRight() && y > headView.getTop() && y < viewPager.getTop() - scrollLayout.getScrollY()) {
            result = headView.dispatchTouchEvent(ev);
        }
        if (!result) {
            // The scroll layout gets every event the head did not consume, including all events
            // outside the head zone.
            result = scrollLayout.dispatchTouchEvent(ev);
        }
        return result;
    }
}
