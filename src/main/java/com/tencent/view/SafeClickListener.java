/*
 * Forwards each click that ThrottleClickListener passes to onThrottledClick on to the subclass's
 * onSafeClick.
 */
package com.tencent.view;

import android.view.View;

/**
 * 防止快速重复点击：与ThrottleClickListener相同的节流规则，子类实现onSafeClick。
 */
public abstract class SafeClickListener extends ThrottleClickListener {

    @Override
    protected void onThrottledClick(View view) {
        onSafeClick(view);
    }

    protected abstract void onSafeClick(View v);
}
