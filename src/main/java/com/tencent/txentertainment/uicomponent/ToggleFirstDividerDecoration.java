/*
 * Extends LinearDividerDecoration with a drawFirstDivider flag that, when false, removes both the
 * gap and the bar between adapter items 0 and 1 in list mode. It replaces the vertical drawing and
 * the offset rules; horizontal drawing, paint, insets and the last-divider flag come from the
 * parent. Offsets also differ elsewhere: a one-item list still gets bottomSpacing, the first
 * two-column row gets bottomSpacing instead of dividerSize below, and three-column mode adds no
 * topSpacing.
 */
package com.tencent.txentertainment.uicomponent;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ToggleFirstDividerDecoration extends LinearDividerDecoration {

	/**
	 * 是否要画出第1个divider
	 */
	protected Boolean drawFirstDivider = true;

	public ToggleFirstDividerDecoration(int layoutMode, float dividerSize, float bottomSpacing, float topSpacing, float sideSpacing) {
		super(layoutMode,dividerSize,bottomSpacing,topSpacing,sideSpacing);
	}

	@Override
	protected void drawVerticalDividers(Canvas canvas, RecyclerView parent) {
		final int left = parent.getPaddingLeft() + startInset;
		final int right = parent.getWidth() - parent.getPaddingRight();

		final int childCount = drawLastDivider == true ? parent.getChildCount() : parent.getChildCount() - 1;
		// The first bar is skipped only when the flag is off and adapter item 0 is the first
		// visible item, so child 0 is that item; once it scrolls away every child gets a bar
		// again.
		Boolean drawFirst = true;
		if(!drawFirstDivider){
			RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
			if (layoutManager instanceof LinearLayoutManager){
				if(((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition() == 0){
					drawFirst = false;
				}
			}
		}
		for (int i = drawFirst == true ? 0 : 1; i < childCount; i++) {
			final View child = parent.getChildAt(i);
			final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
			final int top = child.getBottom() + params.bottomMargin +
					Math.round(ViewCompat.getTranslationY(child));
			final int bottom = top + dividerSize;
			canvas.drawRect(left, top, right, bottom, paint);
		}
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		int itemPosition = parent.getChildLayoutPosition(view);

		if(layoutMode == 1){

			if (itemPosition == 0) {//layout的第1个Item
				outRect.top = topSpacing;
				outRect.bottom = dividerSize/2;

				// With the flag off, item 0's bottom half and item 1's top half are both zeroed:
				// for dividerSize 4 the usual 2 + 2 pixel gap becomes 0.
				if(drawFirstDivider == false){
					outRect.bottom = 0;
				}
			} else {//从第2个Item开始到中间的Item
				outRect.top = dividerSize/2;
				outRect.bottom = dividerSize/2;
			}

			// Checked after the first-item branch, so the last item always ends with
			// bottomSpacing, even in a list of one.
			if(parent.getLayoutManager().getPosition(view) == parent.getAdapter().getItemCount() - 1) {//layout的最后一个Item
				outRect.bottom = bottomSpacing;
			}

			if(drawFirstDivider == false && itemPosition == 1){
				outRect.top = 0;
			}

			outRect.left = sideSpacing;
			outRect.right = sideSpacing;

		}else if(layoutMode == 2){

			if (itemPosition ==  0){

				outRect.top = topSpacing;
				outRect.left = sideSpacing;
				outRect.right = dividerSize/2;
				outRect.bottom = bottomSpacing;
			}else if(itemPosition == 1){
				outRect.top = topSpacing;
				outRect.left = dividerSize/2;
				outRect.right = sideSpacing;
				outRect.bottom = bottomSpacing;
			}else{
				if(itemPosition % 2 == 0){
					outRect.left =  sideSpacing;
					outRect.right = dividerSize/2;
				}else{
					outRect.left =  dividerSize/2;
					outRect.right = sideSpacing;
				}
				outRect.bottom = bottomSpacing;
			}
		}else if(layoutMode == 3){

			if(itemPosition % 3 == 0){
				outRect.left = sideSpacing;
				// 0.5 is added before halving. A dividerSize of 5 becomes 2.75, so 2 pixels.
				outRect.right = (int) ((dividerSize + 0.5) / 2.0f);
				outRect.bottom = bottomSpacing;
			}else if(itemPosition % 3 == 1){
				outRect.left = (int) ((dividerSize + 0.5) / 2.0f);
				outRect.right = dividerSize;
				outRect.bottom = bottomSpacing;
			}else{
				outRect.right = sideSpacing;
				outRect.bottom = bottomSpacing;
			}

		}
	}

	/**
	 * Read during every offset and draw pass.
	 */
	public void setDrawFirstDivider(Boolean drawFirstDivider) {
		this.drawFirstDivider = drawFirstDivider;
	}
}
