/*
 * Turns ScrollView callbacks into scroll states for one listener. Vertical scroll changes while a
 * finger is down count as touch scroll, other changes count as fling, and both report reaching the
 * top. inTouch is set from touch events, and lastY holds the scroll position at the last lift or
 * fling step. Each lift or fling step reschedules a single idle check 5 ms later; if the position
 * has not moved by then, the listener hears idle and, when the content's bottom is in view,
 * reach-bottom.
 */
package com.tencent.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView that reports touch scroll, fling and idle states, and reaching the top or bottom.
 * Idle is judged by a check posted 5 ms after the finger lifts or after each fling step.
 */
public class ListenedScrollView extends ScrollView {

    public interface OnScrollListener {
        int SCROLL_STATE_IDLE = 0; //停住状态
        int SCROLL_STATE_TOUCH_SCROLL = 1; //滑动中
        int SCROLL_STATE_FLING = 2; //惯性滑动

        void onScrollStateChanged(ListenedScrollView scrollView, int scrollState);
        void onReachTop();                              //已经到最上面时的回调
        void onReachBottom();                           //已经到最下时的回调
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    private boolean inTouch = false;
    private int lastY = 0;
    private OnScrollListener listener;

    public ListenedScrollView(Context context) {
        super(context);
    }

    public ListenedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListenedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                inTouch = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                inTouch = false;
                // Remembers where the finger lifted so the idle check can tell whether a fling has
                // moved the view since.
                lastY = getScrollY();
                // Dropping the pending message keeps only one idle check outstanding at a time.
                idleHandler.removeMessages(0);
                idleHandler.sendEmptyMessageDelayed(0, 5);
                break;
            default:
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener == null) {
            return;
        }
        listener.onScrollChanged(l, t, oldl, oldt);
        // A change that leaves the vertical offset unchanged reports no state.
        if (t == oldt) {
            return;
        }
        if (inTouch) {
            listener.onScrollStateChanged(this, OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
            if (t <= 0) {
                listener.onReachTop();
            }
        } else {
            listener.onScrollStateChanged(this, OnScrollListener.SCROLL_STATE_FLING);
            if (t <= 0) {
                listener.onReachTop();
            }
            // Each fling step resets lastY and pushes the idle check 5 ms later, so idle is
            // reported only once a step passes with no movement.
            lastY = t;
            idleHandler.removeMessages(0);
            idleHandler.sendEmptyMessageDelayed(0, 5);
        }
    }

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates the view.
     */
    private Handler idleHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // If lastY differs from the current position, the view moved after the check was
            // scheduled and nothing is reported.
            if (lastY == getScrollY() && listener != null) {
                listener.onScrollStateChanged(ListenedScrollView.this, OnScrollListener.SCROLL_STATE_IDLE);
                // 内容底部已进入可视范围
                if (getChildCount() > 0 && getScrollY() + getHeight() >= getChildAt(0).getHeight()) {
                    // Example: view height 800, child height 2000; the bottom counts as reached
                    // once scrollY is 1200 or more.
                    listener.onReachBottom();
                }
            }
        }
    };
}
