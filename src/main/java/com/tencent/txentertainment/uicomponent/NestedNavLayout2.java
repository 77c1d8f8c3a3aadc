/*
 * Acts as a vertical nested-scrolling parent that accepts nested scrolls from its descendants but
 * otherwise only logs the callbacks. onFinishInflate finds the child views by id, creates the
 * NestedSlideHelper and hands it the head view. onStartNestedScroll later passes any RecyclerView
 * target to that helper. onSizeChanged records the combined height of the top view and the
 * indicator. Because the helper is created at inflate time, the layout must be inflated from XML
 * before any nested scroll begins.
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
import com.tencent.txentertainment.personalcenter.NestedSlideHelper;
import com.tencent.utils.DensityUtils;

public class NestedNavLayout2 extends LinearLayout implements NestedScrollingParent {


    private NestedSlideHelper nestedSlideHelper;

    private View topView;
    private View indicatorView;
    private View headView;
    private View bodyView;

    private int indicatorHeight;

    private int topViewHeight;

    public NestedNavLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Returns true for any axes, so every nested scroll started by a descendant is accepted. A
     * RecyclerView target is handed to the helper on each start.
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

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        LogUtil.debug("StickyNavLayout", "onNestedScroll");
    }

    /**
     * Leaves consumed untouched, so the child keeps the whole scroll distance.
     */
    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        //在onnestedScroll 之前执行
        LogUtil.debug("StickyNavLayout", "onNestedPreScroll");
    }

    /**
     * Returning false leaves the fling to the child; the pre-fling callback below does the same.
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
     * Reports 0, meaning no axis, whatever nested scroll was accepted.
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
        indicatorView = findViewById(R.id.id_stickynavlayout_indicator);
        bodyView = findViewById(R.id.id_stickynavlayout_body);
        headView = findViewById(R.id.ll_head_view);
        nestedSlideHelper = new NestedSlideHelper();
        nestedSlideHelper.setContentView(headView);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        bodyView.getLayoutParams();


    }

    /**
     * Runs after measurement, so the measured heights are current. The stored value adds the
     * indicator to the top view: a 300px top view and a 48px indicator give 348px.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        topViewHeight = topView.getMeasuredHeight();
        indicatorHeight = indicatorView.getMeasuredHeight();

        topViewHeight += indicatorHeight;

        LogUtil.debug("StickyNavLayout2", "mTopViewHeight:" + DensityUtils.pxToDp(getContext(), topViewHeight));
    }

    @Override
    public void computeScroll() {
    }
}
