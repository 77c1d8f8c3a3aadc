/*
 * Makes a ScrollView usable as a PulltoRefresh target by reporting whether it rests at its top or
 * bottom edge. Touch interception uses the same sideways test as RefreshLinearLayout: a mostly
 * sideways drag turns both pulls off until the drag turns vertical or the finger lifts. A Scroller
 * is created in every constructor and stopped on each touch down.
 */
package com.tencent.txentertainment.uicomponent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;
import android.widget.Scroller;

import com.tencent.view.PulltoRefresh;

public class RefreshScrollView extends ScrollView implements PulltoRefresh.Pullable {
    private static final String TAG = RefreshScrollView.class.getSimpleName();
    private int downX = 0;
    private int downY = 0;


    private boolean topEnabled = true;
    private boolean bottomEnabled = true;
    private Scroller scroller;

    public RefreshScrollView(Context context) {
        super(context);
        scroller = new Scroller(context);
    }

    public RefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
    }

    public RefreshScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
    }

    /**
     * Pull-down opens only when the content is scrolled fully to the top.
     */
    @Override
    public boolean canPullDown() {
        return topEnabled && getScrollY() == 0;
    }

    /**
     * The bottom is reached when the child's measured height fits within the scroll offset plus
     * the visible height. A 2000px child in an 800px view allows pull-up at scrollY 1200, since
     * 2000 <= 2000, and a child shorter than the view allows it at once. The view must have a
     * child, because getChildAt(0) is used directly.
     */
    @Override
    public boolean canPullUp() {
        return bottomEnabled && getChildAt(0).getMeasuredHeight() <= getScrollY() + getHeight();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean dispatchTouch = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getX();
                downY = (int) event.getY();
                // A new touch stops any animation still running on this view's Scroller before the
                // gesture is tracked.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = event.getX() - downX;
                float deltaY = event.getY() - downY;

                // For example, a move of dx 40 and dy 10 disables both pulls, while dy 50 or more
                // re-enables them.
                if (Math.abs(deltaX) != 0 && Math.abs(deltaY) < 50 && Math.abs(deltaX) > Math.abs(deltaY)) {
                    topEnabled = false;
                    bottomEnabled = false;
                } else {
                    topEnabled = true;
                    bottomEnabled = true;
                    dispatchTouch = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                topEnabled = true;
                bottomEnabled = true;
                break;
        }

        // Only a non-sideways move that the ScrollView itself wants to intercept is taken here.
        // The down event always returns false, so children still receive it.
        return super.onInterceptTouchEvent(event) && dispatchTouch;
    }
}
