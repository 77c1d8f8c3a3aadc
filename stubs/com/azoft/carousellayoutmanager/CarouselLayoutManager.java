// Stand-in for the carousel library's CarouselLayoutManager (com.azoft carousel is not served by Maven
// Central): lays equal-sized items in one row (or column) around the centre, scrolls it, wraps round
// when circular, lets a PostLayoutListener scale/shift each item, and reports the centre item.
package com.azoft.carousellayoutmanager;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class CarouselLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    public interface PostLayoutListener {
        ItemTransformation transformChild(View child, float itemPositionToCenterDiff, int orientation);
    }

    private final int orientation;
    private final boolean circleLayout;
    private PostLayoutListener postLayoutListener;
    private int maxVisibleItems = 2;
    /** 滚动距离（像素），0 表示第 0 项在中间 */
    private int scrollOffset;
    private int itemWidth;
    private int itemHeight;
    private int pendingPosition = RecyclerView.NO_POSITION;

    public CarouselLayoutManager(int orientation, boolean circleLayout) {
        // This stub stores any orientation without a check, unlike the library's constructor,
        // which throws IllegalArgumentException for a value other than HORIZONTAL or VERTICAL.
        // Here such a value lays items out vertically but scrolls in neither direction.
        this.orientation = orientation;
        this.circleLayout = circleLayout;
    }

    public void setPostLayoutListener(PostLayoutListener postLayoutListener) {
        this.postLayoutListener = postLayoutListener;
        requestLayout();
    }

    /** 中心项两侧各最多显示几项 */
    public void setMaxVisibleItems(int maxVisibleItems) {
        this.maxVisibleItems = maxVisibleItems;
        requestLayout();
    }

    public int getCenterItemPosition() {
        int count = getItemCount();
        int step = itemStep();
        if (count == 0 || step == 0) {
            return 0;
        }
        int position = Math.round((float) scrollOffset / step);
        return circleLayout ? mod(position, count) : Math.max(0, Math.min(count - 1, position));
    }

    /** 离最近一项居中还差的像素 */
    int getOffsetToCenter() {
        int step = itemStep();
        if (step == 0) {
            return 0;
        }
        return Math.round((float) scrollOffset / step) * step - scrollOffset;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == VERTICAL;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        if (getItemCount() == 0) {
            scrollOffset = 0;
            return;
        }
        View first = recycler.getViewForPosition(0);
        addView(first);
        measureChildWithMargins(first, 0, 0);
        itemWidth = getDecoratedMeasuredWidth(first);
        itemHeight = getDecoratedMeasuredHeight(first);
        detachAndScrapView(first, recycler);
        if (pendingPosition != RecyclerView.NO_POSITION) {
            scrollOffset = pendingPosition * itemStep();
            pendingPosition = RecyclerView.NO_POSITION;
        }
        scrollOffset = clampOffset(scrollOffset);
        fill(recycler);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler);
    }

    @Override
    public void scrollToPosition(int position) {
        pendingPosition = position;
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        int distance = position * itemStep() - scrollOffset;
        if (canScrollHorizontally()) {
            recyclerView.smoothScrollBy(distance, 0);
        } else {
            recyclerView.smoothScrollBy(0, distance);
        }
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler) {
        if (getChildCount() == 0 || delta == 0) {
            return 0;
        }
        int target = clampOffset(scrollOffset + delta);
        int consumed = target - scrollOffset;
        scrollOffset = target;
        detachAndScrapAttachedViews(recycler);
        fill(recycler);
        return consumed;
    }

    private void fill(RecyclerView.Recycler recycler) {
        int count = getItemCount();
        int step = itemStep();
        float center = step == 0 ? 0 : (float) scrollOffset / step;
        // 循环时同一项不能出现两次
        int side = circleLayout ? Math.min(maxVisibleItems, (count - 1) / 2) : maxVisibleItems;
        int centerIndex = Math.round(center);
        int centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2;
        int centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
        for (int i = centerIndex - side; i <= centerIndex + side; i++) {
            int position = circleLayout ? mod(i, count) : i;
            if (position < 0 || position >= count) {
                continue;
            }
            View child = recycler.getViewForPosition(position);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            float diff = i - center;
            int left = centerX - itemWidth / 2;
            int top = centerY - itemHeight / 2;
            if (orientation == HORIZONTAL) {
                left += Math.round(diff * itemWidth);
            } else {
                top += Math.round(diff * itemHeight);
            }
            layoutDecoratedWithMargins(child, left, top, left + itemWidth, top + itemHeight);
            if (postLayoutListener != null) {
                ItemTransformation t = postLayoutListener.transformChild(child, diff, orientation);
                child.setScaleX(t.scaleX);
                child.setScaleY(t.scaleY);
                child.setTranslationX(t.translationX);
                child.setTranslationY(t.translationY);
            }
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
    }

    private int clampOffset(int offset) {
        if (circleLayout) {
            return offset;
        }
        return Math.max(0, Math.min((getItemCount() - 1) * itemStep(), offset));
    }

    private int itemStep() {
        return orientation == HORIZONTAL ? itemWidth : itemHeight;
    }

    private static int mod(int value, int count) {
        return ((value % count) + count) % count;
    }
}
