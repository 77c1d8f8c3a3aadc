/*
 * Robolectric tests, on a fixed 360x640 dp screen, that open a title's detail page and follow its
 * ticket, play-online and download entries by touches. follow checks that the next activity
 * started from a page is the expected class and then launches it, so each test walks a chain of
 * pages. The last tap in each test is checked through the intent it starts, and for the download
 * row also through the clipboard. withinWindow checks that lists land inside the window, so the
 * results depend on the pinned screen size.
 */
package com.tencent.txentertainment.contentdetail.inner;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportHelper;
import com.tencent.txentertainment.contentdetail.ContentDetailActivity;
import com.tencent.txentertainment.loginpage.LoginManager;
import com.tencent.txentertainment.testing.AppTestSupport;
import com.tencent.txentertainment.webview.WebviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Title detail (§3): buying tickets, every play source and the download tab, pressed by touches. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class TicketAndDownloadJobsTest {
    /**
     * The Robolectric application; intents started through it are read from its shadow.
     */
    private Application app;

    @Before
    public void signInAsTourist() {
        app = RuntimeEnvironment.getApplication();
        AppTestSupport.backend();
        LoginManager.getInstance().authAsTourist();
        AppTestSupport.settle();
    }

    /**
     * Compares the component class name of the next intent started by from with expected before
     * launching it, so a wrong page fails here and not in later findViewById calls.
     */
    private static Activity follow(Activity from, Class<? extends Activity> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return AppTestSupport.launch(expected, next);
    }

    /**
     * Opens a title of item type 1 through ReportHelper, as the app does, and launches the intent
     * the application recorded.
     */
    private ContentDetailActivity detail(String id) {
        ReportHelper.openDetail(app, 1, id, "");
        return AppTestSupport.launch(ContentDetailActivity.class, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void ticketPageListsTheTitlesChannels() {
        ContentDetailActivity d = detail("100001");
        // The check-all link inside the ticket frame leads to the ticket page.
        AppTestSupport.touch(d.findViewById(R.id.mFlTicket).findViewById(R.id.mTvCheckAll));
        Activity tickets = follow(d, TicketActivity.class);
        // The channel list must lie inside the 360x640 dp window.
        assertTrue(AppTestSupport.withinWindow(tickets.findViewById(R.id.rc_ticket_buying)));
        String shown = AppTestSupport.texts(tickets.getWindow().getDecorView()).toString();
        assertTrue(shown, shown.contains("片源甲") && shown.contains("片源乙"));
        // a channel opens its app link
        AppTestSupport.tap(tickets.findViewById(R.id.rc_ticket_buying), "片源乙");
        // A channel opens as a plain ACTION_VIEW intent. Only the per-title prefix of its address
        // is compared.
        Intent open = shadowOf(tickets).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertTrue(open.getDataString(), open.getDataString().startsWith("http://play.invalid/100001/"));
    }

    @Test
    public void checkAllListsEverySourceToPlay() {
        ContentDetailActivity d = detail("100001");
        // The play-online frame's check-all opens PlayOnlineAndDownloadActivity on its online tab.
        AppTestSupport.touch(d.findViewById(R.id.mFlPlayonline).findViewById(R.id.mTvCheckAll));
        Activity all = follow(d, PlayOnlineAndDownloadActivity.class);
        assertTrue(AppTestSupport.withinWindow(all.findViewById(R.id.rc_video)));
        AppTestSupport.tap(all.findViewById(R.id.rc_video), "片源甲");
        Intent play = shadowOf(all).getNextStartedActivity();
        // The web page is reached by action, and its address travels in the INTENT_NAME_WEB_URL
        // extra.
        assertEquals("com.tencent.txentertainment.WebviewActivity", play.getAction());
        assertEquals("http://play.invalid/100001/1", play.getStringExtra(WebviewActivity.INTENT_NAME_WEB_URL));
    }

    /**
     * The download tab, opened with the intent of its launcher (actionStartDownloadTab): nothing in
     * the app calls that launcher, and the detail page's "check all" opens the online tab alone.
     */
    @Test
    public void downloadTabListsTheTitlesDownloads() {
        PlayOnlineAndDownloadActivity.actionStartDownloadTab(app, "100001", 1, 0);
        // The launcher was called with the application as context, so its intent is read from the
        // application's shadow.
        Activity all = AppTestSupport.launch(PlayOnlineAndDownloadActivity.class, shadowOf(app).getNextStartedActivity());
        // The download frame must be within the window once this tab is open.
        assertTrue(AppTestSupport.withinWindow(all.findViewById(R.id.mFlDonwload)));
        String shown = AppTestSupport.texts(all.findViewById(R.id.mFlDonwload)).toString();
        assertTrue(shown, shown.contains("提取码：ab12"));
        // a row copies the code and opens the pan page
        AppTestSupport.tap(all.findViewById(R.id.mFlDonwload), "提取码：ab12");
        // The pan page's intent is also read from the application's shadow.
        Intent pan = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.txentertainment.WebviewActivity", pan.getAction());
        assertEquals("http://pan.invalid/s/100001", pan.getStringExtra(WebviewActivity.INTENT_NAME_WEB_URL));
        // Reads the copied code back from the system clipboard's primary clip; only the bare code
        // is expected, without the label prefix shown in the row.
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ab12", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
