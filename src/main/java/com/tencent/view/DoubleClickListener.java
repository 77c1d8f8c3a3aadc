/*
 * Calls onDoubleClick when a click lands less than MIN_CLICK_DELAY_TIME ms after the previous
 * click, timed by the wall clock.
 */
package com.tencent.view;

import android.view.View;

import java.util.Calendar;

public abstract class DoubleClickListener implements View.OnClickListener {
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        Calendar calendar = Calendar.getInstance();
        long currentTime = calendar.getTimeInMillis();
        long diffTime = currentTime - lastClickTime;
        if (diffTime < MIN_CLICK_DELAY_TIME) {
            onDoubleClick(v);
        }
        // Updated on every click, so clicks at 0, 500 and 900 ms fire onDoubleClick twice.
        lastClickTime = currentTime;
    }

    protected abstract void onDoubleClick(View v);
}
