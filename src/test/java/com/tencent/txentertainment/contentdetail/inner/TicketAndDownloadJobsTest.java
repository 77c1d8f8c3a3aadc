package com.tencent.txentertainment.contentdetail.inner;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportHelper;
import com.tencent.txentertainment.contentdetail.ContentDetailActivity;
import com.tencent.txentertainment.loginpage.LoginManager;
import com.tencent.txentertainment.testing.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Title detail (§3): buying tickets and the download tab, reached from the detail page's "check all" links. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class TicketAndDownloadJobsTest {
    private Application app;

    @Before
    public void signInAsTourist() {
        app = RuntimeEnvironment.getApplication();
        AppTestSupport.backend();
        LoginManager.getInstance().authAsTourist();
        AppTestSupport.settle();
    }

    private static Activity follow(Activity from, Class<? extends Activity> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return AppTestSupport.launch(expected, next);
    }

    private ContentDetailActivity detail(String id) {
        ReportHelper.openDetail(app, 1, id, "");
        return AppTestSupport.launch(ContentDetailActivity.class, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void ticketPageListsTheTitlesChannels() {
        ContentDetailActivity d = detail("100001");
        d.findViewById(R.id.mFlTicket).findViewById(R.id.mTvCheckAll).performClick();
        Activity tickets = follow(d, TicketActivity.class);
        String shown = AppTestSupport.texts(tickets.getWindow().getDecorView()).toString();
        assertTrue(shown, shown.contains("片源甲") && shown.contains("片源乙"));
        // a channel opens its app link
        tickets.findViewById(R.id.mRlContainer).performClick();
        Intent open = shadowOf(tickets).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertTrue(open.getDataString(), open.getDataString().startsWith("http://play.invalid/100001/"));
    }

    @Test
    public void downloadTabListsTheTitlesDownloads() {
        ContentDetailActivity d = detail("100001");
        d.findViewById(R.id.mFlPlayonline).findViewById(R.id.mTvCheckAll).performClick();
        Activity all = follow(d, PlayOnlineAndDownloadActivity.class);
        all.findViewById(R.id.mTvDownload).performClick();
        AppTestSupport.settle();
        String shown = AppTestSupport.texts(all.findViewById(R.id.mFlDonwload)).toString();
        assertTrue(shown, shown.contains("提取码：ab12"));
    }
}
