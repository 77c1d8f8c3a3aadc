/*
 * Shows at most one account-abnormal alert at a time on the resumed activity; the check and
 * creation are posted to that activity's UI thread, so the static sDialog is only touched there.
 */
package com.tencent.txentertainment.uicomponent.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.tencent.app.BaseActivity;

/**
 * 账号异常提示（后台返回 ERR_DIRTY_USER 时弹出）
 */
public class AccountAbnormalTips {

    /**
     * Last dialog created; kept so a call while it is still showing returns without stacking
     * another.
     */
    private static AlertDialog sDialog;

    /**
     * 在当前前台页面弹出账号异常提示，已在显示时不重复弹出
     */
    public static void show() {
        final BaseActivity activity = BaseActivity.getOnResumeActivity();
        // With no resumed, non-finishing activity there is nowhere to show the alert, so the call
        // is dropped rather than queued.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Checked inside the Runnable, not before posting, so two posts queued back to
                // back still yield one dialog.
                if (sDialog != null && sDialog.isShowing()) {
                    return;
                }
                sDialog = new AlertDialog.Builder(activity)
                        .setTitle("账号异常")
                        .setMessage("您的账号存在异常，暂时无法使用该功能")
                        .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create();
                sDialog.show();
            }
        });
    }
}
