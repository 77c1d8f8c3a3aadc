/*
 * Shows a short Snackbar on the given view, with an optional icon left of the text. The
 * two-argument form passes 0, which means no icon.
 */
package com.tencent.txentertainment.uicomponent.topsnackbar;

import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.TextView;

/**
 * 页面上的短提示条（可带一个图标），显示在传入的 view 所在的页面上。
 */
public class TopSnackbar {

    public static void show(View view, String message) {
        show(view, message, 0);
    }

    public static void show(View view, String message, int iconRes) {
        if (view == null) {
            return;
        }
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT);
        if (iconRes != 0) {
            // The icon is set on the support library's own Snackbar text view, so it sits at the
            // start of the message line.
            TextView text = (TextView) snackbar.getView().findViewById(android.support.design.R.id.snackbar_text);
            text.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        }
        snackbar.show();
    }
}
