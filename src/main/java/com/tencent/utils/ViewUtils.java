/*
 * Moves a view into place, either by taking over another view's slot in its parent or by adding it
 * to a container. attachViewWithParams picks the path: when newView already has a parent, oldView
 * replaces it there; otherwise newView is treated as the container. Both paths first detach the
 * moved view from any current parent, because a view can have only one.
 */
package com.tencent.utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * @description 抽象了View的通用挂载操作
 */
public class ViewUtils {
    public static void attachView(View oldView, View newView) {
        attachViewWithParams(oldView, newView, null);
    }

    public static void attachViewWithParams(View oldView, View newView, ViewGroup.LayoutParams params) {
        if (newView.getParent() != null) {
            replaceView(oldView, newView, params);
        } else {
            wrapViewInGroup(oldView, newView, params);
        }
    }

    public static void addViewToGroup(View attachView, ViewGroup group, ViewGroup.LayoutParams params) {
        group.addView(attachView, params);
    }

    public static void wrapViewInGroup(View attachView, View inlayView, ViewGroup.LayoutParams params) {
        if (attachView != inlayView) {
            ViewGroup group = (ViewGroup) inlayView;
            detachView(attachView);
            if (null != params) {
                attachView.setLayoutParams(params);
            }
            group.addView(attachView);
        }
    }

    /**
     * 用attachView替换inlayView，沿用其ID与位置
     *
     * @param attachView 替换的view对象
     * @param inlayView  被替换的view对象
     * @param params     嵌入的view的layoutParams
     */
    public static void replaceView(View attachView, View inlayView, ViewGroup.LayoutParams params) {
        if (inlayView != attachView) {
            ViewGroup.LayoutParams finalParams = params;
            // Layout params come from the argument first, then from the view's own params, then
            // from the replaced view's.
            if (finalParams == null && attachView.getLayoutParams() == null) {
                finalParams = inlayView.getLayoutParams();
            }

            ViewGroup parent = (ViewGroup) inlayView.getParent();

            // The id and index are read before removeView, because after it inlayView no longer
            // has an index in parent.
            final int finalId = inlayView.getId();
            final int viewIndex = parent.indexOfChild(inlayView);
            if (null != finalParams) {
                attachView.setLayoutParams(finalParams);
            }
            attachView.setId(finalId);
            parent.removeView(inlayView);
            detachView(attachView);
            if (finalParams == null) {
                parent.addView(attachView, viewIndex);
            } else {
                parent.addView(attachView, viewIndex, finalParams);
            }
        }
    }

    public static void detachView(View attachView) {
        if (attachView.getParent() != null) {
            (((ViewGroup) attachView.getParent())).removeView(attachView);
        }
    }

}
