/*
 * Adapts PagerSlidingTabStrip with centred tabs, a switch that lets the strip swallow all touches,
 * and three preset style methods that apply theme colours and text sizes. Call a preset after
 * construction. Each preset sets only its own subset of values, so switching presets keeps any
 * value the new preset does not set.
 */
package com.tencent.txentertainment.uicomponent;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;

import com.tencent.app.AppContext;
import com.tencent.txentertainment.R;
import com.tencent.utils.DensityUtils;
import com.tencent.utils.DisplayUtils;
import com.tencent.view.PagerSlidingTabStrip;

public class BKSlidingTabStrip extends PagerSlidingTabStrip {
    /**
     * Boxed Boolean: passing null to setTabEnable makes onInterceptTouchEvent throw when it
     * unboxes the value.
     */
    private Boolean tabEnabled = true;

    public BKSlidingTabStrip(Context context) {
        super(context);
        initView(context);
    }

    public BKSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BKSlidingTabStrip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
    public void setTabEnable(Boolean enable){
        tabEnabled =enable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // When tabs are disabled this returns true, so the strip takes every touch and no tab
        // receives it; when enabled, the base class decides.
        return !tabEnabled  || super.onInterceptTouchEvent(motionEvent);
    }

    private void initView(Context context){
        // tabsContainer is the base class's row of tab views; centring applies to the whole row.
        tabsContainer.setGravity(Gravity.CENTER);
    }

    /**
     * 设置pager默认状态的颜色
     */
    public void setDefaultTabStyles(int pagerStyle) {
        setSelectedTextColor(ContextCompat.getColor(getContext(), R.color.theme_color));
        // The selected size is passed as a plain number, while the normal text size below is first
        // converted with dpToPx.
        setSelectedTextSize(17.3f);
        setIndicatorColor(ContextCompat.getColor(getContext(), R.color.theme_color));
        setIndicatorHeight((int) DensityUtils.dpToPx(1.92f));
        setTextSize(DisplayUtils.dpToPx(AppContext.getContext(), 15.38f));
        setIndicatorPadding(DisplayUtils.dpToPx(AppContext.getContext(), -5));
        setTextColor(ContextCompat.getColor(getContext(), R.color.dark_text));
        setTabPaddingLeftRight(DisplayUtils.dpToPx(AppContext.getContext(),14.42f));
        // pagerStyle 2 overwrites the padding set just above with a wider value; every other value
        // keeps the 14.42 dp padding.
        if (pagerStyle == 2){
            setTabPaddingLeftRight(DisplayUtils.dpToPx(AppContext.getContext(),26.44f));
        }
    }
    public void setEveTabStyle(int pagerCount, int position) {
        setSelectedTextColor(ContextCompat.getColor(getContext(), R.color.theme_color));
        setSelectedTextSize(17.3f);
        setIndicatorColor(ContextCompat.getColor(getContext(), R.color.theme_color));
        setIndicatorHeight((int) DensityUtils.dpToPx(1.92f));
        setTextSize(DisplayUtils.dpToPx(AppContext.getContext(), 15.38f));
        // Unlike the default preset, this one sets a zero scroll offset, black unselected text and
        // a padding of 1, and leaves the indicator padding unchanged.
        setScrollOffset(0);
        setTextColor(Color.BLACK);
        setTabPaddingLeftRight(1);
    }
    public void setPcTabStyle(int pagerStyle) {
        setSelectedTextColor(ContextCompat.getColor(getContext(), R.color.theme_color));
        setIndicatorColor(ContextCompat.getColor(getContext(), R.color.theme_color));
        // This preset sets no indicator height or tab padding, so those keep their earlier values.
        setIndicatorPadding(DisplayUtils.dpToPx(AppContext.getContext(), -5));
        setTextColor(ContextCompat.getColor(getContext(), R.color.pc_tab_unselected));
        setSelectedTextSize(15.38f);
        setTextSize(DisplayUtils.dpToPx(AppContext.getContext(), 13.46f));
    }
}
