/*
 * Full-screen dialog for picking a type from radio buttons, each holding its numeric type as a
 * String tag. newInstance stores the current type in the arguments, and onCreateView checks the
 * button that matches it. Choosing a different type posts a YszTypeSelectEventBean with the
 * button's text and type to EventBus after 500 ms, then dismisses the dialog.
 */
package com.tencent.txentertainment.publish;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.tencent.txentertainment.R;
import com.tencent.txentertainment.bean.yszbean.YszTypeSelectEventBean;

public class YszTypeSelectDialog extends DialogFragment implements CompoundButton.OnCheckedChangeListener{

    private  int mDefaultType;

    private RadioGroup mRg;

    private RadioButton mRbAll;
    private RadioButton mRbJpa;
    private RadioButton mRbYm;
    private RadioButton mRbKorea;
    private RadioButton mRbTai;
    private RadioButton mRbHK;
    private RadioButton mRbFilm;

    /**
     * onCreateView reads the type back from the arguments, so a dialog created without newInstance
     * has no arguments to read.
     */
    public static YszTypeSelectDialog newInstance(int defaultFilmType) {

        YszTypeSelectDialog dialog = new YszTypeSelectDialog();
        Bundle bdl = new Bundle();
        bdl.putInt("defaultType",defaultFilmType);
        dialog.setArguments(bdl);

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_ysztype_select, container, false);

        // get data
        mDefaultType = getArguments().getInt("defaultType");
        String defaultTypeString = String.valueOf(mDefaultType);

        mRbAll = (RadioButton)view.findViewById(R.id.mRbAll);
        // The listener is attached only after the default check, so that first check never reaches
        // onCheckedChanged.
        defaultChecked(mRbAll,defaultTypeString);
        mRbAll.setOnCheckedChangeListener(this);

        mRbJpa = (RadioButton)view.findViewById(R.id.mRbJpa);
        defaultChecked(mRbJpa,defaultTypeString);
        mRbJpa.setOnCheckedChangeListener(this);

        mRbYm = (RadioButton)view.findViewById(R.id.mRbYm);
        defaultChecked(mRbYm,defaultTypeString);
        mRbYm.setOnCheckedChangeListener(this);
        mRbKorea = (RadioButton)view.findViewById(R.id.mRbKorea);
        defaultChecked(mRbKorea,defaultTypeString);
        mRbKorea.setOnCheckedChangeListener(this);

        mRbTai = (RadioButton)view.findViewById(R.id.mRbTai);
        defaultChecked(mRbTai,defaultTypeString);
        mRbTai.setOnCheckedChangeListener(this);
        mRbHK = (RadioButton)view.findViewById(R.id.mRbHK);
        defaultChecked(mRbHK,defaultTypeString);
        mRbHK.setOnCheckedChangeListener(this);
        mRbFilm = (RadioButton)view.findViewById(R.id.mRbFilm);
        defaultChecked(mRbFilm,defaultTypeString);
        mRbFilm.setOnCheckedChangeListener(this);


        Window dialogWindow = getDialog().getWindow();
        //设置dialog的背景
        dialogWindow.setBackgroundDrawableResource(R.color.black_e6);

        //去除对话框默认padding
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);


        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值

        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;

        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;

        // Assigning flags replaces any flags the window already had with FLAG_DIM_BEHIND alone;
        // with dimAmount 0.1 the content behind is only slightly dimmed.
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND; //FLAG_DIM_BEHIND - 窗口后面的内容会变暗

        lp.dimAmount = 0.1f; // 背景变暗的程度，介于0和1之间

        lp.alpha = 1.0f; // 窗口不透明度

        dialogWindow.setAttributes(lp);

        return view;
    }

    private void defaultChecked(RadioButton radioButton,String dT){
        // Each button needs a non-null String tag holding its type number, or the cast or the
        // equals call fails; example: the button tagged "2" is checked when the default type is 2.
        String tagStr = (String)radioButton.getTag();
        if(tagStr.equals(dT)){
            radioButton.setChecked(true);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Runs on every state change, checked or unchecked, since isChecked is never read; a
        // non-numeric tag makes Integer.valueOf throw. Example: with default 0, checking the
        // button tagged "3" schedules an event with type 3, while a change on the button tagged
        // "0" does nothing.
        final String text = buttonView.getText().toString();
        final int type = Integer.valueOf((String)buttonView.getTag());

        if(type!=mDefaultType){

            // 延迟发送选择事件并关闭对话框
            getActivity().getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    YszTypeSelectEventBean eventBean = new YszTypeSelectEventBean(text, type);
                    org.greenrobot.eventbus.EventBus.getDefault().post(eventBean);

                    // 关闭dialog
                    dismissAllowingStateLoss();
                }
            }, 500);

        }
    }
}
