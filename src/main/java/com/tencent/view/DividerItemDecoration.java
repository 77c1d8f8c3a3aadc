/*
 * Draws a line of dividerHeight pixels after each visible child of a RecyclerView, using the
 * theme's list divider drawable, a solid colour Paint, or both. getItemOffsets reserves the same
 * gap for every item, and onDraw picks the drawing routine by the orientation given at
 * construction. The colour constructors add the Paint and the line thickness, and the last one
 * also sets left and right item offsets.
 */
package com.tencent.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Theme attribute whose drawable is the platform list divider.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    private Drawable divider;

    private Paint dividerPaint;

    private int orientation;

    private int leftOffset;
    private int rightOffset;

    private int startInset = 0;
    private int endInset = 0;

    /**
     * Line thickness in pixels; it is also the bottom gap reserved under every item.
     */
    private int dividerHeight = 1;

    int headerCount = -1;

    int footerCount = 0;

    int firstDividerIndex = 0;

    int extraCount = 0;

    public DividerItemDecoration(Context context, int orientation) {
        // Only LinearLayoutManager.VERTICAL or HORIZONTAL is accepted; any other value throws
        // IllegalArgumentException.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        this.orientation = orientation;

        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        // Null when the theme defines no list divider, in which case only the Paint draws.
        divider = a.getDrawable(0);
        a.recycle();
    }

    /**
     * typedef is the line thickness; the Paint is drawn over the theme drawable when both exist.
     */
    public DividerItemDecoration(Context context, int orientation, int typedef, int color) {
        this(context, orientation);
        this.dividerHeight = typedef;
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(color);
        dividerPaint.setStyle(Paint.Style.FILL);
    }

    public DividerItemDecoration(Context context, int orientation, int typedef, int leftOffset, int rightOffset, int color) {
        this(context, orientation, typedef, color);
        this.leftOffset = leftOffset;
        this.rightOffset = rightOffset;
    }

    public void setFirstDividerIndex(int firstDividerIndex) {
        this.firstDividerIndex = firstDividerIndex;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Same offsets for every item whatever the orientation: leftOffset and rightOffset at the
        // sides and dividerHeight below.
        outRect.set(leftOffset, 0, rightOffset, dividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // VERTICAL draws vertical lines right of each child; HORIZONTAL draws horizontal lines
        // below each child.
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVerticalDividers(c, parent);
        } else {
            drawHorizontalDividers(c, parent);
        }
    }

    private void drawHorizontalDividers(Canvas canvas, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            // Items before firstDividerIndex get no line; with an index of 1, item 0 has none and
            // item 1 onward do.
            if (parent.getChildAdapterPosition(child) < firstDividerIndex) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts at the child's bottom edge plus its margin, inside the gap from
            // getItemOffsets.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerHeight;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
            if (dividerPaint != null) {
                // The coloured rect is narrowed by startInset and endInset, which are 0 unless
                // changed.
                canvas.drawRect(left + startInset, top, right - endInset, bottom, dividerPaint);
            }
        }
    }

    private void drawVerticalDividers(Canvas canvas, RecyclerView parent) {
        int top = parent.getPaddingTop();
        int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Each line starts at the child's right edge and spans the parent's padded height;
            // firstDividerIndex is not applied here.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerHeight;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
            if (dividerPaint != null) {
                canvas.drawRect(left, top, right, bottom, dividerPaint);
            }
        }
    }
}
