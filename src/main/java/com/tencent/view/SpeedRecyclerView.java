/*
 * A RecyclerView that changes flings: once the horizontal speed exceeds ten times the touch slop,
 * both speeds are clamped into a band set by the touch slop times speedRatio before the normal
 * fling runs.
 */
package com.tencent.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewConfiguration;

/**
 * note: 设置recycleview的滑动速度；
 *       {@link #setSpeedRatio} 默认 167
 */

public class SpeedRecyclerView extends RecyclerView {

    private int touchSlop;

    private int speedRatio = 167;

    public SpeedRecyclerView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public SpeedRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public SpeedRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // Example: a touch slop of 16 makes the threshold 160 px/s.
        if (Math.abs(velocityX) > touchSlop * 10) {
            velocityX = scaleVelocity(velocityX);
            velocityY = scaleVelocity(velocityY);
        }
        return super.fling(velocityX, velocityY);
    }

    private int scaleVelocity(int v) {
        // The cap overwrites the field, so the threshold in fling also drops for later flings.
        if(touchSlop > 24) touchSlop = 24;
        int min = touchSlop * speedRatio;
        int max = 2 * min;
        // Example with slop 16 and ratio 167: min 2672, max 5344. 1000 becomes 2672, 8000 becomes
        // 5344, -1000 becomes -2672 * 1.1 = -2939, and -6000 becomes -5344.
        return v > 0 ? Math.min(v < min ? min : v, max) : (int) Math.max((v > -min ? -min : v) * 1.1, -max);
    }

    public void setSpeedRatio(int speedRatio) {
        this.speedRatio = speedRatio;
    }
}
