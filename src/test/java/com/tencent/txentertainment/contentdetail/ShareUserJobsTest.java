/*
 * Robolectric tests that drive the content detail page and the sharer page through touches and
 * launched intents, then check the intents started and the texts shown. Each test first signs in
 * as a tourist against the test backend. The detail test goes through openDetail, which lets
 * ReportHelper start the detail activity as the app does and then launches the intent the
 * application recorded. The two sharer-page tests differ only in whether MainActivity was launched
 * first, and that decides whether the sharer has stored resources.
 */
package com.tencent.txentertainment.contentdetail;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.tencent.txentertainment.MainActivity;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportHelper;
import com.tencent.txentertainment.loginpage.LoginManager;
import com.tencent.txentertainment.share2.ShareUserManager;
import com.tencent.txentertainment.shareuserpage.ShareUserActivity;
import com.tencent.txentertainment.testing.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sharers (§3 episodes and download sources, §9 sharer's resources): the app's own sharer list
 * (assets/share_users.txt, stored in t_share_user_info when the table is created) attributes each
 * resource by hash.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareUserJobsTest {
    /**
     * The Robolectric application; intents started outside an activity are read from its shadow.
     */
    private Application app;

    @Before
    public void signedIn() {
        app = RuntimeEnvironment.getApplication();
        AppTestSupport.backend();
        // The tourist sign-in comes before any page opens, and settle follows so the tests begin
        // only after the sign-in work has had its chance to finish.
        LoginManager.getInstance().authAsTourist();
        AppTestSupport.settle();
    }

    /**
     * ReportHelper.openDetail fires the detail intent from the application, so the next intent on
     * the application's shadow is the one launched as a real activity. The last argument is passed
     * empty.
     */
    private ContentDetailActivity openDetail(int itemType, String id) {
        ReportHelper.openDetail(app, itemType, id, "");
        return AppTestSupport.launch(ContentDetailActivity.class, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void episodePlayOpensTheVideoPageNamingTheSharer() {
        // Item type 2, id 100003; the test backend's data for that id supplies the episodes and
        // the sharer name checked below.
        ContentDetailActivity a = openDetail(2, "100003");
        RecyclerView grid = (RecyclerView) a.findViewById(R.id.mFlPlayonline).findViewById(R.id.rc);
        // Touches the episode label in the second child of the episode grid, which sits inside the
        // play-online frame.
        AppTestSupport.touch(grid.getChildAt(1).findViewById(R.id.tv_epi));
        AppTestSupport.settle();
        // The play intent is started by the detail activity, so it is read from the activity's
        // shadow rather than the application's.
        Intent play = shadowOf(a).getNextStartedActivity();
        assertNotNull("nothing started", play);
        // The web page is addressed by an action string, not a component, so the action is what
        // gets compared.
        assertEquals("com.tencent.txentertainment.WebviewActivity", play.getAction());
        assertEquals("http://play.invalid/100003/1/2", play.getStringExtra("WebUrl"));
        assertEquals("追剧达人", play.getStringExtra("UserName"));
    }

    @Test
    public void sharerPageShowsTheResourcesOfTheShareUserFile() {
        // MainActivity downloads the share-user file from the backend and attributes its lines to the sharers
        AppTestSupport.launch(MainActivity.class, new Intent(app, MainActivity.class));
        // The first sharer of the app's own list is opened; the same entry is used again below for
        // the nickname expected on screen.
        ShareUserActivity.actionStart(app, ShareUserManager.handleDiskFull().get(0));
        Activity shares = AppTestSupport.launch(ShareUserActivity.class, shadowOf(app).getNextStartedActivity());
        // All texts under the decor view are joined into one string, so a failing assertion prints
        // everything that was shown.
        String shown = AppTestSupport.texts(shares.getWindow().getDecorView()).toString();
        assertTrue(shown, shown.contains(ShareUserManager.handleDiskFull().get(0).getNickName()));
        assertTrue(shown, shown.contains("新增了《长街往事 全集》的资源"));
        assertTrue(shown, shown.contains("共享资源：2条"));
    }

    @Test
    public void sharerWithoutResourcesSaysSoInsteadOfLoading() {
        // no share-user file downloaded, so the sharer has no stored resources
        ShareUserActivity.actionStart(app, ShareUserManager.handleDiskFull().get(0));
        // The launch is the same as in the previous test, but MainActivity was never started, so
        // no share-user file was fetched.
        Activity shares = AppTestSupport.launch(ShareUserActivity.class, shadowOf(app).getNextStartedActivity());
        String shown = AppTestSupport.texts(shares.getWindow().getDecorView()).toString();
        assertTrue(shown, shown.contains("还没有共享资源"));
        // The page must reach its empty-state text and must not stay on the loading text.
        assertFalse(shown, shown.contains("数据加载中"));
    }
}
