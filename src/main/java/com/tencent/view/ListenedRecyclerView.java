/*
 * Reports a RecyclerView's scroll state (touch-scroll, fling or idle) and its top and bottom hits
 * to one registered OnScrollListener. onTouchEvent tracks whether a finger is down, and onScrolled
 * uses that flag to tell touch scrolling from fling. Idle is detected by saving the scroll offset
 * in lastY and posting a check to idleHandler 5 ms later; if the offset has not moved by then, the
 * view is idle and the bottom is tested. Each finger lift or fling step removes the pending check
 * before posting a new one, so only the latest check runs.
 */
package com.tencent.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

public class ListenedRecyclerView extends RecyclerView {

    public interface OnScrollListener {
        int SCROLL_STATE_IDLE = 0; //停住状态
        int SCROLL_STATE_TOUCH_SCROLL = 1; //滑动中
        int SCROLL_STATE_FLING = 2; //惯性滑动

        void onScrollStateChanged(ListenedRecyclerView recyclerView, int scrollState);
        void onReachTop();                              //已经到最上面时的回调
        void onReachBottom();                           //已经到最下时的回调
    }

    private boolean inTouch = false;                    //是否正在touch中
    private int lastY = 0;                              //Y轴最后一次滚动的坐标
    /**
     * Kept in step with the callbacks: false on each touch-scroll step and on a failed idle check,
     * true when an idle check passes.
     */
    public boolean isStateIdle = true;                  //RecyclerView 是否处于idle状态
    private OnScrollListener listener;

    public ListenedRecyclerView(Context context) {
        super(context);
    }

    public ListenedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListenedRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_DOWN:
                inTouch = true;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                inTouch = false;
                //判断当前是否停止
                lastY = computeVerticalScrollOffset();
                // The check is queued on every lift even with no listener, so isStateIdle is still
                // updated.
                idleHandler.removeMessages(0);
                idleHandler.sendEmptyMessageDelayed(0,5);
                break;
            default:
        }

        Log.d("ListenedRecyclerView", "inTouch = " + inTouch);
        return super.onTouchEvent(event);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // Without a listener nothing below runs, including the idle scheduling during a fling.
        if (listener != null) {
            if (inTouch) {
                //手指按着滑动中
                if (dy != 0) {
                    Log.i("ListenedRecyclerView", "SCROLL_STATE_TOUCH_SCROLL");
                    listener.onScrollStateChanged(this, OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
                    isStateIdle = false;
                    // canScrollVertically with -1 asks whether the content can still move toward
                    // its start; false means the view sits at its top.
                    if (!ViewCompat.canScrollVertically(this, -1)) {
                        listener.onReachTop();
                    }
                }
            } else {
                //惯性滚动中
                if (dy != 0) {
                    Log.w("ListenedRecyclerView", "SCROLL_STATE_FLING");
                    listener.onScrollStateChanged(this, OnScrollListener.SCROLL_STATE_FLING);
                    // When the view cannot scroll further up, the top has been reached.
                    if (!ViewCompat.canScrollVertically(this, -1)) {
                        listener.onReachTop();
                    }
                    // Each fling step moves lastY to the current offset and restarts the 5 ms
                    // wait, so idle is reported only once steps stop arriving for that long.
                    lastY = computeVerticalScrollOffset();
                    idleHandler.removeMessages(0);
                    idleHandler.sendEmptyMessageDelayed(0, 5);
                }
            }
        }
    }

    /**
     * Built with the no-argument Handler constructor, so messages run on the looper of the thread
     * that creates the view. Message what 0 is the only one used.
     */
    private Handler idleHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (lastY == computeVerticalScrollOffset()) {
                isStateIdle = true;
                Log.e("ListenedRecyclerView", "SCROLL_STATE_IDLE");
                if (listener != null) {
                    listener.onScrollStateChanged(ListenedRecyclerView.this, OnScrollListener.SCROLL_STATE_IDLE);
                    // The bottom is reached once the scroll offset plus the visible height covers the
                    // whole scroll range. For example, 1200 + 800 >= 2000.
                    if (computeVerticalScrollOffset() + getHeight() >= computeVerticalScrollRange()){
                        listener.onReachBottom();
                    } else {
                        Log.d("ListenedRecyclerView","没有到最下方");
                    }
                }
            } else {
                // The view moved since the finger lifted or the last fling step, so no idle
                // callback fires and no further check is queued here.
                isStateIdle = false;
            }
        }
    };

    /**
     * 外部添加滚动监听
     *
     * @param listener onScrollListener
     */
    public void setOnScrollListener(OnScrollListener listener) {
        // Replaces any earlier listener. Passing null stops all callbacks, but finger lifts still
        // update isStateIdle.
        this.listener = listener;
    }
}
