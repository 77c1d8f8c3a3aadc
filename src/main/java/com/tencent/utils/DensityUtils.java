/*
 * Converts between dp, sp and pixels, and logs splash-screen stage timings. Every dp-to-px alias
 * ends in the private metrics-based dpToPx. That method uses the context's display metrics, or the
 * system's when the context is null or not given. The timing methods share the static
 * sCreateStart, so onCreateStart must run first; otherwise the stage logs report time measured
 * from a start of zero.
 */
package com.tencent.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.SystemClock;
import android.util.DisplayMetrics;

import com.tencent.log.LogUtil;

/**
 * dp/px换算；onCreateStart等几个方法记录闪屏页各阶段距创建开始的耗时
 */
public class DensityUtils {
    private static final String TAG = "DensityUtils";
    /**
     * Elapsed-realtime stamp of the last onCreateStart; every stage log subtracts it.
     */
    private static long sCreateStart;

    public static int dpToPx(Context context, float dp) {
        return dpToPx(metrics(context), dp);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int toPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    /**
     * 不带Context的版本用系统的屏幕密度
     */
    public static int dpToPx(float dp) {
        return dpToPx(Resources.getSystem().getDisplayMetrics(), dp);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int toPx(float dp) {
        return dpToPx(dp);
    }

    public static int dpToPxDefault(float dp) {
        return dpToPx(dp);
    }

    public static int pxToDp(Context context, float px) {
        // Rounds half up for positive px: 75px at density 2.0 gives 37.5 + 0.5, which is 38.
        return (int) (px / metrics(context).density + 0.5f);
    }

    public static int spToPx(Context context, float sp) {
        return (int) (sp * metrics(context).scaledDensity + 0.5f);
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform dimen is missing, and then 24dp is used
        // instead.
        return id > 0 ? resources.getDimensionPixelSize(id) : dpToPx(context, 24);
    }

    public static void onCreateStart(Activity activity) {
        sCreateStart = SystemClock.elapsedRealtime();
        LogUtil.debug(TAG, activity.getClass().getSimpleName() + " create start");
    }

    public static void onStatusBarInited(Activity activity) {
        logStage(activity, "status bar inited");
    }

    public static void onSplashShown(Activity activity) {
        logStage(activity, "splash shown");
    }

    public static void onLeave(Activity activity) {
        logStage(activity, "leave");
    }

    private static void logStage(Activity activity, String stage) {
        // Uses elapsedRealtime, which wall-clock changes do not affect.
        LogUtil.debug(TAG, activity.getClass().getSimpleName() + " " + stage + " after "
                + (SystemClock.elapsedRealtime() - sCreateStart) + "ms");
    }

    private static int dpToPx(DisplayMetrics metrics, float dp) {
        // Rounds half away from zero because the cast truncates toward zero: 10.5dp at density 1.0
        // gives 11, and -10.5dp gives -11.
        return (int) (dp * metrics.density + (dp >= 0 ? 0.5f : -0.5f));
    }

    private static DisplayMetrics metrics(Context context) {
        // A null context uses the system metrics instead of throwing.
        return context == null ? Resources.getSystem().getDisplayMetrics() : context.getResources().getDisplayMetrics();
    }
}
