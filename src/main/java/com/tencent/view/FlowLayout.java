/*
 * Arranges children in rows from left to right, starting a new row whenever the next child plus
 * its margins would pass the width left after padding. onMeasure and onLayout walk the children
 * with the same wrapping test. onMeasure sums the row heights and finds the widest row to size the
 * view, and onLayout places each child at the size measured there. With a positive maxLine,
 * measuring stops at the first child past the limit, and layout gives those children zero bounds.
 * With an adapter set, each data change rebuilds every child from getView.
 */
package com.tencent.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * Lays its children out left to right and wraps to a new row when the next child does not fit
 * the width. With setMaxLine(n) (n > 0) only the first n rows are shown; children of later rows
 * are not laid out. Children come from addView or from an adapter (one view per position).
 */
public class FlowLayout extends ViewGroup {

    public ListAdapter adapter;

    private int maxLine = 0;

    /**
     * Change and invalidation both rebuild all children, so the views match the adapter's current
     * count.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillFromAdapter();
        }

        @Override
        public void onInvalidated() {
            fillFromAdapter();
        }
    };

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Unregisters from the old adapter first so it no longer rebuilds this layout; passing null
     * just clears the children.
     */
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        fillFromAdapter();
    }

    public void setMaxLine(int maxLine) {
        this.maxLine = maxLine;
        requestLayout();
    }

    private void fillFromAdapter() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        // getView gets no convertView, so each rebuild asks the adapter for new views at every
        // position.
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(i, null, this));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // Under UNSPECIFIED there is no width limit, so no child wraps.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();

        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        int lines = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A new row starts for the first visible child, or when the child would pass maxWidth
            // on a row that already holds something. A child wider than maxWidth by itself still
            // gets a row of its own. Example: maxWidth 300, row at 220, child 100: 320 > 300, so
            // the child starts the next row.
            if (lines == 0 || lineWidth + childWidth > maxWidth && lineWidth > 0) {
                // 换行
                if (maxLine > 0 && lines == maxLine) {
                    // Stopping here leaves this child and every later one unmeasured and outside
                    // the height; with maxLine 2 it stops at the first child of row 3.
                    break;
                }
                // A finished row's height is added only when the next row starts; the last row is
                // added after the loop.
                totalHeight += lineHeight;
                lines++;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        totalHeight += lineHeight;

        // EXACTLY takes the given width; otherwise the width is the widest row plus padding,
        // capped at the given size under AT_MOST.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : usedWidth + getPaddingLeft() + getPaddingRight();
        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }
        // resolveSize treats the height spec the same way: the exact size, the content height
        // capped at the limit, or the content height itself.
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Right edge of the content area in the view's own coordinates.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        int lines = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (lines == 0 || x + childWidth > maxRight && x > getPaddingLeft()) {
                // The first row starts at the top padding; each later row moves down by the
                // tallest child of the row before it, margins included.
                if (lines > 0) {
                    x = getPaddingLeft();
                    y += lineHeight;
                    lineHeight = 0;
                }
                lines++;
            }
            // Children past maxLine get empty bounds. Rows only grow, so once one child is over
            // the limit every later child is hidden too.
            if (maxLine > 0 && lines > maxLine) {
                // 超出最大行数的子View不显示
                child.layout(0, 0, 0, 0);
                continue;
            }
            int left = x + lp.leftMargin;
            int top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    /**
     * Only MarginLayoutParams are accepted, because measuring and layout cast each child's params
     * to that type; the generate methods convert any other params.
     */
    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }
}
