/*
 * On click, casts the fragment's activity to WtLoginActivity and asks it for a new code image, so
 * the fragment must be hosted by that activity.
 */
package com.tencent.txentertainment.loginpage;

import android.view.View;

/**
 * 验证码页的“换一张”：让宿主重新请求验证码图片。
 */
public class RefreshImageClickListener implements View.OnClickListener {
    private final WtImageCodeFrament fragment;

    public RefreshImageClickListener(WtImageCodeFrament fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((WtLoginActivity) fragment.getActivity()).refreshImage();
    }
}
