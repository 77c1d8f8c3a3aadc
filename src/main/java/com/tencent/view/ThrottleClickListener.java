/*
 * Passes a click on to onThrottledClick only when more than MIN_CLICK_DELAY_TIME ms have passed
 * since the last accepted click, timed by the wall clock.
 */
package com.tencent.view;

import android.view.View;

import java.util.Calendar;

public abstract class ThrottleClickListener implements View.OnClickListener {
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;

    @Override
    public void onClick(View view) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        long delta = currentTime - lastClickTime;
        // Only accepted clicks move lastClickTime: clicks at t, t+600 and t+1001 let the first and
        // third through, and a gap of exactly 1000 is rejected.
        if (delta > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onThrottledClick(view);
        }
    }

    protected abstract void onThrottledClick(View view);
}
