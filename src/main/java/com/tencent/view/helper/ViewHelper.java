/*
 * A process-wide singleton holding one anchor and its followers through weak references. attach
 * replaces any earlier set. apply gathers the followers still alive, then posts a task on the
 * anchor that copies its width into each follower's layout params after layout. A width of 0 or
 * less leaves everything unchanged, as do followers without layout params or already at that
 * width.
 */
package com.tencent.view.helper;

import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps views the same width as an anchor view: attach(anchor, views...) then apply() gives each
 * view the anchor's laid-out width (e.g. a film name exactly as wide as its cover). reset() drops
 * the attached views.
 */
public class ViewHelper {

    private static ViewHelper instance;

    private WeakReference<View> anchor;
    private final List<WeakReference<View>> views = new ArrayList<>();

    public static synchronized ViewHelper getInstance() {
        if (instance == null) {
            instance = new ViewHelper();
        }
        return instance;
    }

    public ViewHelper attach(View anchorView, View... followers) {
        reset();
        anchor = new WeakReference<>(anchorView);
        if (followers != null) {
            for (View v : followers) {
                views.add(new WeakReference<>(v));
            }
        }
        return this;
    }

    public void apply() {
        final View anchorView = anchor == null ? null : anchor.get();
        if (anchorView == null) {
            return;
        }
        // Followers are resolved now: those collected before this point are skipped, and those
        // found are held strongly until the posted task has run.
        final List<View> targets = new ArrayList<>();
        for (WeakReference<View> ref : views) {
            if (ref.get() != null) {
                targets.add(ref.get());
            }
        }
        // 等锚点View布局完成后再同步宽度
        anchorView.post(new Runnable() {
            @Override
            public void run() {
                int width = anchorView.getWidth();
                if (width <= 0) {
                    return;
                }
                for (View v : targets) {
                    ViewGroup.LayoutParams params = v.getLayoutParams();
                    if (params != null && params.width != width) {
                        params.width = width;
                        v.setLayoutParams(params);
                    }
                }
            }
        });
    }

    public void reset() {
        anchor = null;
        views.clear();
    }
}
