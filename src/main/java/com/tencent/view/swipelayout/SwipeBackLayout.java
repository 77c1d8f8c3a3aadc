/*
 * Wraps an activity's content so that a drag from the left edge slides it right and can finish the
 * activity. attachToActivity must run first: it moves the decor's child into this layout as
 * contentView, and until then touches fall through to FrameLayout. A ViewDragHelper drives the
 * drag. Its callback stores the content's offset in contentLeft, which onLayout reapplies, and
 * reports progress to listeners. On release it settles the content fully off screen or back at 0,
 * and computeScroll advances that settle animation.
 */
package com.tencent.view.swipelayout;

import android.app.Activity;
import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds an activity's content and lets the user drag it away from the left edge to close the
 * activity: released past a third of the width (or flung right) the content slides out and the
 * activity finishes, otherwise it slides back.
 */
public class SwipeBackLayout extends FrameLayout {

    public static final int EDGE_LEFT = ViewDragHelper.EDGE_LEFT;

    /**
     * A fraction of the width; 0.3 of a 1080 px width is 324 px.
     */
    private static final float SCROLL_THRESHOLD = 0.3f;

    public interface SwipeListener {
        void onScrollStateChange(int state, float scrollPercent);

        void onEdgeTouch(int edgeFlag);

        void onScrollOverThreshold();
    }

    private final ViewDragHelper dragHelper;
    private final List<SwipeListener> listeners = new ArrayList<>();
    private Activity activity;
    private View contentView;
    private boolean enableGesture = true;
    /**
     * Makes onScrollOverThreshold fire at most once between edge touches. scrollToFinishActivity
     * sets it so the slide-out does not fire it.
     */
    private boolean overThreshold;
    private float scrollPercent;
    /**
     * Kept so that a relayout during or after a drag does not snap the content back to 0.
     */
    private int contentLeft;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(EDGE_LEFT);
    }

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    /**
     * Moves the activity's content (the decor view's child) into this layout and puts this
     * layout in its place.
     */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        // Relies on the decor being a ViewGroup whose first child is the activity's content.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        decor.removeView(decorChild);
        addView(decorChild);
        contentView = decorChild;
        decor.addView(this);
    }

    /**
     * Slides the content out to the right and then finishes the activity.
     */
    public void scrollToFinishActivity() {
        if (contentView == null) {
            finishActivity();
            return;
        }
        overThreshold = true;
        // Moves the content to left = width. When onViewPositionChanged sees a percent of 1, the
        // activity finishes.
        dragHelper.smoothSlideViewTo(contentView, getWidth(), 0);
        invalidate();
    }

    private void finishActivity() {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
            // Zero animations are used because the content has already slid off screen.
            activity.overridePendingTransition(0, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!enableGesture || contentView == null) {
            return false;
        }
        try {
            // An ArrayIndexOutOfBoundsException from the helper counts as not intercepting, so the
            // event goes on to the children.
            return dragHelper.shouldInterceptTouchEvent(event);
        } catch (ArrayIndexOutOfBoundsException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enableGesture || contentView == null) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        // Consumes every event while the gesture is enabled, so the helper sees the whole gesture.
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (contentView != null) {
            contentView.layout(contentLeft, 0, contentLeft + contentView.getMeasuredWidth(),
                    contentView.getMeasuredHeight());
        } else {
            super.onLayout(changed, left, top, right, bottom);
        }
    }

    @Override
    public void computeScroll() {
        // Each frame advances the settle and asks for another frame until the settle ends.
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only a touch that began on the left edge can capture the content. Every such touch
            // resets overThreshold and notifies listeners, even when the child under it is not the
            // content.
            boolean edgeTouched = dragHelper.isEdgeTouched(EDGE_LEFT, pointerId);
            if (edgeTouched) {
                overThreshold = false;
                for (SwipeListener listener : listeners) {
                    listener.onEdgeTouch(EDGE_LEFT);
                }
            }
            return child == contentView && edgeTouched;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A non-zero range lets the helper treat horizontal movement as a drag.
            return getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Keeps the content between 0 and the full width, so it never moves left of its rest
            // position.
            return Math.min(getWidth(), Math.max(0, left));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            contentLeft = left;
            // With width 1080 and left 540, scrollPercent is 0.5. A zero width gives 0 instead of
            // dividing by zero.
            scrollPercent = getWidth() == 0 ? 0 : Math.abs((float) left / getWidth());
            if (scrollPercent >= SCROLL_THRESHOLD && !overThreshold) {
                overThreshold = true;
                for (SwipeListener listener : listeners) {
                    listener.onScrollOverThreshold();
                }
            }
            for (SwipeListener listener : listeners) {
                listener.onScrollStateChange(dragHelper.getViewDragState(), scrollPercent);
            }
            invalidate();
            // Reaching the full width, by dragging or by settling, finishes the activity.
            if (scrollPercent >= 1) {
                finishActivity();
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // Any rightward fling slides the content out; otherwise position decides. At width
            // 1080, a release at 400 px (0.37) slides it out and a release at 300 px (0.28) slides
            // it back.
            int left = xvel > 0 || scrollPercent > SCROLL_THRESHOLD ? getWidth() : 0;
            dragHelper.settleCapturedViewAt(left, 0);
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            // Forwards the helper's new state together with the last computed percent.
            for (SwipeListener listener : listeners) {
                listener.onScrollStateChange(state, scrollPercent);
            }
        }
    }
}
