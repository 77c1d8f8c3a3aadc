/*
 * Builds its whole view in code: a title from the "title" argument or a default, an optional
 * "desc" line, and one button per login type. Button taps and cancellation both go to the optional
 * LoginListener; the dialog itself neither logs in nor dismisses on a tap.
 */
package com.tencent.txentertainment.uicomponent.dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 登录方式选择弹窗（微信 / QQ），选择结果通过 LoginListener 交给调用方去登录
 */
public class LoginDialog extends DialogFragment {

    /**
     * Values passed as checkedType to onLoginTypeClick.
     */
    public static final int WX_LOGIN = 1;
    public static final int QQ_LOGIN = 2;

    private static final String TAG = "LoginDialog";

    /**
     * Plain field, not saved in the arguments, so a dialog re-created by the system has no
     * listener until setLoginListener is called again; every use checks for null.
     */
    private LoginListener mLoginListener;

    public interface LoginListener {
        void onLoginTypeClick(View view, int checkedType);

        void onCancel();
    }

    public void setLoginListener(LoginListener listener) {
        mLoginListener = listener;
    }

    public void show(FragmentManager manager) {
        show(manager, TAG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        Bundle args = getArguments();
        // Missing arguments or keys both fall back: a null or empty title shows the default, and a
        // null or empty desc adds no view.
        String title = args == null ? null : args.getString("title");
        String desc = args == null ? null : args.getString("desc");

        TextView titleView = new TextView(getActivity());
        titleView.setText(TextUtils.isEmpty(title) ? "登录" : title);
        root.addView(titleView);
        if (!TextUtils.isEmpty(desc)) {
            TextView descView = new TextView(getActivity());
            descView.setText(desc);
            root.addView(descView);
        }
        root.addView(createLoginButton("微信登录", WX_LOGIN));
        root.addView(createLoginButton("QQ登录", QQ_LOGIN));
        return root;
    }

    /**
     * type is captured per button, so the WeChat button reports WX_LOGIN and the QQ button
     * QQ_LOGIN.
     */
    private Button createLoginButton(String text, final int type) {
        Button button = new Button(getActivity());
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLoginListener != null) {
                    mLoginListener.onLoginTypeClick(v, type);
                }
            }
        });
        return button;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Reached when the user cancels, by back or a touch outside; a plain dismiss() does not
        // call it.
        super.onCancel(dialog);
        if (mLoginListener != null) {
            mLoginListener.onCancel();
        }
    }
}
