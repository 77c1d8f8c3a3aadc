package com.tencent.txentertainment.minepage;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import com.tencent.txentertainment.AppConstants;
import com.tencent.txentertainment.GlobalInfo;
import com.tencent.txentertainment.MainActivity;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.shareuserpage.ShareUserActivity;
import com.tencent.txentertainment.splash.SplashActivity;
import com.tencent.txentertainment.testing.AppTestSupport;
import com.tencent.utils.AppInfoUtils;
import com.tencent.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** §9 settings, About and the sharer's page, reached from the Mine tab's gear as a tourist. */
@RunWith(RobolectricTestRunner.class)
public class SettingJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Mine tab (tourist sign-in by MainActivity), then the gear. */
    private SettingActivity openSettings() {
        MainActivity main = AppTestSupport.launch(MainActivity.class, new Intent(app, MainActivity.class).putExtra("PAGE_TAG", "mine"));
        main.findViewById(R.id.ic_setting).performClick();
        return AppTestSupport.launch(SettingActivity.class, shadowOf(main).getNextStartedActivity());
    }

    private static void clickText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (((TextView) view).getText().toString().equals(text)) {
                view.performClick();
                return;
            }
        }
        throw new AssertionError("no view with text " + text);
    }

    @Test
    public void pushSwitchIsSavedAndReadBack() {
        SettingActivity settings = openSettings();
        SwitchCompat push = settings.findViewById(R.id.sc_pushSwitch);
        assertTrue(push.isChecked());                  // 1012: a new tourist has push on
        push.performClick();                           // user turns it off → 1013
        AppTestSupport.settle();
        SettingActivity again = AppTestSupport.launch(SettingActivity.class, new Intent(app, SettingActivity.class));
        assertFalse(((SwitchCompat) again.findViewById(R.id.sc_pushSwitch)).isChecked());
    }

    @Test
    public void defaultHomeTabChoiceIsKept() {
        SettingActivity settings = openSettings();
        TextView current = settings.findViewById(R.id.tv_current_default_tab);
        assertEquals(AppConstants.TabNames.RECOMMEND_TAB, current.getText().toString());
        settings.findViewById(R.id.rl_default_tab).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(dialog.getListView()).performItemClick(1);
        assertEquals(AppConstants.TabNames.JAPAN_TAB, current.getText().toString());
        assertEquals(1, PreferenceUtils.getInt(app, "home_main_tab_set"));
        SettingActivity again = AppTestSupport.launch(SettingActivity.class, new Intent(app, SettingActivity.class));
        assertEquals(AppConstants.TabNames.JAPAN_TAB, ((TextView) again.findViewById(R.id.tv_current_default_tab)).getText().toString());
    }

    @Test
    public void mySharesAndAboutOpenTheirPages() {
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.rl_my_share).performClick();
        ShareUserActivity shares = AppTestSupport.launch(ShareUserActivity.class, shadowOf(settings).getNextStartedActivity());
        List<String> texts = AppTestSupport.texts(shares.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("未登录"));
        assertTrue(texts.toString(), texts.contains("还没有共享资源\n审核通过后就能看见喔"));

        settings.findViewById(R.id.rl_about).performClick();
        AboutActivity about = AppTestSupport.launch(AboutActivity.class, shadowOf(settings).getNextStartedActivity());
        texts = AppTestSupport.texts(about.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("V" + AppInfoUtils.getVersionName(about)));
        about.findViewById(R.id.tv_pri_deal).performClick();
        Intent web = shadowOf(about).getNextStartedActivity();
        assertTrue(web.getExtras().toString(), web.getExtras().toString().contains("隐私协议"));
    }

    @Test
    public void serverSwitchLogsOutAndSignsInAsNewTourist() {
        SettingActivity settings = openSettings();
        long before = GlobalInfo.mUserId;
        settings.findViewById(R.id.tv_test).performClick();           // the (hidden) test-server switch
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        AppTestSupport.settle();                                       // 1002, then tourist 1001
        assertEquals(AppInfoUtils.getDebugAddress(app), PreferenceUtils.getString(app, "ADDRESS"));
        assertNotEquals(before, GlobalInfo.mUserId);
        assertTrue(settings.isFinishing());
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());

        // the switch now knows where it is
        SettingActivity again = AppTestSupport.launch(SettingActivity.class, new Intent(app, SettingActivity.class));
        again.findViewById(R.id.tv_test).performClick();
        List<String> texts = AppTestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("当前您已经在测试环境了"));
    }

    @Test
    public void touristRules() {
        SettingActivity settings = openSettings();
        // no logout and no feedback for a tourist
        assertEquals(View.GONE, settings.findViewById(R.id.tv_logout).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.rl_feedback).getVisibility());
        // the resource-sharing H5 needs a sign-in: a login request instead of the page
        settings.findViewById(R.id.rl_res_share).performClick();
        assertNull(shadowOf(settings).getNextStartedActivity());
        boolean asked = false;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            asked |= "com.tencent.txentertainment.login".equals(sent.getAction());
        }
        assertTrue(asked);
    }

    @Test
    public void pushSwitchStaysOffWhileSystemNotificationsAreOff() {
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        SettingActivity settings = openSettings();
        SwitchCompat push = settings.findViewById(R.id.sc_pushSwitch);
        assertFalse(push.isChecked());          // not fetched from the server
        push.performClick();                    // user turns it on: tip dialog, switch goes back off
        assertFalse(push.isChecked());
        Dialog tip = ShadowDialog.getLatestDialog();
        List<String> texts = AppTestSupport.texts(tip.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("去设置"));
    }
}
