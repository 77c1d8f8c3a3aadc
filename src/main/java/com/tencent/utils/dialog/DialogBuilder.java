/*
 * Builds and shows a Dialog made in code: a vertical white panel with an optional title, an
 * optional message and a row of up to two equal-width buttons. Setters only record options. show
 * first dismisses any dialog this builder still has showing, then builds the views from the
 * current options. Options persist across shows, so reusing the builder for another dialog needs
 * reset or init first, or the old title, buttons and listeners carry over.
 */
package com.tencent.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 标题、消息和至多两个按钮的通用对话框；按钮点击先回调再关闭对话框
 */
public class DialogBuilder {
    private static final String DEFAULT_POSITIVE = "确定";
    private static final String DEFAULT_NEGATIVE = "取消";

    private final Context mContext;
    /**
     * The dialog from the latest show; dismiss and the next show act on it.
     */
    private Dialog mDialog;
    private String mTitle;
    private String mMessage;
    private int mMessageGravity = Gravity.CENTER;
    private int mMessageColor = Color.DKGRAY;
    private int mButtonColor = Color.BLACK;
    /**
     * Color resource id for the positive button; 0 means use mButtonColor.
     */
    private int mPositiveColor = 0;
    private boolean mCancelable = true;
    private String mPositiveText;
    private String mNegativeText;
    private View.OnClickListener mPositiveListener;
    private View.OnClickListener mNegativeListener;

    public DialogBuilder(Context context) {
        mContext = context;
    }

    public DialogBuilder init() {
        return reset();
    }

    /**
     * Restores every option to its field default but leaves mDialog alone, so a showing dialog
     * stays up.
     */
    public DialogBuilder reset() {
        mTitle = null;
        mMessage = null;
        mMessageGravity = Gravity.CENTER;
        mMessageColor = Color.DKGRAY;
        mButtonColor = Color.BLACK;
        mPositiveColor = 0;
        mCancelable = true;
        mPositiveText = null;
        mNegativeText = null;
        mPositiveListener = null;
        mNegativeListener = null;
        return this;
    }

    public DialogBuilder setTitle(String title) {
        mTitle = title;
        return this;
    }

    public DialogBuilder setMessage(String message) {
        mMessage = message;
        return this;
    }

    public DialogBuilder setMessage(String message, int gravity) {
        mMessage = message;
        mMessageGravity = gravity;
        return this;
    }

    public DialogBuilder setMessageColor(int color) {
        mMessageColor = color;
        return this;
    }

    public DialogBuilder setButtonColor(int color) {
        mButtonColor = color;
        return this;
    }

    /**
     * 确定按钮的颜色资源id
     */
    public DialogBuilder setIndex(int colorRes) {
        // Takes a resource id, not a color value; show resolves it with ContextCompat.getColor.
        mPositiveColor = colorRes;
        return this;
    }

    public DialogBuilder setCancelable(boolean cancelable) {
        mCancelable = cancelable;
        return this;
    }

    public DialogBuilder setPositiveButton(View.OnClickListener listener) {
        return setPositiveButton(DEFAULT_POSITIVE, listener);
    }

    public DialogBuilder setPositiveButton(String text, View.OnClickListener listener) {
        mPositiveText = text;
        mPositiveListener = listener;
        return this;
    }

    public DialogBuilder setNegativeButton(View.OnClickListener listener) {
        return setNegativeButton(DEFAULT_NEGATIVE, listener);
    }

    public DialogBuilder setNegativeButton(String text, View.OnClickListener listener) {
        mNegativeText = text;
        mNegativeListener = listener;
        return this;
    }

    public Dialog show() {
        // Only this builder's previous dialog is dismissed; dialogs from other builders are left
        // alone.
        dismiss();
        mDialog = new Dialog(mContext);
        mDialog.setCancelable(mCancelable);
        // One flag drives both back-key and outside-touch cancellation.
        mDialog.setCanceledOnTouchOutside(mCancelable);
        int pad = dp(16);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // The bottom padding is halved because the buttons add their own vertical padding.
        root.setPadding(pad, pad, pad, pad / 2);
        // A null or empty title adds no view, and the message below follows the same rule.
        if (!TextUtils.isEmpty(mTitle)) {
            TextView title = new TextView(mContext);
            title.setText(mTitle);
            title.setTextColor(Color.BLACK);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            title.setGravity(Gravity.CENTER);
            root.addView(title);
        }
        if (!TextUtils.isEmpty(mMessage)) {
            TextView message = new TextView(mContext);
            message.setText(mMessage);
            message.setTextColor(mMessageColor);
            message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            message.setGravity(mMessageGravity);
            message.setPadding(0, pad / 2, 0, 0);
            root.addView(message, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // The button row is always added, even with no buttons, and then leaves only its top
        // padding.
        LinearLayout buttons = new LinearLayout(mContext);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setPadding(0, pad, 0, 0);
        // The negative button is added first, so it sits left of the positive one. A null text
        // hides a button; a null listener does not.
        if (mNegativeText != null) {
            buttons.addView(createButton(mNegativeText, mButtonColor, mNegativeListener));
        }
        if (mPositiveText != null) {
            // A nonzero resource id from setIndex colors only the positive button; with 0 that
            // button shares mButtonColor with the negative one.
            int color = mPositiveColor != 0 ? ContextCompat.getColor(mContext, mPositiveColor) : mButtonColor;
            buttons.addView(createButton(mPositiveText, color, mPositiveListener));
        }
        root.addView(buttons);
        mDialog.setContentView(root);
        mDialog.show();
        return mDialog;
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    private TextView createButton(String text, int color, final View.OnClickListener listener) {
        TextView button = new TextView(mContext);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        button.setGravity(Gravity.CENTER);
        button.setPadding(0, dp(10), 0, dp(10));
        // show has already assigned the new dialog, so this captures it. A click then closes the
        // dialog the button belongs to, even after later shows replace mDialog.
        final Dialog dialog = mDialog;
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismissal, so it can still read views in the dialog; a
                // null listener just dismisses.
                if (listener != null) {
                    listener.onClick(v);
                }
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        // Width 0 with weight 1 splits the row evenly between one or two buttons.
        button.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    private int dp(int value) {
        // Same half-up rounding as DensityUtils for positive values: 16dp at density 2.75 gives
        // 44.5, truncated to 44.
        return (int) (value * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }
}
