/*
 * Exercises the settings screen by touches under Robolectric, each test reaching it through the
 * Mine tab's gear so the tourist sign-in MainActivity performs has already run. Each test opens
 * settings with openSettings, acts on one control, and checks the result in one of three places.
 * These are a freshly launched SettingActivity, which proves a value was stored and not only
 * drawn; a stored preference; or the intents and broadcasts Robolectric recorded. Dialogs are
 * reached through ShadowDialog's latest dialog, and controls inside them are matched by the text
 * they show.
 */
package com.tencent.txentertainment.minepage;

import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import com.tencent.login.AuthType;
import com.tencent.txentertainment.AppConstants;
import com.tencent.txentertainment.GlobalInfo;
import com.tencent.txentertainment.MainActivity;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.question.QAJobsTest;
import com.tencent.txentertainment.shareuserpage.ShareUserActivity;
import com.tencent.txentertainment.testing.AppTestSupport;
import com.tencent.utils.AppInfoUtils;
import com.tencent.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** §9 settings, About and the sharer's page, reached from the Mine tab's gear, by touches. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class SettingJobsTest {
    /**
     * The Robolectric application the tests share, used for explicit intents, preferences, the
     * notification service and the record of sent broadcasts.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Mine tab (tourist sign-in by MainActivity), then the gear. */
    private SettingActivity openSettings() {
        // The PAGE_TAG extra "mine" opens MainActivity on the Mine tab, which holds the gear.
        MainActivity main = AppTestSupport.launch(MainActivity.class, new Intent(app, MainActivity.class).putExtra("PAGE_TAG", "mine"));
        AppTestSupport.touch(main.findViewById(R.id.ic_setting));
        // The gear touch only records the start of SettingActivity; it is launched here from that
        // recorded intent.
        SettingActivity settings = AppTestSupport.launch(SettingActivity.class, shadowOf(main).getNextStartedActivity());
        // A row lying within the window shows the page has laid out on screen before any test
        // touches it.
        assertTrue(AppTestSupport.withinWindow(settings.findViewById(R.id.rl_my_share)));
        return settings;
    }

    /** The window of the dialog the app showed last. */
    private static View dialogWindow() {
        // getLatestDialog returns only the last dialog shown, so call this right after the touch
        // that opens the wanted dialog; the isShowing check fails if that dialog has already
        // closed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog.getWindow().getDecorView();
    }

    @Test
    public void pushSwitchIsSavedAndReadBack() {
        SettingActivity settings = openSettings();
        SwitchCompat push = settings.findViewById(R.id.sc_pushSwitch);
        assertTrue(push.isChecked());                  // 1012: a new tourist has push on
        AppTestSupport.touch(push);                    // user turns it off → 1013
        AppTestSupport.settle();
        // A new SettingActivity reads the switch state afresh, so this shows the off state was
        // stored and not only drawn on the first screen.
        SettingActivity again = AppTestSupport.launch(SettingActivity.class, new Intent(app, SettingActivity.class));
        assertFalse(((SwitchCompat) again.findViewById(R.id.sc_pushSwitch)).isChecked());
    }

    @Test
    public void defaultHomeTabChoiceIsKept() {
        SettingActivity settings = openSettings();
        TextView current = settings.findViewById(R.id.tv_current_default_tab);
        assertEquals(AppConstants.TabNames.RECOMMEND_TAB, current.getText().toString());
        AppTestSupport.touch(settings.findViewById(R.id.rl_default_tab));
        // The picker is the newest dialog; the tab is chosen by the name it shows.
        AppTestSupport.tap(dialogWindow(), AppConstants.TabNames.JAPAN_TAB);
        AppTestSupport.settle();                       // a list item takes its tap once the press shows
        assertEquals(AppConstants.TabNames.JAPAN_TAB, current.getText().toString());
        // The stored preference is the tab's index, not its name: picking JAPAN_TAB stores 1.
        assertEquals(1, PreferenceUtils.getInt(app, "home_main_tab_set"));
        SettingActivity again = AppTestSupport.launch(SettingActivity.class, new Intent(app, SettingActivity.class));
        assertEquals(AppConstants.TabNames.JAPAN_TAB, ((TextView) again.findViewById(R.id.tv_current_default_tab)).getText().toString());
    }

    @Test
    public void mySharesAndAboutOpenTheirPages() {
        SettingActivity settings = openSettings();
        AppTestSupport.touch(settings.findViewById(R.id.rl_my_share));
        // The shares page is launched from the intent the row touch recorded; as a tourist it
        // shows the signed-out label and the empty-list text.
        ShareUserActivity shares = AppTestSupport.launch(ShareUserActivity.class, shadowOf(settings).getNextStartedActivity());
        List<String> texts = AppTestSupport.texts(shares.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("未登录"));
        assertTrue(texts.toString(), texts.contains("还没有共享资源\n审核通过后就能看见喔"));

        // The same settings page is reused for the second row, since launching the shares page did
        // not finish it.
        AppTestSupport.touch(settings.findViewById(R.id.rl_about));
        AboutActivity about = AppTestSupport.launch(AboutActivity.class, shadowOf(settings).getNextStartedActivity());
        texts = AppTestSupport.texts(about.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("V" + AppInfoUtils.getVersionName(about)));
        assertTrue(AppTestSupport.withinWindow(about.findViewById(R.id.versionName)));
        AppTestSupport.touch(about.findViewById(R.id.tv_pri_deal));
        // The privacy link starts an activity instead of showing in place; its extras are checked
        // only through their string form containing the page title.
        Intent web = shadowOf(about).getNextStartedActivity();
        assertTrue(web.getExtras().toString(), web.getExtras().toString().contains("隐私协议"));
    }

    @Test
    public void signedInUserLogsOutAndBecomesANewTourist() {
        // A random code signs in a new WeChat user each run, so the id read next belongs to this
        // test alone.
        QAJobsTest.signInWithWeChat("setting-" + UUID.randomUUID());
        long signedIn = GlobalInfo.mUserId;
        SettingActivity settings = openSettings();
        AppTestSupport.touch(settings.findViewById(R.id.tv_logout));
        AppTestSupport.tap(dialogWindow(), "确定");
        AppTestSupport.settle();                                       // 1002, then tourist 1001
        assertEquals(AuthType.Tourist, GlobalInfo.getAuthType());
        // The user id must change: keeping the old id would mean the signed-in session survived
        // the logout.
        assertNotEquals(signedIn, GlobalInfo.mUserId);
        // Logging out also closes the settings page.
        assertTrue(settings.isFinishing());
    }

    @Test
    public void touristRules() {
        SettingActivity settings = openSettings();
        // no logout and no feedback for a tourist
        assertEquals(View.GONE, settings.findViewById(R.id.tv_logout).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.rl_feedback).getVisibility());
        // the resource-sharing H5 needs a sign-in: a login request instead of the page
        AppTestSupport.touch(settings.findViewById(R.id.rl_res_share));
        // Null means no activity start was recorded, so the sharing page did not open.
        assertNull(shadowOf(settings).getNextStartedActivity());
        boolean asked = false;
        // Every broadcast sent during the test is scanned, and any one with the login action is
        // enough.
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            asked |= "com.tencent.txentertainment.login".equals(sent.getAction());
        }
        assertTrue(asked);
    }

    @Test
    public void pushSwitchStaysOffWhileSystemNotificationsAreOff() {
        // Notifications are turned off before settings opens, so the page sees them off from its
        // first layout.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        SettingActivity settings = openSettings();
        SwitchCompat push = settings.findViewById(R.id.sc_pushSwitch);
        assertFalse(push.isChecked());          // not fetched from the server
        AppTestSupport.touch(push);             // user turns it on: tip dialog, switch goes back off
        // Checked straight after the touch: the switch is already back off, not left on.
        assertFalse(push.isChecked());
        // The tip is the newest dialog, and its 去设置 button is the text the test looks for.
        Dialog tip = ShadowDialog.getLatestDialog();
        List<String> texts = AppTestSupport.texts(tip.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("去设置"));
    }
}
