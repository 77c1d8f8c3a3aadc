/*
 * Moves this view horizontally under a row of indicator views to follow a ViewPager. Each
 * onPageScrolled call maps the page scroll in pixels to an x position between the current and the
 * next indicator, then plays a 100 ms TranslateAnimation from the previous target to the new one.
 * onPageSelected marks only the indicator at the selected position as selected.
 */
package com.tencent.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.TranslateAnimation;

import java.util.ArrayList;

public class PageIndicator extends View implements ViewPager.OnPageChangeListener {
    private ViewPager viewPager;
    private ArrayList<View> indicators = new ArrayList<>();
    private float fromX = 0;
    private float toX = 0;

    public PageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Skips the last page, which has no next indicator, and a pager with zero width, which
        // would otherwise be a divisor below.
        if (position >= 0 && position + 1 < indicators.size() && viewPager.getWidth() != 0) {
            // 滑动指示器
            View baseView = indicators.get(0);
            View fromView = indicators.get(position);
            View toView = indicators.get(position + 1);
            int baseWidth = baseView.getWidth();

            // 两个指示器左边的距离
            int fromLeft = fromView.getLeft();
            int toLeft = toView.getLeft();
            int nextWidth = toView.getWidth();
            int currentWidth = fromView.getWidth();

            // 一个viewPager长度与两个指示器左上角的x距离比
            float coeffX = (float) ((nextWidth - currentWidth) / 2 + (toLeft - fromLeft)) / viewPager.getWidth();

            // Starting from the last target lets successive animations join up, and setFillAfter
            // holds the view at toX after each one ends.
            fromX = toX;
            toX = coeffX * positionOffsetPixels  + fromLeft - baseView.getLeft() + (currentWidth - baseWidth)/2;
            animateIndicator();

        }
    }

    @Override
    public void onPageSelected(int position) {
        int size = indicators.size();
        for (int i = 0; i < size; i++){
            indicators.get(i).setSelected(position == i);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void animateIndicator() {
        TranslateAnimation animation = new TranslateAnimation(fromX, toX, 0, 0);
        animation.setFillAfter(true);
        animation.setDuration(100);
        this.startAnimation(animation);
    }
}
