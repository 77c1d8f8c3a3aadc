/*
 * Groups screen metrics, status bar color and soft-keyboard helpers. The dp and sp conversions all
 * delegate to DensityUtils, so they follow its rounding and null-context handling. onSwipeFinished
 * reuses hideKeyboard.
 */
package com.tencent.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 屏幕、状态栏和软键盘相关
 */
public class DisplayUtils {

    public static int dpToPx(Context context, float dp) {
        return DensityUtils.dpToPx(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return DensityUtils.dpToPx(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return DensityUtils.dpToPx(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return DensityUtils.dpToPx(context, dp);
    }

    public static int toPx(Context context, float dp) {
        return DensityUtils.dpToPx(context, dp);
    }

    public static int sp2px(Context context, float sp) {
        return DensityUtils.spToPx(context, sp);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 系统是否显示虚拟导航栏
     */
    public static boolean hasNavigationBar() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        // An identifier of 0 means the platform resource is absent, and then no navigation bar is
        // reported.
        return id > 0 && resources.getBoolean(id);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        // Window.setStatusBarColor exists only from Lollipop on; older versions are left
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(color);
        }
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            // When no view has focus, the decor view still supplies the window token needed to
            // hide the keyboard.
            focus = activity.getWindow().getDecorView();
        }
        // getSystemService may return null, hence the check below.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * 侧滑返回开始时收起软键盘
     */
    public static void onSwipeFinished(Activity activity) {
        hideKeyboard(activity);
    }
}
