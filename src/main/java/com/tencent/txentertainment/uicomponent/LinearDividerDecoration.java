/*
 * Reserves item offsets and can draw solid divider bars for a RecyclerView in layout mode 1 (a
 * single list), 2 (two columns) or 3 (three columns). Sizes given to the constructor and
 * setStartInset are converted to whole pixels through DensityUtils.toPx with the application
 * context. getItemOffsets picks the space from the item's adapter position and layoutMode. onDraw
 * paints bars only once setDividerColor has created the paint, and only for a LinearLayoutManager,
 * choosing the vertical or horizontal routine by orientation.
 */
package com.tencent.txentertainment.uicomponent;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.app.AppContext;
import com.tencent.txentertainment.adapter.ModuleItemAdapter;
import com.tencent.utils.DensityUtils;

public class LinearDividerDecoration extends RecyclerView.ItemDecoration {

	public final String TAG = ModuleItemAdapter.ModuleItem.class.getSimpleName();
	/**
	 * An inset to use on the left side of all item dividers.
	 */
	protected int startInset = 0;
	/**
	 * 是否要画出最下面的分割线
	 */
	protected Boolean drawLastDivider = true;
	/**
	 * Null until setDividerColor runs; while null, onDraw draws nothing.
	 */
	protected Paint paint;
	/**
	 * The spacing below the last item (or below grid rows)
	 */
	protected int bottomSpacing = 0;

	protected int topSpacing = 0;
	/**
	 * The spacing on the left and right edges
	 */
	protected int sideSpacing = 0;
	/**
	 * The size of the divider that we draw
	 */
	protected int dividerSize = 0;

	/**
	 * 1 vertical
	 * 2 grid
	 * 3 three-column grid
	 */
	protected int layoutMode = 0;

	/**
	 *
	 * @param layoutMode 布局模式
	 * @param dividerSize 线的宽度，竖直方向的厚度
	 * @param bottomSpacing 底部间距
	 * @param topSpacing 顶部间距
	 * @param sideSpacing 左右两侧的边距
	 */
	public LinearDividerDecoration(int layoutMode, float dividerSize, float bottomSpacing, float topSpacing, float sideSpacing) {
		this.layoutMode = layoutMode;
		this.bottomSpacing = (int) DensityUtils.toPx(AppContext.getContext(),bottomSpacing);
		this.dividerSize = (int) DensityUtils.toPx(AppContext.getContext(), dividerSize);
		this.topSpacing = (int) DensityUtils.toPx(AppContext.getContext(), topSpacing);
		this.sideSpacing = (int) DensityUtils.toPx(AppContext.getContext(), sideSpacing);
	}

	@Override
	public void getItemOffsets(Rect outRect,View view,RecyclerView parent,RecyclerView.State state) {
		int itemPosition = parent.getChildLayoutPosition(view); 

		// Modes other than 1, 2 and 3 set no offsets. Here each item gets half the divider above
		// and below, so a dividerSize of 3 leaves 1 + 1 = 2 pixels between neighbours through
		// integer division. The first item swaps its top half for topSpacing and the last its
		// bottom half for bottomSpacing; a single item takes the first branch and gets no
		// bottomSpacing.
		if(layoutMode == 1){
			if (itemPosition == 0) {
				outRect.top = topSpacing;
				outRect.bottom = dividerSize/2;
			} else if(parent.getLayoutManager().getPosition(view) == parent.getAdapter().getItemCount() - 1) {
				outRect.top = dividerSize/2;
				outRect.bottom = bottomSpacing;
			}else{
				outRect.top = dividerSize/2;
				outRect.bottom = dividerSize/2;
			}
			outRect.left = sideSpacing;
			outRect.right = sideSpacing;

		}else if(layoutMode == 2){

			// Items 0 and 1 form the first row, with topSpacing above and a full dividerSize
			// below; later rows get bottomSpacing below. Even positions are the left column, with
			// sideSpacing outside and half the divider inside.
			if (itemPosition ==  0){
				outRect.top = topSpacing;
				outRect.left = sideSpacing;
				outRect.right = dividerSize/2;
				outRect.bottom = dividerSize;
			}else if(itemPosition == 1){
				outRect.top = topSpacing;
				outRect.left = dividerSize/2;
				outRect.right = sideSpacing;
				outRect.bottom = dividerSize;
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

			// The first three positions form the first row.
			if(itemPosition < 3){
				outRect.top = topSpacing;
			}
			if(itemPosition % 3 == 0){
				outRect.left = sideSpacing;
				outRect.right = dividerSize/2;
				outRect.bottom = bottomSpacing;
			}else if(itemPosition % 3 == 1){
				outRect.left = dividerSize/2;
				outRect.right = dividerSize;
				outRect.bottom = bottomSpacing;
			}else{
				outRect.right = sideSpacing;
				outRect.bottom = bottomSpacing;
			}

		}
	}

	@Override
	public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
		if (paint == null) {
			super.onDraw(canvas, parent, state);
			return;
		}
		// Only horizontal or vertical layout managers are supported
		RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
		// GridLayoutManager extends LinearLayoutManager, so grids are drawn here too, one bar per
		// child; other layout managers get no bars.
		if (layoutManager instanceof LinearLayoutManager) {
			int orientation = ((LinearLayoutManager) layoutManager).getOrientation();
			if (orientation == LinearLayoutManager.VERTICAL) {
				drawVerticalDividers(canvas, parent);
			} else {
				drawHorizontalDividers(canvas, parent);
			}
		}
	}

	protected void drawVerticalDividers(Canvas canvas, RecyclerView parent) {
		final int left = parent.getPaddingLeft() + startInset;
		final int right = parent.getWidth() - parent.getPaddingRight();

		// With drawLastDivider false the last attached child, the lowest on screen and not
		// necessarily the adapter's last item, gets no bar.
		final int childCount = drawLastDivider == true ? parent.getChildCount() : parent.getChildCount() - 1;
		for (int i = 0; i < childCount; i++) {
			final View child = parent.getChildAt(i);
			final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
			// Each bar starts below the child's bottom margin and follows its translation, so it
			// moves with animated items.
			final int top = child.getBottom() + params.bottomMargin +
					Math.round(ViewCompat.getTranslationY(child));
			final int bottom = top + dividerSize;
			canvas.drawRect(left, top, right, bottom, paint);
		}
	}


	private void drawHorizontalDividers(Canvas canvas, RecyclerView parent) {
		final int top = parent.getPaddingTop();
		final int bottom = parent.getHeight() - parent.getPaddingBottom();

		final int childCount = drawLastDivider == true ? parent.getChildCount() : parent.getChildCount() - 1;
		for (int i = 0; i < childCount; i++) {
			final View child = parent.getChildAt(i);
			final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
			// Bars sit right of each child and span the padded height; startInset is not used on
			// this axis.
			final int left = child.getRight() + params.rightMargin +
					Math.round(ViewCompat.getTranslationX(child));
			final int right = left + dividerSize;
			canvas.drawRect(left, top, right, bottom, paint);
		}
	}

	public void setDividerColor(int dividerColor) {
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(dividerColor);
	}


	public void setDrawLastDivider(Boolean drawLastDivider) {
		this.drawLastDivider = drawLastDivider;
	}


	public void setStartInset(float startInset) {
		this.startInset = (int) DensityUtils.toPx(AppContext.getContext(), startInset);
	}
}
