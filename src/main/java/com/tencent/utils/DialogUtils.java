/*
 * Builds and shows dialogs through DialogBuilder, and shows a tip popup at a screen position. Each
 * dialog method creates a fresh DialogBuilder bound to the given Activity, calls reset before
 * setting any text, passes setCancelable(false) and then calls show. Methods that take a
 * DialogCallback forward button clicks to onPositive or onNegative; the others attach empty
 * listeners.
 */
package com.tencent.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.tencent.utils.dialog.DialogBuilder;
import com.tencent.view.TipPopupWindow;

public class DialogUtils {

    /**
     * Receives button clicks from the two-button and single-button dialogs; the instance must be
     * non-null, because the listeners call it without a check.
     */
    public interface DialogCallback {
        void onPositive();
        void onNegative();
    }

    /**
     * 展示消息通知提示dialog
     */
    public static void showMessageDialog(Activity activity, String message){
        DialogBuilder dialogBuilder = new DialogBuilder(activity);
        dialogBuilder.reset();
        dialogBuilder.setTitle(message);
        dialogBuilder.setCancelable(false);
        // An empty listener, so the caller gets no notice of the click.
        dialogBuilder.setPositiveButton("知道了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        dialogBuilder.show();
    }

    /**
     * 展示确认对话框
     */
    public static void showConfirmDialog(Activity activity, String title, String content, int index) {
        DialogBuilder mDialogBuilder = new DialogBuilder(activity);
        mDialogBuilder.reset();
        // The title argument is set as the builder's message and content as its title.
        mDialogBuilder.setMessage(title);
        mDialogBuilder.setTitle(content);
        mDialogBuilder.setCancelable(false);
        mDialogBuilder.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // index is forwarded unchanged to DialogBuilder, which defines what it means.
        mDialogBuilder.setIndex(index);
        mDialogBuilder.show();
    }

    /**
     * 展示确认对话框
     */
    public static void showTwoButtonDialogWithIndex(Activity activity, String title, String negativeText, String positiveText,
                                              final DialogCallback callback, int index) {
        final DialogBuilder mDialogBuilder = new DialogBuilder(activity);
        mDialogBuilder.reset();
        mDialogBuilder.setTitle(title);
        mDialogBuilder.setCancelable(false);
        mDialogBuilder.setPositiveButton(positiveText, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks go straight to the caller's callback, so a null callback fails only when
                // a button is pressed, not when the dialog is shown.
                callback.onPositive();
            }
        });
        mDialogBuilder.setNegativeButton(negativeText, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onNegative();
            }
        });
        mDialogBuilder.setIndex(index);
        mDialogBuilder.show();
    }


    /**
     * 展示确认对话框
     */
    public static void showTwoButtonDialogWithTitle(Activity activity, String title, String content, String positiveText,
                                              final DialogCallback callback) {
        DialogBuilder mDialogBuilder = new DialogBuilder(activity);
        mDialogBuilder.reset();
        // setMessage is called twice, first with title and then with content and 3; how the two
        // calls combine is up to DialogBuilder.
        mDialogBuilder.setMessage(title);
        mDialogBuilder.setMessage(content, 3);
        mDialogBuilder.setCancelable(false);
        mDialogBuilder.setPositiveButton(positiveText, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onPositive();
            }
        });
        // The negative button uses the overload without text, so its label comes from
        // DialogBuilder, while the positive label is the caller's.
        mDialogBuilder.setNegativeButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onNegative();
            }
        });
        mDialogBuilder.show();
    }

    /**
     * Same steps as showTwoButtonDialogWithIndex, but with no index and with the builder's own
     * negative label.
     */
    public static void showTwoButtonDialog(Activity activity, String text, String positiveText,
                                               final DialogCallback callback) {
        DialogBuilder mDialogBuilder = new DialogBuilder(activity);
        mDialogBuilder.reset();
        mDialogBuilder.setTitle(text);
        mDialogBuilder.setCancelable(false);
        mDialogBuilder.setPositiveButton(positiveText, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onPositive();
            }
        });
        mDialogBuilder.setNegativeButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onNegative();
            }
        });
        mDialogBuilder.show();
    }


    /**
     * 展示对话框
     */
    public static void showSingleButtonDialog(Activity activity, String message, final DialogCallback callback) {
        DialogBuilder mDialogBuilder = new DialogBuilder(activity);
        mDialogBuilder.reset();
        mDialogBuilder.setTitle(message);
        mDialogBuilder.setCancelable(false);
        // Both buttons use the text-free overloads, so their labels come from DialogBuilder; a
        // negative listener wired to onNegative is set as well.
        mDialogBuilder.setPositiveButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onPositive();
            }
        });
        mDialogBuilder.setNegativeButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onNegative();
            }
        });
        mDialogBuilder.show();
    }

    public static void showPopupAtLocation(Activity activity, String text, View anchor, int x, int y) {
        TipPopupWindow popupWindow = new TipPopupWindow(activity);
        popupWindow.setTips(text);
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
    }
}
