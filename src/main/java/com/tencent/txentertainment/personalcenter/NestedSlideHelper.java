/*
 * Moves a header view's vertical scroll along with a RecyclerView, up to maxScrollOffset. List
 * scrolls arrive through scrollListener and manual deltas through nestedScrollBy. Both paths stop
 * the header at maxScrollOffset and bank any upward excess in pendingNestedDy. Later downward
 * deltas use up that bank before the header comes back down. The scroll-to-top methods clear the
 * bank, and release detaches the listener and drops queued handler tasks. Without setContentView,
 * both scroll paths return early.
 */
package com.tencent.txentertainment.personalcenter;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.log.LogUtil;

public class NestedSlideHelper {

    private View contentView;
    /**
     * Upper bound for the header's scrollY; upward movement past it is banked rather than applied.
     */
    private int maxScrollOffset;
    private Handler handler = new Handler();
    private RecyclerView recyclerView;
    /**
     * Queued by scrollToTopSmooth. If the list's scroll offset is below the header's scrollY when
     * it runs, it snaps both list and header to the top through scrollToTopImmediate.
     */
    private Runnable scrollCheckTask = new Runnable() {
        @Override
        public void run() {
            if (recyclerView.computeVerticalScrollOffset() < contentView.getScrollY()) {
                scrollToTopImmediate();
            }

        }
    };

    public interface ScrollOffsetCallback {
        void onScrollOffsetChanged(int offset);
    }

    public void setMaxScrollOffset(int maxScrollOffset) {
        this.maxScrollOffset = maxScrollOffset;
    }

    public int getMaxScrollOffset() {
        return maxScrollOffset;
    }

    public void setContentView(View contentView) {
        this.contentView = contentView;
    }

    /**
     * Removes the listener from any previous RecyclerView first, so only one list feeds the
     * helper; passing null only detaches.
     */
    public void setRecyclerView(RecyclerView recyclerView) {
        if (this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(scrollListener);
        }
        this.recyclerView = recyclerView;
        if (this.recyclerView != null) {
            this.recyclerView.addOnScrollListener(scrollListener);
        }
    }

    /**
     * @param dy: scroll amount, if positive,finger is sliding up, if negative，finger is sliding down
     */
    public void nestedScrollBy(int dy) {
        applyScrollDelta(dy);
    }

    public View getContentView() {
        return contentView;
    }



    public void scrollToTop() {
        scrollToTopSmooth();
    }

    /**
     * With a LinearLayoutManager and a header view, it puts item 0 at an offset of minus the
     * header's scrollY and queues scrollCheckTask. Without a header view it does nothing further.
     * Other layout managers jump to position 0 and reset the header to 0. Every path returns true.
     */
    public Boolean scrollToTopSmooth() {
        pendingNestedDy = 0;
        if (recyclerView == null) return true;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) return true;

        if (layoutManager instanceof LinearLayoutManager) {
            if (contentView != null) {
                int scrollY = contentView.getScrollY();
                ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(0, -scrollY);
                handler.post(scrollCheckTask);
            }
        } else {
            layoutManager.scrollToPosition(0);
            if (contentView != null) contentView.scrollTo(0, 0);
        }

        return true;
    }

    /**
     * Unlike the smooth variant, it uses no offset and no deferred check. The header is reset only
     * when a RecyclerView and layout manager are present.
     */
    public void scrollToTopImmediate() {
        pendingNestedDy = 0;
        if (recyclerView == null) return;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) return;

        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(0, 0);
       } else {
            layoutManager.scrollToPosition(0);
        }
        if (contentView != null) contentView.scrollTo(0, 0);

    }

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            applyNestedScroll(dy);
        }
    };

    /**
     * Upward scroll received while the header was already at maxScrollOffset. Both scroll paths
     * share it.
     */
    private int pendingNestedDy = 0;
    private void applyNestedScroll(int dy) {
        LogUtil.debug("NestedSlideHelper", "dy is " + dy);
        if (null == contentView) return;

        // Example with maxScrollOffset 100 and scrollY 80: dy 50 targets 130, so 20 is applied and
        // 30 banked. A following dy of -40 first cancels the 30, then moves the header down by the
        // remaining 10, to 90.
        int targetOffset = contentView.getScrollY() + dy;
        if (dy > 0) {
            if (targetOffset > maxScrollOffset) {
                if (contentView.getScrollY() >= maxScrollOffset) {
                    pendingNestedDy += dy;
                    dy = 0;
                } else {
                    int applyDy = maxScrollOffset - contentView.getScrollY();
                    pendingNestedDy += (dy - applyDy);
                    dy = applyDy;
                }
            }
        } else {
            if (pendingNestedDy + dy > 0) {
                pendingNestedDy += dy;
                dy = 0;
            } else {
                dy += pendingNestedDy;
                pendingNestedDy = 0;
            }
        }

        if (dy == 0) return;

        // The check uses the remaining dy. A result below 0 pins the header at 0 instead of
        // scrolling past it.
        if (contentView.getScrollY() + dy < 0) {
            contentView.scrollTo(0, 0);
        } else {
            contentView.scrollBy(0, dy);
        }

        // Fires only when the header actually moved, not for deltas that were only banked.
        if (scrollCallback != null) {
            scrollCallback.onScrollOffsetChanged(contentView.getScrollY());
        }

    }

    /**
     * Uses the same banking rules as applyNestedScroll, but applies the remaining dy without the
     * clamp at 0.
     */
    private void applyScrollDelta(int dy) {
        LogUtil.debug("NestedSlideHelper", "dy is " + dy);
        if (null == contentView) return;

        int targetOffset = contentView.getScrollY() + dy;
        if (dy > 0) {
            if (targetOffset > maxScrollOffset) {
                if (contentView.getScrollY() >= maxScrollOffset) {
                    pendingNestedDy += dy;
                    dy = 0;
                } else {
                    int applyDy = maxScrollOffset - contentView.getScrollY();
                    pendingNestedDy += (dy - applyDy);
                    dy = applyDy;
                }
            }
        } else {
            if (pendingNestedDy + dy > 0) {
                pendingNestedDy += dy;
                dy = 0;
            } else {
                dy += pendingNestedDy;
                pendingNestedDy = 0;
            }
        }

        if (dy == 0) return;

        contentView.scrollBy(0, dy);

        if (scrollCallback != null) {
            scrollCallback.onScrollOffsetChanged(contentView.getScrollY());
        }
    }

    private ScrollOffsetCallback scrollCallback;

    public void setScrollCallback(ScrollOffsetCallback scrollCallback) {
        this.scrollCallback = scrollCallback;
    }


    /**
     * After this, scroll events and deltas return early until views are set again. Removing all
     * handler messages also drops a queued scrollCheckTask.
     */
    public void release() {
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
        contentView = null;
        recyclerView = null;
        if (handler != null) handler.removeCallbacksAndMessages(null);
    }
}
