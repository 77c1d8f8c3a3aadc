/*
 * Two aliases that forward to DensityUtils.dpToPx, with its half-away-from-zero rounding and its
 * fallback to system metrics for a null context.
 */
package com.tencent.utils;

import android.content.Context;

public class DimenUtils {

    public static int dpToPx(Context context, float dp) {
        return DensityUtils.dpToPx(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return DensityUtils.dpToPx(context, dp);
    }
}
