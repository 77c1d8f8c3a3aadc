/*
 * Runs the login flow. It configures and starts a WtAuthHelper with a fixed config, then swaps an
 * account/password fragment and an image-code fragment in and out of R.id.content. The fragments
 * call commitAccountInfo, refreshImage and commentImageCode, which check the input and forward it
 * to the helper. Helper events go to an AuthHelperListener built with this activity, which can
 * reach the package-private fields mCurrentImageCode, mRefreshImageAccount and mImageCodeFrament.
 * A non-cancelable progress dialog appears when an image code is submitted; hideProgressDialog
 * dismisses it, and onDestroy calls it too.
 */
package com.tencent.txentertainment.loginpage;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.tencent.login.wtauthorize.WtAuthConfig;
import com.tencent.login.wtauthorize.WtAuthHelper;
import com.tencent.login.wtauthorize.WtAuthListener;
import com.tencent.txentertainment.R;

public class WtLoginActivity extends AppCompatActivity {
    /**
     * The latest image-code bitmap, which the image-code fragment reads when it creates its view.
     */
    Bitmap mCurrentImageCode;

    WtImageCodeFrament mImageCodeFrament;
    /**
     * The account passed unchanged to requestImageCode and submitImageCode, so it must be set
     * before either refreshImage or commentImageCode runs.
     */
    String mRefreshImageAccount;
    private WtLoginEditorFrament mLoginEditFrament;
    private WtBaseLoginFrament mCurrentFrament;
    private ProgressDialog mProgressDialog;

    static final String TAG = WtLoginActivity.class.getSimpleName();
    private final int LOGINEDITORFRAMENT = 0;
    private final int IMAGECODEFRAMENT = 1;
    /**
     * -1 matches neither fragment constant, so the first switchFragment call always builds and
     * shows a fragment.
     */
    private int currentFramentType = -1;

    private WtAuthHelper mWtAuthHelper;
    private static final int QUICK_LOGIN_QQ_REQUEST = 2;
    /**
     * Created when the field is initialized, so it already exists when onCreate registers it with
     * the helper.
     */
    private WtAuthListener mAuthHelperListener = new AuthHelperListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Passing null instead of savedInstanceState means fragments from an earlier instance are
        // not restored; switchFragment starts from none.
        super.onCreate(null);
        setContentView(R.layout.auth_hostapp);

        WtAuthConfig config = new WtAuthConfig(1600000722, 1, 0x100, "1");

        mWtAuthHelper = new WtAuthHelper(this);
        mWtAuthHelper.setListener(mAuthHelperListener);
        mWtAuthHelper.configure(config.getAppId(), config.getScene(),
                config.getFlags(), config.getChannel());

        mWtAuthHelper.start();


        switchFragment(LOGINEDITORFRAMENT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the quick-login request is handed to the helper; results for other request codes
        // are ignored here.
        if (requestCode == QUICK_LOGIN_QQ_REQUEST) {
            mWtAuthHelper.handleActivityResult(data);
        }
    }

    /**
     * Switch framents
     *
     * @param framentType
     */
    final void switchFragment(int framentType) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // Asking for the type already shown does nothing, and the transaction begun above is left
        // uncommitted.
        if (framentType != currentFramentType) {
            if (mCurrentFrament != null) {
                // The old fragment is hidden, not removed, so it keeps its views and input. For
                // example, switching 0 → 1 → 0 brings back the same editor with the typed account
                // still in place.
                fragmentTransaction.hide(mCurrentFrament);
            }

            if (framentType == LOGINEDITORFRAMENT) {
                // Each fragment is created and added at most once; later switches only show it.
                if (mLoginEditFrament == null) {
                    mLoginEditFrament = new WtLoginEditorFrament();
                    fragmentTransaction.add(R.id.content, mLoginEditFrament);
                }
                mCurrentFrament = mLoginEditFrament;
                currentFramentType = framentType;
            } else if (framentType == IMAGECODEFRAMENT) {
                if (mImageCodeFrament == null) {
                    mImageCodeFrament = new WtImageCodeFrament();
                    fragmentTransaction.add(R.id.content, mImageCodeFrament);
                }
                mCurrentFrament = mImageCodeFrament;
                currentFramentType = framentType;
            } else {
                // For an unknown type, the method returns before commit, so the recorded hide is
                // never applied and the current fragment and type stay as they were.
                return;
            }
            fragmentTransaction.show(mCurrentFrament);
            fragmentTransaction.commit();
        }
    }

    public void commitAccountInfo(String account, String password) {
        // delete zeros in front of account
        account = account.replaceFirst("^0*", "");

        if (checkAccountInfo(account, password)) {
            mWtAuthHelper.login(account, password);
        }
    }

    public void refreshImage() {
        mWtAuthHelper.requestImageCode(mRefreshImageAccount);
    }

    public void commentImageCode(String code) {
        // An empty code shows a toast and skips the helper. Otherwise the blocking dialog appears
        // before submission, so the user cannot act until it is dismissed.
        if (code.length() != 0) {
            showProgressDialog();
            mWtAuthHelper.submitImageCode(mRefreshImageAccount, code);
        } else {
            Toastshow(this, "请输入验证码");
        }
    }

    public Bitmap getCurrentImageCode() {
        return mCurrentImageCode;
    }

    /**
     * Returns true only when the account is non-null and non-empty and the password is non-empty;
     * the password must not be null. Each failure shows a toast and returns false.
     */
    private boolean checkAccountInfo(String account, String password) {
        if (account == null || account.length() == 0) {
            Toastshow(this, "请输入账号！");
        } else if (password.length() == 0) {
            Toastshow(this, "请输入密码！");
        } else {
            return true;
        }
        return false;
    }

    public void Toastshow(Context context, String content) {
        // A null context shows nothing.
        if (context != null) {
            Toast toast = Toast.makeText(context, content, Toast.LENGTH_SHORT);
            if (toast != null) {
                toast.show();
            }

            toast.show();
        }
    }

    private void showProgressDialog() {
        // The dialog is created once, made non-cancelable, and reused for later submissions.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setCancelable(false);
            mProgressDialog.setTitle("登录中...");
        }

        mProgressDialog.show();
    }

    final void hideProgressDialog() {
        // This can be called even if the dialog was never created or shown.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses any open dialog before the activity's window goes away, which avoids a
        // leaked-window error.
        hideProgressDialog();
        super.onDestroy();
    }
}
