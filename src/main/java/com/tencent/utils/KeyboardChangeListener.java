/*
 * Detects the soft keyboard showing and hiding by comparing the window's visible frame with the
 * root view height on each global layout pass. The constructor registers the object on the
 * activity's content view. Only changes of state reach the two listener interfaces, and both
 * receive the same arguments.
 */
package com.tencent.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听软键盘弹出/收起：比较窗口可见区域与根布局高度的差
 */
public class KeyboardChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface OnKeyboardChangeListener {
        void onKeyboardChange(boolean isShow, int keyboardHeight);
    }

    public interface KeyboardListener {
        void onKeyboardChange(boolean isShow, int keyboardHeight);
    }

    private final View mContentView;
    private OnKeyboardChangeListener mListener;
    private KeyboardListener mKeyboardListener;
    /**
     * Last reported state. It starts false, so a first layout with the keyboard hidden reports
     * nothing.
     */
    private boolean mShowing;

    public KeyboardChangeListener(Activity activity) {
        mContentView = activity.findViewById(android.R.id.content);
        if (mContentView != null) {
            mContentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
    }

    public void setListener(OnKeyboardChangeListener listener) {
        mListener = listener;
    }

    public void setKeyboardListener(KeyboardListener listener) {
        mKeyboardListener = listener;
    }

    @Override
    public void onGlobalLayout() {
        View root = mContentView.getRootView();
        Rect visible = new Rect();
        mContentView.getWindowVisibleDisplayFrame(visible);
        // Example: a root 1920 px high with visible bottom 1100 gives 820, above 480, so the
        // keyboard counts as shown; a 130 px gap counts as hidden.
        int keyboardHeight = root.getHeight() - visible.bottom;
        // 超过根布局高度的1/4才算键盘弹出，排除导航栏
        boolean showing = keyboardHeight > root.getHeight() / 4;
        if (showing == mShowing) {
            return;
        }
        mShowing = showing;
        // Hide events report height 0 rather than the measured gap.
        int height = showing ? keyboardHeight : 0;
        if (mListener != null) {
            mListener.onKeyboardChange(showing, height);
        }
        if (mKeyboardListener != null) {
            mKeyboardListener.onKeyboardChange(showing, height);
        }
    }
}
