package com.tencent.txentertainment.loginpage;

import android.support.v4.app.Fragment;

/**
 * WtLoginActivity 里切换的页面（帐号密码页、验证码页）的共同基类。
 */
public abstract class WtBaseLoginFrament extends Fragment {
}
