/*
 * Links a vertical nested-scrolling parent to a NestedSlideHelper so that scrolling inside a
 * PtrNestedFrameLayout descendant moves the head view. onFinishInflate finds the views and builds
 * the helper. onSizeChanged gives the helper the top view's height as its maximum offset.
 * onNestedScroll forwards each consumed vertical distance, with its sign flipped, to the helper.
 * Callers reach the helper through getNestedSlideHelper, animate it back with resetSlide, and call
 * clearSlideHelper to drop the callback and release the helper.
 */
package com.tencent.txentertainment.uicomponent;

import android.content.Context;
import android.support.v4.view.NestedScrollingParent;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.log.LogUtil;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.personalcenter.base.PtrNestedFrameLayout;
import com.tencent.txentertainment.personalcenter.NestedSlideHelper;
import com.tencent.utils.DensityUtils;

public class PersonalNestedNavLayout extends LinearLayout implements NestedScrollingParent {


    private NestedSlideHelper nestedSlideHelper;

    private View topView;
    private View headView;
    private View headViewWrapper;

    private int topViewHeight;

    public PersonalNestedNavLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Accepts every nested scroll. A RecyclerView target is handed to the helper each time so the
     * helper has the list that is scrolling.
     */
    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        LogUtil.debug("StickyNavLayout", "onStartNestedScroll");
        if (target instanceof RecyclerView) {
            nestedSlideHelper.setRecyclerView((RecyclerView)target);
        }
        //包括嵌套滑动时外部滚动和里面滚动

        return true;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        LogUtil.debug("StickyNavLayout", "onNestedScrollAccepted");

    }

    @Override
    public void onStopNestedScroll(View target) {
        LogUtil.debug("StickyNavLayout", "onStopNestedScroll");
    }

    /**
     * Only PtrNestedFrameLayout targets move the head view, and only once the helper has a content
     * view. A dyConsumed of 30 becomes nestedScrollBy(-30).
     */
    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        //实现自己的滚动


        if (target instanceof PtrNestedFrameLayout) {
            LogUtil.debug("StickyNavLayout", "onNestedScroll " + dyConsumed);

            if (nestedSlideHelper.getContentView() != null){
                //手指滑动的方向和dyConsumed刚好相反
                nestedSlideHelper.nestedScrollBy(-dyConsumed);
            }
        }

    }

    /**
     * Consumes nothing, so the child gets the full distance first; this layout reacts only to what
     * the child reports in onNestedScroll.
     */
    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        //在onnestedScroll 之前执行
        LogUtil.debug("StickyNavLayout", "onNestedPreScroll");
    }

    /**
     * Both fling callbacks return false, which leaves flings to the child.
     */
    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        LogUtil.debug("StickyNavLayout", "onNestedFling");
        return false;
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        LogUtil.debug("StickyNavLayout", "onNestedPreFling");
        //荡动之前执行
        return false;
    }

    /**
     * Returns 0 for the axes regardless of the scroll that was accepted.
     */
    @Override
    public int getNestedScrollAxes() {
        LogUtil.error("StickyNavLayout", "getNestedScrollAxes");
        return 0;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        
        topView = findViewById(R.id.id_stickynavlayout_topview);
        headView = findViewById(R.id.ll_head_view);
        headViewWrapper = findViewById(R.id.ll_head_view_wrapper);
        nestedSlideHelper = new NestedSlideHelper();
        nestedSlideHelper.setContentView(headView);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Refreshes the helper's maximum offset on every size change. For example, a 320px top view
     * passes 320 to setMaxScrollOffset.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        topViewHeight = topView.getMeasuredHeight();
        nestedSlideHelper.setMaxScrollOffset(topViewHeight);

        LogUtil.debug("StickyNavLayout2", "mTopViewHeight:" + DensityUtils.pxToDp(getContext(), topViewHeight));
    }

    /**
     * Animates the helper back to its top. The helper must already exist, which requires
     * onFinishInflate to have run.
     */
    public void resetSlide() {
        nestedSlideHelper.scrollToTopSmooth();
    }

    /**
     * Drops the scroll callback, then releases the helper. The null check covers a layout that
     * never finished inflating.
     */
    public void clearSlideHelper() {
        if (nestedSlideHelper != null) {
            nestedSlideHelper.setScrollCallback(null);
            nestedSlideHelper.release();
        }
    }


    public NestedSlideHelper getNestedSlideHelper() {
        return nestedSlideHelper;
    }

    @Override
    public void computeScroll() {

    }
}
