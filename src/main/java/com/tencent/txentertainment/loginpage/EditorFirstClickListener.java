/*
 * Clicking the bound view asks the owning WtLoginEditorFrament to commit the entered account
 * details; the listener keeps no state of its own.
 */
package com.tencent.txentertainment.loginpage;

import android.view.View;

/**
 * 登录按钮：提交帐号密码。
 */
public class EditorFirstClickListener implements View.OnClickListener {
    private final WtLoginEditorFrament fragment;

    public EditorFirstClickListener(WtLoginEditorFrament fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.commitAccountInfo();
    }
}
