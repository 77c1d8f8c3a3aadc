/*
 * Full-screen dialog base that lets the user pick one of two error reasons and passes the text of
 * the chosen button to a listener. Subclasses supply the layout through initView, and it must
 * contain radio buttons with ids mRbFirstLine and mRbSecondLine. Choosing a button reports the
 * reason, shows a thank-you toast and closes the dialog. setRbFirstLineText only works after the
 * view has been built.
 */
package com.tencent.txentertainment.webview.resourcecheck;

import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.Toast;

import com.tencent.log.LogUtil;
import com.tencent.txentertainment.R;

public abstract class AbsResourceCheckDialog extends DialogFragment implements CompoundButton.OnCheckedChangeListener{

    /**
     * Must be set before the user selects a reason, because onCheckedChanged calls it directly.
     */
    private OnReasonSelectedListener mOnDialogClickListener;
    private RadioButton mRbFirstLine;
    private RadioButton mRbSecondLine;

    public void setOnDialogClickListener(OnReasonSelectedListener listener) {
        this.mOnDialogClickListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        LogUtil.info("AbsResourceCheckDialog","----onCreateView----");
        View view = initView(inflater, container);
        mRbFirstLine = (RadioButton) view.findViewById(R.id.mRbFirstLine);
        mRbFirstLine.setOnCheckedChangeListener(this);
        mRbSecondLine = (RadioButton) view.findViewById(R.id.mRbSecondLine);
        mRbSecondLine.setOnCheckedChangeListener(this);
        // Applies to the window of the dialog created for this fragment. Zero decor padding lets
        // the layout reach the window edges.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.black_e6);
        window.getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.flags = 2;
        attributes.dimAmount = 0.1F;
        attributes.alpha = 1.0F;
        window.setAttributes(attributes);
        setCancelable(true);
        return view;
    }

    public abstract View initView(LayoutInflater inflater, ViewGroup container);

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked){
        switch (buttonView.getId()){
            case R.id.mRbFirstLine:
                if(isChecked){
                    mOnDialogClickListener.onReasonSelected(buttonView.getText().toString());
                    Toast.makeText(getContext(),"您的报错反馈我们已经收到~我们会尽快处理哒！",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.mRbSecondLine:
                if(isChecked){
                    mOnDialogClickListener.onReasonSelected(buttonView.getText().toString());
                    Toast.makeText(getContext(),"您的报错反馈我们已经收到~我们会尽快处理哒！",Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
        // Runs on every checked-state change, including when isChecked is false or the id matches
        // neither button, so any change closes the dialog.
        dismiss();
    }

    /*
     * Idle Handler
     */
    public void setRbFirstLineText(final String text){
        LogUtil.info("AbsResourceCheckDialog","----setRbFirstLineText----");
        if(mRbFirstLine != null){
            // Posts to the calling thread's queue so the text is set at the next idle moment.
            // Returning false removes the handler after one run. If the button is not bound yet,
            // the call is dropped.
            Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                @Override
                public boolean queueIdle() {
                    mRbFirstLine.setText(text);
                    return false;
                }
            });
        }
    }

    public interface OnReasonSelectedListener{
        void onReasonSelected(String reason);
    }
}
