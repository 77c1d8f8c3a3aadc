/*
 * Lets a single child be dragged past its scroll limit and then springs it back.
 * onInterceptTouchEvent takes over a vertical drag once the child cannot scroll that way.
 * onTouchEvent then moves this layout's own scroll position by 40% of the finger travel. On
 * release, a Scroller animates scrollY back to the value saved at ACTION_DOWN, and computeScroll
 * applies each animation step. downY is shared by both touch methods, so the intercept path has to
 * see ACTION_DOWN first.
 */
package com.tencent.view;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

public class KickBackLinearLayout extends LinearLayout {
    private final String className = this.getClass().getSimpleName();

    /**
     * Drives the spring-back. computeScroll reads it on each frame, and ACTION_MOVE aborts it so a
     * running animation does not fight a new drag.
     */
    private Scroller scroller;
    private View contentView;
    private RecyclerView recyclerView;

    private int downY;          //按下时 y 坐标
    private int upScrollY;      //抬起时 scrollY
    private int downScrollY;    //按下时 scrollY 一般为0

    public KickBackLinearLayout(Context context) {
        super(context);
        scroller = new Scroller(context);
    }

    public KickBackLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int count = getChildCount();
        if (count > 1) {
            throw new RuntimeException(KickBackLinearLayout.class.getSimpleName() + "只能有一个子控件");
        }

        // With no children this is null and recyclerView stays unset; with exactly one
        // RecyclerView child, it is also kept under its own type.
        contentView = getChildAt(0);

        if (contentView instanceof RecyclerView) {
            recyclerView = (RecyclerView) contentView;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View child = getChildAt(0);
        // Gives child 0 the whole area of this layout, ignoring LinearLayout orientation and the
        // child's margins.
        child.layout(0, 0, r - l, b - t);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int y = (int) ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // downY is recorded here because ACTION_DOWN is never intercepted, so it can go to
                // the child and never reach onTouchEvent.
                downY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag past the touch slop that the child can no longer scroll along is taken
                // over, so the rest of the gesture reaches onTouchEvent.
                return Math.abs(y - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                        && !ViewCompat.canScrollVertically(contentView, downY - y);
            default:
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downScrollY = this.getScrollY();
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                //回弹
                upScrollY = this.getScrollY();
                // Example: scrollY -40 at release and 0 at press gives dy -40, so startScroll runs
                // from -40 by +40 back to 0 over 1000 ms. When the gesture was taken over at MOVE,
                // this method never sees ACTION_DOWN, so downScrollY keeps its earlier value (0 at
                // first).
                int dy = upScrollY - downScrollY;
                scroller.startScroll(0, upScrollY, 0, -dy, 1000);
                break;

            case MotionEvent.ACTION_MOVE:
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }

                //滑动
                int deltaY = (int) ((downY - y) * 0.4); //取 0.4 的欲下拉距离
                this.scrollTo(0, deltaY);
                break;
            default:
        }
        postInvalidate();

        return true;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (scroller.computeScrollOffset()) {
            this.scrollTo(0, scroller.getCurrY());
            postInvalidate();
        }
    }
}
