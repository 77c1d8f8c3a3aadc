/*
 * On click, reads the fragment's mInputEditText text as typed, with no trimming or empty check,
 * and hands it to the hosting WtLoginActivity's commentImageCode; the host must be that activity
 * for the cast to hold.
 */
package com.tencent.txentertainment.loginpage;

import android.view.View;

/**
 * 验证码页的提交：把输入的验证码交给宿主。
 */
public class SubmitImageCodeClickListener implements View.OnClickListener {
    private final WtImageCodeFrament fragment;

    public SubmitImageCodeClickListener(WtImageCodeFrament fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((WtLoginActivity) fragment.getActivity()).commentImageCode(fragment.mInputEditText.getText().toString());
    }
}
