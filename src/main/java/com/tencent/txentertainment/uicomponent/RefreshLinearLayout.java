/*
 * Lets a LinearLayout whose first child is a RecyclerView act as a PulltoRefresh target. Pull-down
 * and pull-up are allowed when the list cannot scroll any further in that direction.
 * onInterceptTouchEvent watches each gesture and turns both pulls off while the finger moves
 * mostly sideways. It turns them back on when the move turns vertical or the gesture ends. The
 * list reference is taken in onFinishInflate, or lazily on the first check.
 */
package com.tencent.txentertainment.uicomponent;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.tencent.view.PulltoRefresh;

public class RefreshLinearLayout extends LinearLayout implements PulltoRefresh.Pullable {
    private static final String TAG = RefreshLinearLayout.class.getSimpleName();
    private int downX = 0;
    private int downY = 0;

    private RecyclerView recyclerView;
    private boolean topEnabled = true;
    private boolean bottomEnabled = true;


    public RefreshLinearLayout(Context context) {
        super(context);

    }

    public RefreshLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean canPullDown() {
        // recyclerView stays null when the first child is not a RecyclerView; content then counts as unscrollable.
        // canScrollVertically(-1) is false only at the top.
        return topEnabled && !canListScroll(-1);
    }

    /**
     * Picks up the first child on first use if inflation did not set it, so a RecyclerView added
     * in code later is still found.
     */
    private boolean canListScroll(int direction) {
        if (recyclerView == null && getChildAt(0) instanceof RecyclerView) {
            recyclerView = (RecyclerView) getChildAt(0);
        }
        return recyclerView != null && recyclerView.canScrollVertically(direction);
    }

    /**
     * canScrollVertically(1) is false at the bottom, so the pull opens once the list has reached
     * its end.
     */
    @Override
    public boolean canPullUp() {
        return bottomEnabled && !canListScroll(1);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildAt(0) instanceof RecyclerView) {
            recyclerView = (RecyclerView) getChildAt(0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean dispatchTouch = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getX();
                downY = (int) event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = event.getX() - downX;
                float deltaY = event.getY() - downY;

                // A move counts as sideways when it has a nonzero horizontal part, under 50px of
                // vertical drift, and more horizontal than vertical travel. From a down at
                // (100,200), a move to (160,220) disables both pulls. A move to (110,260) drifts
                // 60px vertically and re-enables them, and a purely vertical move with dx 0 also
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

        // The result is true only when the parent class would intercept and this event is a
        // non-sideways move. Down, up and cancel events are never intercepted here.
        return super.onInterceptTouchEvent(event) && dispatchTouch;
    }
}
