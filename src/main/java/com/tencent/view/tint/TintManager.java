/*
 * Keeps weak references to registered views and recolors them together from tintColor. apply gives
 * image views a SRC_ATOP color filter and text views a text color; reset sets the color to 0 and
 * applies again. It is a process-wide singleton, and apply drops views that have been collected as
 * it passes them.
 */
package com.tencent.view.tint;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 统一管理一组View的着色：addViews登记，apply按当前着色状态给图片加滤色、文字改颜色，
 * reset恢复为不着色（每次绑定前调用）。
 */
public class TintManager {

    private static TintManager instance;

    /**
     * Weak references, so registering a view does not keep it alive. Duplicate views are not
     * filtered.
     */
    private final List<WeakReference<View>> views = new ArrayList<>();
    private int tintColor = 0;

    public static synchronized TintManager getInstance() {
        if (instance == null) {
            instance = new TintManager();
        }
        return instance;
    }

    public TintManager addViews(View... targets) {
        if (targets != null) {
            for (View v : targets) {
                if (v != null) {
                    views.add(new WeakReference<>(v));
                }
            }
        }
        return this;
    }

    public void apply() {
        // Walks backwards so that removing a cleared entry does not shift entries not yet visited.
        for (int i = views.size() - 1; i >= 0; i--) {
            View v = views.get(i).get();
            if (v == null) {
                views.remove(i);
                continue;
            }
            if (v instanceof ImageView) {
                // A color of 0 means no tint: image filters are cleared, while text views keep
                // their current color.
                if (tintColor == 0) {
                    ((ImageView) v).clearColorFilter();
                } else {
                    ((ImageView) v).setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);
                }
            } else if (v instanceof TextView && tintColor != 0) {
                ((TextView) v).setTextColor(tintColor);
            }
        }
    }

    public void reset() {
        tintColor = 0;
        apply();
    }
}
