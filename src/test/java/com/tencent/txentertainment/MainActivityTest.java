package com.tencent.txentertainment;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.tencent.txentertainment.bean.AppVersionReponseBean;
import com.tencent.txentertainment.everythinghouse.EveryThingContainerFragment;
import com.tencent.txentertainment.everythinghouse.HotSetActivity;
import com.tencent.txentertainment.home.HomeFragment;
import com.tencent.txentertainment.personalcenter.PcFragment;
import com.tencent.txentertainment.splash.SplashActivity;
import com.tencent.txentertainment.testing.AppTestSupport;
import com.tencent.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** §1 Start, splash and the main tabs: a first start signs in as a tourist and shows the tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void signedOut() {
        GlobalInfo.clearCurrentUserData(RuntimeEnvironment.getApplication());
    }

    private static MainActivity start(Intent intent) {
        return AppTestSupport.launch(MainActivity.class, intent == null
                ? new Intent(RuntimeEnvironment.getApplication(), MainActivity.class) : intent);
    }

    private static Fragment shown(MainActivity activity, String tag) {
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
        return f != null && !f.isHidden() ? f : null;
    }

    private static void click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void splashWithoutSessionOpensMainAtOnce() {
        SplashActivity splash = AppTestSupport.launch(SplashActivity.class, new Intent());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void firstStartSignsInAsTouristAndShowsHome() {
        MainActivity activity = start(null);
        assertFalse(GlobalInfo.mUserSessionId.isEmpty());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_tourist_loading_container).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_retry_tourist).getVisibility());
        assertTrue(shown(activity, MainActivity.MAINPAGE_HOME) instanceof HomeFragment);
    }

    @Test
    public void tabsSwitchFragments() {
        MainActivity activity = start(null);
        click(activity, R.id.ll_tabbar_everything);
        assertTrue(shown(activity, MainActivity.EVERYTHING) instanceof EveryThingContainerFragment);
        assertNull(shown(activity, MainActivity.MAINPAGE_HOME));
        click(activity, R.id.ll_tabbar_mine);
        assertTrue(shown(activity, MainActivity.MAINPAGE_MINE) instanceof PcFragment);
        assertEquals("我的*", ((android.widget.TextView) activity.findViewById(R.id.ifv_tabbar_mine)).getText().toString());
    }

    @Test
    public void pageTagPicksTabAndDeadDiscoverKeepsHome() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity.actionStart(app, MainActivity.MAINPAGE_MINE);
        Intent mine = shadowOf(app).getNextStartedActivity();
        assertTrue(shown(start(mine), MainActivity.MAINPAGE_MINE) instanceof PcFragment);

        MainActivity.actionStart(app, MainActivity.MAINPAGE_FRIENDS);
        MainActivity friends = start(shadowOf(app).getNextStartedActivity());
        assertTrue(shown(friends, MainActivity.MAINPAGE_HOME) instanceof HomeFragment);
    }

    @Test
    public void deepLinkRoutesThroughPageRouter() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("txent://faq?id=hs-77"));
        intent.setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        MainActivity activity = start(intent);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HotSetActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("hs-77", next.getStringExtra("id"));
    }

    @Test
    public void storedFeedCountShowsMineBadgeAfterServerCheck() {
        PreferenceUtils.putInt(RuntimeEnvironment.getApplication(), "SP_PC_FEED__CNT", 2);
        MainActivity activity = start(null);
        View badge = activity.findViewById(R.id.bd_cnt_tip);
        assertEquals(View.VISIBLE, badge.getVisibility());
        click(activity, R.id.ll_tabbar_mine);
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void clearEventHidesBadge() {
        MainActivity activity = start(null);
        View badge = activity.findViewById(R.id.bd_cnt_tip);
        ((com.tencent.badge.BadgeView) badge).show(false);
        org.greenrobot.eventbus.EventBus.getDefault().post("clear");
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void backTwiceLeaves() {
        MainActivity activity = start(null);
        activity.onBackPressed();
        assertEquals("再按一次退出必看影视", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void updateDialogOnlyForNewerVersionAndForcedHasOneButton() {
        MainActivity activity = start(null);
        AppVersionReponseBean same = new AppVersionReponseBean();
        same.version = GlobalInfo.mAppVersionName.isEmpty() ? "1.0" : GlobalInfo.mAppVersionName;
        same.update_url = "http://127.0.0.1:8765/app.apk";
        ShadowDialog.reset();
        activity.showUpdateDialog(same);
        assertNull(ShadowDialog.getLatestDialog());

        AppVersionReponseBean forced = new AppVersionReponseBean();
        forced.version = "99.0";
        forced.update_url = "http://127.0.0.1:8765/app.apk";
        forced.version_title = "新版本";
        forced.isforce = 1;
        activity.showUpdateDialog(forced);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.settle();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse(forced.update_url), view.getData());
        assertTrue(activity.isFinishing());
    }
}
