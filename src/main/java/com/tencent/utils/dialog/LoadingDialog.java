/*
 * Builds a dialog that shows a spinning progress bar above a line of message text, both centred in
 * a padded white vertical box made in code without a layout resource. The constructor is private,
 * so instances come only from Builder, which holds the context and message until build() is
 * called.
 */
package com.tencent.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 转圈加提示文字的加载对话框
 */
public class LoadingDialog extends Dialog {

    private LoadingDialog(Context context, String message) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        // 16dp in pixels; at density 2.0 this gives 32 px of padding on every side.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.WHITE);
        root.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(Color.DKGRAY);
        text.setGravity(Gravity.CENTER);
        root.addView(text);
        setContentView(root);
    }

    public static class Builder {
        private final Context mContext;
        private final String mMessage;

        public Builder(Context context, String message) {
            mContext = context;
            mMessage = message;
        }

        public LoadingDialog build() {
            return new LoadingDialog(mContext, mMessage);
        }
    }
}
