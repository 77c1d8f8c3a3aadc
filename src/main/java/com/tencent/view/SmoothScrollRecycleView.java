/*
 * A RecyclerView that installs a horizontal LinearLayoutManager when it has no manager, grows
 * padding at the start or end while the finger pulls past an edge, and springs that padding back
 * on release. onTouchEvent tracks the swipe direction from raw X and turns each step into
 * overOffset padding through setVisiblePadding; ACTION_UP, ACTION_CANCEL and the idle scroll state
 * call animateBack to step it down. Scroll callbacks also align the first partly visible item
 * through snapToNearestItem, with smoothScrolling blocking repeats until the next drag. Padding
 * above its initial values marks an active pull, and isAtStart, isScrollEnd and hasOverOffset read
 * it.
 */
package com.tencent.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.utils.DensityUtils;

/**
 * features: 1、滚动到顶部或底部时，RecycleView的外补丁显示
 * note: 默认使用横向的LinearLayoutManager
 */
public class SmoothScrollRecycleView extends RecyclerView {

    /**
     * The first items are the swipe and gesture state. dragging is set when settling starts
     * and cleared when scrolling goes idle. smoothScrolling blocks a second snap until the next drag begins.
     */
    private String tag = SmoothScrollRecycleView.class.getSimpleName();


    private boolean smoothScrolling = false;
    private boolean dragging = false;
    private boolean touching = false;
    /**
     * Largest pull in pixels: 100 dp by default, replaced by setMaxOverOffset.
     */
    private int maxOverOffset = 0;
    private boolean swipeRight = true;
    /**
     * Set to the down position in dispatchTouchEvent and reset to 0 on up and cancel; 0 marks that
     * there is no previous move.
     */
    private float lastRawX = 0;
    /**
     * Current pull in pixels, clamped to 0..maxOverOffset and reset to 0 on each ACTION_DOWN.
     */
    private int overOffset = 0;
    private float currentRawX;
    /**
     * Padding captured in init and used as the baseline for all pull math; only the amount above
     * these values counts as a pull.
     */
    private int initialPaddingLeft, initialPaddingRight;
    private LinearLayoutManager layoutManager;
    private Context context;
    /**
     * Fraction of the first item's width to leave visible when snapping (0.1 means 10%).
     */
    private float widthEdgeRatio = 0.1f;
    private boolean overOffsetEnabled = true;


    public SmoothScrollRecycleView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public SmoothScrollRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public SmoothScrollRecycleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // layoutManager is assigned only here, so before attach, or with a manager that is not a
        // LinearLayoutManager, it stays null: snapping does nothing and isAtStart returns false.
        if (getLayoutManager() instanceof LinearLayoutManager) {
            layoutManager = (LinearLayoutManager) getLayoutManager();
        }
    }

    private void init() {
        // Runs in every constructor; onAttachedToWindow later picks up whichever
        // LinearLayoutManager is installed by then.
        if (getLayoutManager() == null) {
            setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL ,false));
        }
        initialPaddingLeft = getPaddingLeft();
        initialPaddingRight = getPaddingRight();
        maxOverOffset = (int) DensityUtils.dpToPx(context, 100);
    }

    /**
     * note: 惯性滑动中且手指未触摸时，横向位移较小则对齐item
     */
    @Override
    public void onScrolled(int dx, int dy) {

        // Snapping starts only after a fling has begun and the finger is up. Only a small step in
        // either direction passes the check below 20.
        if (!touching && dragging) {
            if (Math.abs(dx) < 20) {
                snapToNearestItem();
            }
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        switch (state) {

            case SCROLL_STATE_DRAGGING: {
                // A new drag clears the guard so snapToNearestItem may start one more smooth
                // scroll.
                smoothScrolling = false;
                break;
            }
            case SCROLL_STATE_IDLE: {
                // Springs back here only when the finger is already up; while touching, ACTION_UP
                // handles it instead.
                if (hasOverOffset() && !touching) {
                    animateBack();
                }
                dragging = false;
                // dragging is cleared before this snap, so onScrolled stops snapping until the
                // next settle starts.
                snapToNearestItem();
                break;
            }
            case SCROLL_STATE_SETTLING: {
                dragging = true;
                break;
            }
            default:
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Asks the parents on every event not to intercept, which keeps horizontal drags inside
        // this view even inside a vertically scrolling parent.
        requestDisallowInterceptTouchEvent(true);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP: {
                touching = false;
                if (hasOverOffset()) {
                    animateBack();
                }
                lastRawX = 0;
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                touching = false;
                if (hasOverOffset()) {
                    animateBack();
                }
                lastRawX = 0;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                currentRawX = event.getRawX();
                float dx = currentRawX - lastRawX;
                swipeRight = dx > 0;
                lastRawX = currentRawX;
                // dx equals currentRawX only when lastRawX is 0, that is right after an up or
                // cancel reset; that case is skipped so the whole raw X is not taken as one step.
                if (shouldHandleOverOffset() && dx != currentRawX) {
                    setVisiblePadding(Math.abs(dx));
                }
                break;
            }
            default:
                break;
        }

        // The event still goes to RecyclerView, so normal scrolling runs alongside the padding
        // changes.
        return super.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Resets state when dispatch first sees the gesture, before onTouchEvent and even when a
        // child takes the down event.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            overOffset = 0;
            lastRawX = ev.getRawX();
            touching = true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * note: 回复补丁的方法；
     */
    private void animateBack() {
        // Queues a series of runnables that shrink the pull in growing steps, 20 ms apart. For a
        // 100 px pull the steps are 15, 20, 25, 30 and 35 px, giving 85, 65, 40, 10 and 0 at 20,
        // 40, 60, 80 and 100 ms.
        int finalPadding = 0;
        // The side is read from isAtStart once here, and each runnable checks isAtStart again when
        // it runs.
        int currentPadding = isAtStart() ? getPaddingLeft() - initialPaddingLeft : getPaddingRight() - initialPaddingRight;
        int delay = 0;
        int increment = 10;
        while (currentPadding > finalPadding) {
            increment += 5;
            currentPadding = currentPadding - increment > 0 ? currentPadding - increment : 0;
            delay += 20;
            final int temp = currentPadding;
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isAtStart()) {
                        setPadding(temp + initialPaddingLeft, getPaddingTop(), getPaddingRight(), getPaddingBottom());
                    } else {
                        setPadding(getPaddingLeft(), getPaddingTop(), temp + initialPaddingRight, getPaddingBottom());
                    }
                }
            }, delay);
        }
    }

    public void setVisiblePadding(float padding) {
        // Both checks are true when the list is at both edges at once, for example when all items
        // fit; the swipe direction then picks the side.
        if (isAtStart() && isScrollEnd()) {
            if (!swipeRight) {
                setRightPadding(padding);
            } else {
                setLeftPadding(padding);
            }
        } else if (isScrollEnd()) {
            setRightPadding(padding);
        } else if (isAtStart()) {
            setLeftPadding(padding);
        }
    }

    /**
     * A right swipe grows the left pull up to maxOverOffset, and a left swipe shrinks it down to
     * 0. The pull is added to the initial padding, and the other side goes back to its initial padding.
     */
    private void setLeftPadding(float padding) {
        if (!swipeRight) {
            overOffset -= Math.abs(padding);
            overOffset = overOffset > 0 ? overOffset : 0;
        } else {
            overOffset += Math.abs(padding);
            overOffset = overOffset > maxOverOffset ? maxOverOffset : overOffset;
            // Holds the first item at the start while the left padding grows.
            scrollToPosition(0);
        }
        setPadding(overOffset + initialPaddingLeft, getPaddingTop(), initialPaddingRight, getPaddingBottom());
    }

    /**
     * The mirror of setLeftPadding: a left swipe grows the right pull up to maxOverOffset, a right
     * swipe shrinks it to 0, and the left side goes back to its initial padding.
     */
    private void setRightPadding(float padding) {
        if (swipeRight) {
            overOffset -= Math.abs(padding);
            overOffset = overOffset > 0 ? overOffset : 0;
        } else {
            overOffset += Math.abs(padding);
            overOffset = overOffset > maxOverOffset ? maxOverOffset : overOffset;
        }
        setPadding(initialPaddingLeft, getPaddingTop(), overOffset + initialPaddingRight, getPaddingBottom());
    }


    public void setMaxOverOffset(int offset) {
        // The argument is in dp and is stored in pixels.
        this.maxOverOffset = (int) DensityUtils.dpToPx(context, offset);
    }

    // 根据滑动方向，将部分可见的首个item对齐
    private void snapToNearestItem() {
        if (layoutManager != null) {
            int p = layoutManager.findFirstVisibleItemPosition();
            int q = layoutManager.findFirstCompletelyVisibleItemPosition();
            // Skips snapping once the last item is fully visible, or when the first visible item
            // is already fully visible.
            if (layoutManager.findLastCompletelyVisibleItemPosition() != layoutManager.getItemCount() - 1 && q != p) {
                View view = layoutManager.findViewByPosition(p);
                if (view != null) {
                    // view.getLeft() is negative by the amount the item is scrolled off the left
                    // edge; snapping happens only while that amount is under 80% of its width.
                    if ((!swipeRight && Math.abs(view.getLeft()) < view.getWidth() * 0.8)) {
                        if (!smoothScrolling) {
                            // 向左滑动时，左侧item保留宽度的widthEdgeRatio倍
                            smoothScrollBy((int) (view.getWidth() - Math.abs(view.getLeft()) - view.getWidth() * widthEdgeRatio), 0);
                            smoothScrolling = true;
                        }

                    } else if ((swipeRight && (Math.abs(view.getLeft()) < view.getWidth() * 0.8))) {   // 向右滑动时调整
                        if (!smoothScrolling) {
                            // Example: width 200, left -50, ratio 0.1 gives -(50 + 36 + 6) = -92
                            // px, which moves the item's left edge to +42.
                            smoothScrollBy((int) -(Math.abs(view.getLeft()) + view.getWidth() * widthEdgeRatio * 1.8 + view.getWidth() * 0.03 ), 0);
                            smoothScrolling = true;
                        }
                    }
                }
            }
        }
    }

    public void setLeftWidthEdge(float widthEdgeRatio) {
        this.widthEdgeRatio = widthEdgeRatio;
    }
    private boolean shouldHandleOverOffset() {
        return overOffsetEnabled && (isAtStart() || isScrollEnd());
    }

    public void setOverOffsetEnabled(boolean overOffsetEnabled) {
        this.overOffsetEnabled = overOffsetEnabled;
    }

    private boolean isScrollEnd() {
        // The padding check keeps this true while a right-side pull is shown, even after the list
        // could scroll again.
        return !canScrollHorizontally(swipeRight ? 1 : 0) || getPaddingRight() > initialPaddingRight;
    }

    private boolean isAtStart() {
        // Likewise true while a left pull is shown, as well as when item 0 is fully visible.
        return layoutManager != null && (layoutManager.findFirstCompletelyVisibleItemPosition() == 0 || getPaddingLeft() > initialPaddingLeft);
    }

    private boolean hasOverOffset() {
        return getPaddingLeft() - initialPaddingLeft > 0 || getPaddingRight() - initialPaddingRight > 0;
    }
}
