/*
 * RecyclerView that serves as a pullable view for PulltoRefresh, reporting only pull-up readiness,
 * and scales fling velocities per axis before flinging.
 */
package com.tencent.txentertainment.uicomponent;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.tencent.log.LogUtil;
import com.tencent.view.PulltoRefresh;

public class XRecycleView extends RecyclerView implements PulltoRefresh.PullableView {
    private static final String TAG = XRecycleView.class.getSimpleName();
    float yFlingScale = 1.0f;
    float xFlingScale = 1.0f;

    public XRecycleView(Context context) {
        super(context);
    }

    public XRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public XRecycleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean isReadyForPullDown() {
        // Always false, so a pull-down never starts from this view.
        return false;
    }

    // Ready once the list can no longer scroll further down
    @Override
    public boolean isReadyForPullUp() {
        return  !ViewCompat.canScrollVertically(this, 1);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        // Logs the measured height after each measure pass.
        LogUtil.debug("getMeasuredHeight()", ":" + getMeasuredHeight());
    }

    @Override
    public boolean fling (int velocityX, int velocityY){
        // Velocities are scaled and truncated toward zero: 1001 at scale 0.5 becomes 500; at the
        // default 1.0 they pass unchanged.
        velocityX = (int) (velocityX * xFlingScale);
        velocityY = (int) (velocityY * yFlingScale);
        LogUtil.debug(TAG, "velocityX : " + velocityX + " | velocityY:" + velocityY);
        return super.fling(velocityX, velocityY);
    }

    /**
     * Sets the multiplier fling uses for vertical velocity; the X setter below does the same for
     * horizontal velocity.
     */
    public void setYFlyingScale(float scale){
        this.yFlingScale = scale;
    }

    public void setXFlyingScale(float scale){
        this.xFlingScale = scale;
    }
}
