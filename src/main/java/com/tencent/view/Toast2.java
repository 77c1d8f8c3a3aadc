/*
 * Only forwards makeText to CustomToast.makeText with the same arguments and returns its result.
 */
package com.tencent.view;

import android.content.Context;

/**
 * 旧名字：居中显示的自定义Toast，交给CustomToast。
 */
public class Toast2 {

    public static CustomToast makeText(Context context, CharSequence text, int duration) {
        return CustomToast.makeText(context, text, duration);
    }
}
