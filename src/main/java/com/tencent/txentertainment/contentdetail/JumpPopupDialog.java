/*
 * Shows a centred popup about a user-provided play source and counts down before triggering its
 * jump action. create inflates the layout and builds the Dialog, so it has to run before
 * setSourceText, setListener or show, which all use the views it finds. show starts a one-second
 * Handler countdown. When the countdown reaches zero with a listener set, it clicks the jump
 * button, whose handler dismisses the dialog, calls onJump and cancels the countdown. The close
 * button does the same with onClose, and any dismissal removes the pending tick.
 */
package com.tencent.txentertainment.contentdetail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.txentertainment.R;

public class JumpPopupDialog {
    private LinearLayout layoutBg;
    TextView tipText;
    TextView nameText;
    ImageView closeButton;
    TextView jumpButton;
    public interface JumpPopupListener
    {
        void onClose();
        void onJump();
    }
    private Display display;
    private Dialog dialog;
    private Activity activity;
    JumpPopupListener listener;
    Handler handler = new Handler();
    int countdown = 2;
    /**
     * Traced from countdown 2: one second after show it displays 2s, drops to 1 and reposts. A
     * second later it displays 1s, drops to 0 and clicks jump, about two seconds after show.
     */
    Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            tipText.setText(countdown + "s");
            countdown--;
            if (countdown > 0) {
                handler.postDelayed(this, 1000);
            } else {
                // Without a listener the countdown stops at 1s and nothing jumps, since the click
                // handlers are set only in setListener.
                if (listener != null) {
                    jumpButton.callOnClick();
                }
            }
        }
    };

    public JumpPopupDialog(Activity activity) {
        this.activity = activity;
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public JumpPopupDialog create() {
        View view = LayoutInflater.from(activity).inflate(R.layout.activity_popup_jump, null);
        layoutBg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        tipText = (TextView) view.findViewById(R.id.tv_tips);
        nameText = (TextView) view.findViewById(R.id.tvName);
        closeButton = (ImageView) view.findViewById(R.id.close);
        jumpButton = (TextView) view.findViewById(R.id.mTvJump);
        dialog = new Dialog(activity, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // Removes a pending tick when the dialog closes by any route, such as a back
                // press, so the runnable does not run after dismissal.
                handler.removeCallbacks(countdownRunnable);
            }
        });

        // Sizes the background to 85% of the display width, e.g. 918 px on a 1080 px screen.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutBg.setLayoutParams(params);
        return this;
    }

    public void setSourceText(String name) {
        if (TextUtils.isEmpty(name)) {
            nameText.setText("该播放源由网友提供");
        } else {
            nameText.setText("该播放源由网友'" + name + "'提供");
        }
    }
    
    public void show() {
        dialog.show();
        handler.postDelayed(countdownRunnable, 1000);
    }

    public void setListener(final JumpPopupListener listener) {
        this.listener = listener;
        jumpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                listener.onJump();
                handler.removeCallbacks(countdownRunnable);
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                listener.onClose();
                handler.removeCallbacks(countdownRunnable);
            }
        });
    }

}
