/*
 * Clears the login password field on any edit to the account field, reaching the field through the
 * fragment it was built with.
 */
package com.tencent.txentertainment.loginpage;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 帐号改了，之前输入的密码就不再对应，清空密码框。
 */
public class AccountTextWatcher implements TextWatcher {
    private final WtLoginEditorFrament fragment;

    public AccountTextWatcher(WtLoginEditorFrament fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The null check covers a password view that does not exist yet, and the length check
        // skips a needless setText when the field is already empty.
        if (fragment.mPasswordEditText != null && fragment.mPasswordEditText.length() > 0) {
            fragment.mPasswordEditText.setText("");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
