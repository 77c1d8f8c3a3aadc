/*
 * Clicking the bound view only shows a toast through the fragment's Toastshow, with the fragment's
 * current activity as context; no request is made.
 */
package com.tencent.txentertainment.loginpage;

import android.view.View;

/**
 * “注册”：应用内没有注册通道，提示用户到 QQ 注册帐号。
 */
public class EditorSecondClickListener implements View.OnClickListener {
    private final WtLoginEditorFrament fragment;

    public EditorSecondClickListener(WtLoginEditorFrament fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.Toastshow(fragment.getActivity(), "请先在QQ中注册帐号");
    }
}
