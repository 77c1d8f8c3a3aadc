/*
 * Exercises the splash screen and MainActivity at 360 by 640 dp, with every case starting signed
 * out. start launches MainActivity, either from a given intent or from a plain one. shown returns
 * a fragment only when it is visible, and click touches a tab view. The cases cover splash routing
 * with and without a session or picture, tourist sign-in, tab and page-tag switching, deep links,
 * the mine badge, double back to exit, and the update dialog.
 */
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
import com.tencent.txentertainment.splash.SplashModel;
import com.tencent.txentertainment.testing.AppTestSupport;
import com.tencent.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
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
@Config(qualifiers = "w360dp-h640dp")
public class MainActivityTest {

    @Before
    public void signedOut() {
        // Clearing the user data matters because the splash path depends on whether a session
        // exists, and earlier tests may leave one behind.
        GlobalInfo.clearCurrentUserData(RuntimeEnvironment.getApplication());
    }

    private static MainActivity start(Intent intent) {
        // A null intent means a plain explicit intent to MainActivity. Any other intent, such as
        // one captured from actionStart, is launched as it is.
        return AppTestSupport.launch(MainActivity.class, intent == null
                ? new Intent(RuntimeEnvironment.getApplication(), MainActivity.class) : intent);
    }

    private static Fragment shown(MainActivity activity, String tag) {
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
        // A fragment can exist under its tag while hidden. A null result therefore means absent or
        // hidden, and only a visible fragment is returned.
        return f != null && !f.isHidden() ? f : null;
    }

    /** Touches the tab where it shows. */
    private static void click(MainActivity activity, int id) {
        AppTestSupport.touch(activity.findViewById(id));
    }

    @Test
    public void splashWithoutSessionOpensMainAtOnce() {
        SplashActivity splash = AppTestSupport.launch(SplashActivity.class, new Intent());
        // Without a session the splash starts Main and finishes itself during launch, before any
        // delay runs.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /** With a session but no splash picture yet the splash opens Main at once, and only once. */
    @Test
    public void splashWithoutPictureOpensMainOnce() {
        // The session must exist before the splash is built, so the tourist sign-in runs and
        // settles first.
        AppTestSupport.backend();
        com.tencent.txentertainment.loginpage.LoginManager.getInstance().authAsTourist();
        AppTestSupport.settle();
        assertFalse(GlobalInfo.mUserSessionId.isEmpty());
        // buildActivity().setup() runs no extra looper work, so the first start can be checked
        // before any delayed task is due.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, new Intent()).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // Three seconds of idling passes any pending timer. A null next intent then shows that
        // Main was not started a second time.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    /** With a session and a downloaded splash picture the splash shows it; a touch on 跳过 opens Main at once. */
    @Test
    public void splashSkipOpensMainAtOnce() {
        start(null); // signs in as a tourist and downloads the splash pictures (7024)
        // This waits until a splash bitmap can be loaded from storage, meaning the download
        // started by Main has finished.
        AppTestSupport.settleUntil(() -> new SplashModel(RuntimeEnvironment.getApplication()).loadRandomSplashBitmap() != null);
        // built without settling: the splash moves on by itself after two seconds
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, new Intent()).setup().get();
        // idle() runs only tasks due now and none of the delayed ones, so the splash is still
        // showing.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(splash.isFinishing());
        // The cover view lying inside the window confirms the picture screen is laid out, not just
        // created.
        assertTrue(AppTestSupport.withinWindow(splash.findViewById(R.id.mFlCover)));

        AppTestSupport.tap(splash.getWindow().getDecorView(), "跳过");
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // the two-second timer was dropped: Main is not opened a second time
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void firstStartSignsInAsTouristAndShowsHome() {
        MainActivity activity = start(null);
        assertFalse(GlobalInfo.mUserSessionId.isEmpty());
        // After a successful tourist sign-in, both the loading view and the retry view must be
        // gone.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_tourist_loading_container).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_retry_tourist).getVisibility());
        assertTrue(shown(activity, MainActivity.MAINPAGE_HOME) instanceof HomeFragment);
    }

    @Test
    public void tabsSwitchFragments() {
        MainActivity activity = start(null);
        // Opening the everything tab must hide home. The null from shown covers both a removed and
        // a hidden fragment.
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
        // actionStart is sent through the Application, so the intent it builds is read from the
        // application's shadow and then launched.
        MainActivity.actionStart(app, MainActivity.MAINPAGE_MINE);
        Intent mine = shadowOf(app).getNextStartedActivity();
        assertTrue(shown(start(mine), MainActivity.MAINPAGE_MINE) instanceof PcFragment);

        // The friends page tag gets no tab of its own, and home is shown instead.
        MainActivity.actionStart(app, MainActivity.MAINPAGE_FRIENDS);
        MainActivity friends = start(shadowOf(app).getNextStartedActivity());
        assertTrue(shown(friends, MainActivity.MAINPAGE_HOME) instanceof HomeFragment);
    }

    @Test
    public void deepLinkRoutesThroughPageRouter() {
        // The id query parameter must reach HotSetActivity as the string extra "id", here "hs-77".
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("txent://faq?id=hs-77"));
        intent.setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        MainActivity activity = start(intent);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HotSetActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("hs-77", next.getStringExtra("id"));
    }

    @Test
    public void storedFeedCountShowsMineBadgeAfterServerCheck() {
        // A stored count of 2 makes the badge visible once Main has started. Opening the mine tab
        // then hides it.
        PreferenceUtils.putInt(RuntimeEnvironment.getApplication(), "SP_PC_FEED__CNT", 2);
        MainActivity activity = start(null);
        View badge = activity.findViewById(R.id.bd_cnt_tip);
        assertEquals(View.VISIBLE, badge.getVisibility());
        click(activity, R.id.ll_tabbar_mine);
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void secondStartWithNothingNewKeepsTheMessageCount() {
        com.tencent.txentertainment.question.QAJobsTest.signInWithWeChat("wx-code-demo"); // 影迷小王, whose question and answer others answered
        Application app = RuntimeEnvironment.getApplication();
        MainActivity first = start(null);
        // The count stored by the first start is kept, so the second start can be compared against
        // it exactly.
        int counted = PreferenceUtils.getInt(app, "SP_PC_FEED__CNT");
        // The count is used as the failure message, so a failing run shows its value.
        assertTrue(String.valueOf(counted), counted > 0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.bd_cnt_tip).getVisibility());
        start(null);
        assertEquals(counted, PreferenceUtils.getInt(app, "SP_PC_FEED__CNT"));
    }

    @Test
    public void clearEventHidesBadge() {
        MainActivity activity = start(null);
        View badge = activity.findViewById(R.id.bd_cnt_tip);
        ((com.tencent.badge.BadgeView) badge).show(false);
        // No settle follows the post, so the badge must already be hidden when post returns.
        org.greenrobot.eventbus.EventBus.getDefault().post("clear");
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void backTwiceLeaves() {
        MainActivity activity = start(null);
        // The first back press only shows the toast and leaves the activity open. The second one
        // finishes it.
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
        // This is the running version, or "1.0" when the version name is empty. A version that is
        // not newer must show no dialog.
        same.version = GlobalInfo.mAppVersionName.isEmpty() ? "1.0" : GlobalInfo.mAppVersionName;
        same.update_url = "http://127.0.0.1:8765/app.apk";
        // Clearing earlier dialogs first means a null latest dialog proves none was shown.
        ShadowDialog.reset();
        activity.showUpdateDialog(same);
        assertNull(ShadowDialog.getLatestDialog());

        AppVersionReponseBean forced = new AppVersionReponseBean();
        forced.version = "99.0";
        forced.update_url = "http://127.0.0.1:8765/app.apk";
        forced.version_title = "新版本";
        // An isforce value of 1 makes the dialog non-cancelable with the negative button gone. Its
        // positive button opens the update URL in a view intent and finishes the activity.
        forced.isforce = 1;
        activity.showUpdateDialog(forced);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        AppTestSupport.touch(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        AppTestSupport.settle();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse(forced.update_url), view.getData());
        assertTrue(activity.isFinishing());
    }
}
