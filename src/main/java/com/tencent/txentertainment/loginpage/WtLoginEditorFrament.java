/*
 * An account/password form hosted by WtLoginActivity. initViews attaches an AccountTextWatcher to
 * the account field and gives the submit and register views click listeners built with this
 * fragment. commitAccountInfo reads both fields and passes the raw strings to the activity, which
 * strips leading zeros and checks them before logging in. A local checkAccountInfo and Toastshow
 * provide stricter checks that report problems through toasts.
 */
package com.tencent.txentertainment.loginpage;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.tencent.txentertainment.R;
import com.tencent.txentertainment.uicomponent.ClearableEditText;

public class WtLoginEditorFrament extends WtBaseLoginFrament {
    ClearableEditText mAccountEditText;
    ClearableEditText mPasswordEditText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.wt_logineditor_fragment, null);

        initViews(rootView);

        return rootView;
    }

    private void initViews(View rootView) {
        mAccountEditText = (ClearableEditText) rootView.findViewById(R.id.account);
        mPasswordEditText = (ClearableEditText) rootView.findViewById(R.id.password);

        mAccountEditText.addTextChangedListener(new AccountTextWatcher(this));
        View viewFirst = rootView.findViewById(R.id.submit);
        viewFirst.setOnClickListener(new EditorFirstClickListener(this));

        View viewSecond = rootView.findViewById(R.id.textview_registe);
        viewSecond.setOnClickListener(new EditorSecondClickListener(this));

    }

    private void setupViews() {

    }

    final void commitAccountInfo() {

        // Relies on the views from onCreateView; calling this before the view exists throws
        // NullPointerException. The host activity must be WtLoginActivity for the cast below.
        String account = mAccountEditText.getText().toString();
        String password = mPasswordEditText.getText().toString();
        ((WtLoginActivity) getActivity()).commitAccountInfo(account, password);
    }

    /**
     * Accepts an account 5 to 11 characters long with a non-empty password: "1234" is rejected
     * with a toast, while "12345678" passes. The password must not be null.
     */
    private boolean checkAccountInfo(String Account, String password) {
        if (Account == null || Account.length() == 0) {
            Toastshow(getActivity(), "请输入帐号");
        } else if (Account.length() < 5 || Account.length() > 11) {
            Toastshow(getActivity(), "请输入正确的帐号");
        } else if (password.length() == 0) {
            Toastshow(getActivity(), "请输入密码");
        } else {
            return true;
        }
        return false;
    }


    public void Toastshow(Context context, String content) {
        // getActivity() can return null once the fragment is detached, and in that case no toast
        // is shown.
        if (context != null) {
            Toast toast = Toast.makeText(context, content, Toast.LENGTH_SHORT);
            if (toast != null) {
                toast.show();
            }

            toast.show();
        }
    }


}
