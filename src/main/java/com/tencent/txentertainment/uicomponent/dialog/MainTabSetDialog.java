/*
 * Two static entry points, each showing an AlertDialog on the resumed activity and keeping its
 * result in preferences: one picks the default home tab by index, the other shows a one-time hint
 * guarded by a stored flag.
 */
package com.tencent.txentertainment.uicomponent.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.tencent.app.BaseActivity;
import com.tencent.txentertainment.AppConstants;
import com.tencent.utils.PreferenceUtils;

/**
 * 首页默认tab设置弹窗；选择结果保存在 "home_main_tab_set"（0 精选，1 日剧社，2 美剧社）
 */
public class MainTabSetDialog {

    private static final String KEY_MAIN_TAB = "home_main_tab_set";
    private static final String KEY_TIPS_SHOWED = "is_showed_main_tab_tips";

    public interface TabSelectListener {
        void onTabSelected(int tabIndex, String tabName);
    }

    /**
     * 在当前页面弹出首页tab选择框，选中后保存并回调
     */
    public static void showMainTabSelectDialog(final TabSelectListener listener) {
        final BaseActivity activity = BaseActivity.getOnResumeActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Order must match the stored index: positions 0, 1 and 2 of this array are the values
        // saved and read under KEY_MAIN_TAB.
        final String[] names = {AppConstants.TabNames.RECOMMEND_TAB, AppConstants.TabNames.JAPAN_TAB,
                AppConstants.TabNames.US_TAB};
        // Preselects the saved tab, or 0 when nothing has been saved yet.
        int checked = PreferenceUtils.getInt(activity, KEY_MAIN_TAB, 0);
        new AlertDialog.Builder(activity)
                .setTitle("设置首页默认频道")
                .setSingleChoiceItems(names, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Saved on the first tap, before the listener runs, so the listener can
                        // read the new value; there is no confirm button.
                        PreferenceUtils.putInt(activity, KEY_MAIN_TAB, which);
                        if (listener != null) {
                            // which is the tapped row: tapping the third row passes 2 and
                            // names[2].
                            listener.onTabSelected(which, names[which]);
                        }
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * 首次浏览日剧社/美剧社时提示可以设置默认tab，只提示一次
     */
    public static void showDialogTips() {
        final BaseActivity activity = BaseActivity.getOnResumeActivity();
        if (activity == null || activity.isFinishing()
                || PreferenceUtils.getBoolean(activity, KEY_TIPS_SHOWED, false)) {
            return;
        }
        // The flag is written before the dialog is shown, so a second call returns early even
        // while the first hint is still up.
        PreferenceUtils.putBoolean(activity, KEY_TIPS_SHOWED, true);
        new AlertDialog.Builder(activity)
                .setMessage("可以在“设置-首页默认频道”中把当前频道设为首页")
                .setPositiveButton("知道了", null)
                .show();
    }
}
