/*
 * Shows a full-screen prompt after a user action, asking the user to turn on notifications.
 * showDialog picks a title, a second line and an action type from an action key, then shows itself
 * unless the activity is unavailable. onCreateView fills the views from those fields. The open
 * button reports 1 with the action type and opens notification settings, while
 * dismissAllowingStateLoss reports 0. The texts and action type survive recreation through the
 * saved-state bundle.
 */
package com.tencent.txentertainment.publish;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.report.PushToggleReporter;
import com.tencent.utils.ActivityLauncher;
import com.tencent.utils.NotificationUtils;

public class PushDialog extends DialogFragment {
    private TextView mTvCancel;
    private TextView mTvOpenPush;
    private ImageView mIvCancel;
    private TextView mTvTitle;
    private TextView mTvDesc1;
    private TextView mTvDesc2;
    String title = "";
    String desc1 = "开启推送";
    String desc2 = "";
    /**
     * Report category: 1 for chase and preview follow, 2 for question follow, 3 for sheet follow,
     * 4 for assist; stays 0 for an unknown key.
     */
    private int mActionType;

    public static PushDialog newInstance() {
        return new PushDialog();
    }

    /**
     * The fields must be set before show, since onCreateView reads them; an unknown action leaves
     * the title and second line empty.
     */
    public void showDialog(FragmentActivity activity, String action) {
        if ("KEY_CONTENT_CHASE".equals(action)) {
            title = "追片成功";
            desc2 = "剧集更新，相关动态，一个不落";
            mActionType = 1;
        } else if ("KEY_BIKAN_ASSIST".equals(action)) {
            title = "发送成功";
            desc2 = "不再错过小必的精彩回复";
            mActionType = 4;
        } else if ("KEY_BIKAN_SHEET_DETAIL".equals(action)) {
            title = "关注成功";
            desc2 = "第一时间掌握片单更新动态";
            mActionType = 3;
        } else if ("KEY_HOUSE_ATTENTION_QUESTION".equals(action)) {
            title = "关注成功";
            desc2 = "获知问题最新动态";
            mActionType = 2;
        } else if ("KEY_PREVIEW_ATTENTION".equals(action)) {
            title = "关注成功";
            desc2 = "第一时间掌握新片动态";
            mActionType = 1;
        }

        if (!ActivityLauncher.isActivityUnavailable(activity)) {
            show(activity.getSupportFragmentManager(), "bikan");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_question_answer_push, container, false);
        mTvCancel = (TextView) view.findViewById(R.id.mTvCancel);
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        mTvOpenPush = (TextView) view.findViewById(R.id.mTvOpenPush);
        mTvOpenPush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PushToggleReporter.reportTogglePush(1, mActionType);
                NotificationUtils.openNotificationSettings(getActivity());
            }
        });

        mIvCancel = (ImageView) view.findViewById(R.id.mIvCancel);
        mIvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        mTvTitle = (TextView) view.findViewById(R.id.mTvTitle);
        mTvDesc1 = (TextView) view.findViewById(R.id.mTvDesc1);
        mTvDesc2 = (TextView) view.findViewById(R.id.mTvDesc2);
        mTvTitle.setText(title);
        mTvDesc1.setText(desc1);
        mTvDesc2.setText(desc2);


        // Stretches the window to the whole screen with no decor padding and a dark background.
        // flags is assigned, not combined, so only FLAG_DIM_BEHIND is set, with a light 0.1 dim.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.black_e6);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.1F;
        lp.alpha = 1.0F;
        window.setAttributes(lp);
        return view;
    }

    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
        PushToggleReporter.reportTogglePush(0, mActionType);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the saved values replace the defaults, so a dialog restored by the
        // fragment manager keeps the texts chosen in showDialog.
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("push_title", title);
            desc1 = savedInstanceState.getString("push_desc1", desc1);
            desc2 = savedInstanceState.getString("push_desc2", desc2);
            mActionType = savedInstanceState.getInt("push_action_type", mActionType);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("push_title", title);
        outState.putString("push_desc1", desc1);
        outState.putString("push_desc2", desc2);
        outState.putInt("push_action_type", mActionType);
    }
}
