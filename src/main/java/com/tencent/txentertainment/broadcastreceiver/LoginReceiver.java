/*
 * Coordinates an app-wide login prompt through an ordered broadcast. The static senders build an
 * intent on the currently resumed activity. onReceive takes that activity and ignores the request
 * if none is resumed or a dialog or spinner is already active. Otherwise it shows either the
 * type-choice LoginDialog or a progress spinner that goes straight to authWithWx. The chosen path
 * registers a callback on the LoginManager singleton; after a short delay, its handlers dismiss
 * the spinner, toast and post a LoginChangeEvent. Both dialogs are static, so every receiver
 * instance shares them through isLoginInProgress.
 */
package com.tencent.txentertainment.broadcastreceiver;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.tencent.app.BaseActivity;
import com.tencent.statistics.StatisticsReporter;
import com.tencent.login.AuthType;
import com.tencent.txentertainment.GlobalInfo;
import com.tencent.txentertainment.loginpage.LoginManager;
import com.tencent.txentertainment.model.LoginChangeEvent;
import com.tencent.txentertainment.uicomponent.dialog.LoginDialog;

import java.util.Properties;

import org.greenrobot.eventbus.EventBus;

public class LoginReceiver extends BroadcastReceiver {

    private final static String TAG = LoginReceiver.class.getSimpleName();

    /**
     * After 10000 ms, a progress dialog that is still showing is dismissed, with a failure toast
     * when the activity is resumed.
     */
    private final long timeoutMillis = 10000;
    /**
     * Login results are handled 200 ms after the LoginManager callback fires.
     */
    private final int resultDelayMillis = 200;
    /**
     * Static so that isLoginInProgress can see it from any instance; each showLoginProgress call
     * replaces it with a new dialog.
     */
    private static ProgressDialog progressDialog = null;
    /**
     * One LoginDialog for the whole process; showLoginDialog reuses it and does nothing while it
     * is already added.
     */
    private static LoginDialog loginDialog = new LoginDialog();

    /**
     * Bound to the looper of the thread that constructs the receiver; it runs the timeout and the
     * delayed result runnables.
     */
    private Handler handler = new Handler();
    /**
     * The activity resumed at the last onReceive; the show and dismiss helpers act only while it
     * is started.
     */
    private BaseActivity currentActivity;
    /**
     * Send login broadcast to LoginReceiver
     *
     * @param isShowLoginDialog true -> show login dialog to ensure login type(WX/QQ)
     *                          false -> just show wx login progress dialog
     * @param isForceLogin      Whether to show force login
     */
    public static void sendLoginBroadcast(boolean isShowLoginDialog, boolean isForceLogin) {
        sendLoginBroadcastWithText(isShowLoginDialog, isForceLogin, "", "");
    }

    /**
     * Send login broadcast to LoginReceiver
     *
     * @param isShowLoginDialog true -> show login dialog to ensure login type(WX/QQ)
     *                          false -> just show wx login progress dialog
     * @param isForceLogin      Whether to show force login
     * @param title             LoginDialog主标题
     * @param desc              LoginDialog副标题
     */
    public static void sendLoginBroadcastWithText(boolean isShowLoginDialog, boolean isForceLogin, String title,
                                                  String desc) {
        // With no resumed activity, nothing is sent and only a statistics event is reported.
        Activity activity = BaseActivity.getOnResumeActivity();
        if (activity == null) {
            StatisticsReporter.report("login_current_activity_null", (Properties) null);
        } else {
            Intent intent = new Intent();
            intent.setAction("com.tencent.txentertainment.login");
            intent.putExtra("isShowLoginDialog", isShowLoginDialog);
            intent.putExtra("title", title);
            intent.putExtra("desc", desc);
            intent.putExtra("isForceLogin", isForceLogin);
            // Sent as an ordered broadcast so onReceive can call abortBroadcast; the null
            // permission puts no permission requirement on receivers.
            activity.sendOrderedBroadcast(intent, null);
        }
    }

    /**
     * Fire login broadcast showing the login dialog
     */
    public static void requestLogin() {
        requestLoginWithDialog(true);
    }

    /**
     * Fire login broadcast, forcing login when the current auth type is neither tourist nor unknown
     */
    public static void requestLoginWithDialog(boolean isShowLoginDialog) {
        // The force flag is true only for a real account: Tourist or UNKNOW gives false, and any
        // other AuthType gives true.
        sendLoginBroadcast(isShowLoginDialog,
                GlobalInfo.getAuthType() != AuthType.Tourist && GlobalInfo.getAuthType() != AuthType.UNKNOW);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        BaseActivity activity = BaseActivity.getOnResumeActivity();
        // Dropping requests while a dialog or spinner is up keeps prompts from stacking. Only the
        // missing-activity case is reported, with the in-progress flag attached.
        if (activity == null || isLoginInProgress()) {
            if (activity == null) {
                Properties properties = new Properties();
                properties.put("is_login_dialog_show", isLoginInProgress());
                StatisticsReporter.report("login_current_activity_null", properties);
            }
            return;
        }

        currentActivity = activity;
        // A missing extra defaults to showing the choice dialog.
        boolean isShowLoginDialog = intent.getBooleanExtra("isShowLoginDialog", true);

        if (isShowLoginDialog) {
            showLoginDialog(activity, intent.getBooleanExtra("isForceLogin", false), intent.getStringExtra("title"),
                    intent.getStringExtra("desc"));
        } else {
            showLoginProgress(activity, LoginDialog.WX_LOGIN);
        }

        // Stops lower-priority receivers of this ordered broadcast from also handling it.
        abortBroadcast();
    }

    private void showLoginProgress(final BaseActivity activity, int type) {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Back presses and outside touches cannot cancel it, so only the timeout or a login result
        // dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("正在登录中...");
        // When the activity is finishing, no spinner or timeout is set up, but the callback and
        // the login call below still run.
        if (!activity.isFinishing()) {
            showDialogIfStarted(progressDialog);
            // A spinner still showing at the timeout means no result arrived. It is dismissed with
            // a toast only while the activity is resumed; otherwise it is left up.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        if (activity.isOnResume()) {
                            progressDialog.dismiss();
                            Toast.makeText(activity, "拉起登录失败", Toast.LENGTH_SHORT).show();
                        }
                        handler.removeCallbacks(null);
                    }
                }
            }, timeoutMillis);
        }
        // Replaces any earlier callback on the LoginManager singleton, so results go to the most
        // recent request's activity.
        LoginManager.getInstance().setCallback(new LoginManager.LoginCallback() {
            @Override
            public void onAuthorizeSuccess(AuthType authType) {
                onLoginSucceeded(activity);
            }

            @Override
            public void onAuthorizeFail(AuthType authType, int errorCode, String message) {
                onLoginFailed(activity, errorCode, message);
            }
        });
        // LoginDialog.WX_LOGIN calls authWithWx; any other type calls loginWithQQ with the
        // activity.
        if (type == LoginDialog.WX_LOGIN) {
            LoginManager.getInstance().authWithWx();
        } else {
            LoginManager.getInstance().loginWithQQ(activity);
        }
    }

    private void showLoginDialog(final BaseActivity activity, boolean isForceLogin, String title, String desc) {

        // The dialog is configured and shown only when it is not already added, so a second
        // request while it is attached does nothing.
        if (loginDialog != null && !loginDialog.isAdded()) {
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("desc", desc);
            loginDialog.setArguments(bundle);
            // TODO: isForceLogin未实现
            loginDialog.setLoginListener(new LoginDialog.LoginListener() {
                @Override
                public void onLoginTypeClick(View view, int checkedType) {
                    // if click login, dismiss this dialog
                    showLoginProgress(activity, checkedType);
                    loginDialog.dismiss();
                }

                @Override
                public void onCancel() {
                }
            });

            loginDialog.show(activity.getFragmentManager());
        }
    }

    public void onLoginSucceeded(final BaseActivity activity) {
        // Clearing every callback and message on the handler also cancels the pending spinner
        // timeout.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                handler.removeCallbacksAndMessages(null);
                dismissDialogIfStarted(progressDialog);
                // The success toast needs a resumed activity, but the login event below is posted
                // regardless.
                if (activity.isOnResume()) {
                    String msg = "登录成功";
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                }
                // 登录状态有变化
                EventBus.getDefault().post(new LoginChangeEvent(true, GlobalInfo.getAuthType()));
            }
        }, resultDelayMillis);
    }


    public void onLoginFailed(final BaseActivity activity, final int errorCode, final String errMsg) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                handler.removeCallbacksAndMessages(null);
                dismissDialogIfStarted(progressDialog);
                // Error code 1099 never shows a toast. Other codes show errMsg only if it is
                // non-empty and the activity is started.
                if (errorCode != 1099) {
                    if (errMsg != null && !errMsg.isEmpty()) {
                        if (activity.isOnStart()) {
                            Toast.makeText(activity, errMsg, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                // Only error code -2 posts a logged-out LoginChangeEvent carrying the current auth
                // type.
                if (errorCode==-2){
                    EventBus.getDefault().post(new LoginChangeEvent(false, GlobalInfo.getAuthType()));
                }
            }
        }, resultDelayMillis);
    }

    public static boolean isLoginInProgress() {
        // True while the shared login dialog is resumed or the spinner is showing.
        return loginDialog.isResumed() || (progressDialog != null && progressDialog.isShowing());
    }

    private void showDialogIfStarted(AlertDialog alertDialog) {
        // If the current activity is not started, the dialog stays unshown, so isLoginInProgress
        // reads false and the timeout finds nothing to dismiss.
        if (currentActivity != null && currentActivity.isOnStart()) {
            alertDialog.show();
        }
    }

    private void dismissDialogIfStarted(DialogInterface dialog) {
        if (currentActivity != null && currentActivity.isOnStart()) {
            dialog.dismiss();
        }
    }

}
