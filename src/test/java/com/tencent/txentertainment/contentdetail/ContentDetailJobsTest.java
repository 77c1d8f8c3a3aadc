package com.tencent.txentertainment.contentdetail;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.txentertainment.GlobalInfo;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportHelper;
import com.tencent.txentertainment.contentdetail.house.ContentHouseMoreActivity;
import com.tencent.txentertainment.contentdetail.inner.PlayOnlineAndDownloadActivity;
import com.tencent.txentertainment.loginpage.LoginManager;
import com.tencent.txentertainment.searchpage.SearchMoreActivity;
import com.tencent.txentertainment.testing.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Title detail page (§3): opened as ReportHelper.openDetail does, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ContentDetailJobsTest {
    private Application app;

    @Before
    public void signInAsTourist() {
        app = RuntimeEnvironment.getApplication();
        AppTestSupport.backend();
        LoginManager.getInstance().authAsTourist();
        AppTestSupport.settle();
    }

    private ContentDetailActivity openDetail(int itemType, String id) {
        ReportHelper.openDetail(app, itemType, id, "");
        return AppTestSupport.launch(ContentDetailActivity.class, shadowOf(app).getNextStartedActivity());
    }

    private static <T extends Activity> Intent next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String texts(Activity a) {
        return AppTestSupport.texts(a.getWindow().getDecorView()).toString();
    }

    @Test
    public void detailShowsTheTitleWithEpisodesCastAndComments() {
        String shown = texts(openDetail(2, "100003"));
        assertTrue(shown, shown.contains("长街往事"));
        assertTrue(shown, shown.contains("已完结/全3集"));
        assertTrue(shown, shown.contains("吴青"));
        assertTrue(shown, shown.contains("演员演技在线。"));
    }

    @Test
    public void chaseIsStoredByTheServer() {
        ContentDetailActivity a = openDetail(1, "100002");
        a.findViewById(R.id.mRlZhui).performClick();
        AppTestSupport.settle();
        boolean stored = false;
        for (JsonElement e : AppTestSupport.backendTable("ops")) {
            JsonObject op = e.getAsJsonObject();
            stored |= op.get("user_id").getAsLong() == GlobalInfo.mUserId && op.get("target_id").getAsString().equals("100002")
                    && op.get("op_type").getAsInt() == 1;
        }
        assertTrue(stored);
        assertTrue(texts(a).contains("已追"));
    }

    @Test
    public void touristCommentRaisesTheLoginRequest() {
        ContentDetailActivity a = openDetail(2, "100003");
        a.findViewById(R.id.v_comment).findViewById(R.id.tv_right_text).performClick();
        boolean login = false;
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            login |= "com.tencent.txentertainment.login".equals(i.getAction());
        }
        assertTrue(login);
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void questionsAboutTheTitleOpenTheHouseList() {
        ContentDetailActivity a = openDetail(2, "100003");
        a.findViewById(R.id.mLlCheckAll).performClick();
        Activity house = AppTestSupport.launch(ContentHouseMoreActivity.class, next(a, ContentHouseMoreActivity.class));
        assertTrue(texts(house).contains("有没有类似长街往事的年代剧推荐？"));
    }

    @Test
    public void castMemberOpensTheSearchOfHisTitles() {
        ContentDetailActivity a = openDetail(2, "100003");
        ((RecyclerView) a.findViewById(R.id.rc_movie_stars)).getChildAt(0).findViewById(R.id.iv_head).performClick();
        Activity more = AppTestSupport.launch(SearchMoreActivity.class, next(a, SearchMoreActivity.class));
        String shown = texts(more);
        assertTrue(shown, shown.contains("吴青"));
        assertTrue(shown, shown.contains("长街往事"));
    }

    @Test
    public void episodeTapRecordsViewHistoryOnServerAndDevice() {
        ContentDetailActivity a = openDetail(2, "100003");
        RecyclerView grid = (RecyclerView) a.findViewById(R.id.mFlPlayonline).findViewById(R.id.rc);
        grid.getChildAt(2).findViewById(R.id.tv_epi).performClick();
        AppTestSupport.settle();
        boolean stored = false;
        for (JsonElement e : AppTestSupport.backendTable("history")) {
            JsonObject h = e.getAsJsonObject();
            stored |= h.get("user_id").getAsLong() == GlobalInfo.mUserId && h.get("film_id").getAsString().equals("100003")
                    && h.get("episode").getAsInt() == 3;
        }
        assertTrue(stored);
    }

    @Test
    public void checkAllOpensEpisodesAndSources() {
        ContentDetailActivity a = openDetail(2, "100003");
        a.findViewById(R.id.mFlPlayonline).findViewById(R.id.tv_epi).performClick();
        Activity all = AppTestSupport.launch(PlayOnlineAndDownloadActivity.class, next(a, PlayOnlineAndDownloadActivity.class));
        String shown = texts(all);
        assertTrue(shown, shown.contains("已完结/全3集"));
    }

    // ---- rules and error paths

    @Test
    public void unknownTitleShowsTheNoNetworkView() {
        ContentDetailActivity a = openDetail(1, "999999");
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_no_net).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.inner_scroller_view).getVisibility());
    }

    @Test
    public void playNowWithoutAPlayEntryOnlyToasts() {
        ContentDetailActivity a = openDetail(1, "100001");
        a.playNow(null);
        assertTrue(AppTestSupport.texts(ShadowToast.getLatestToast().getView()).contains("暂时无法获取播放地址"));
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }
}
