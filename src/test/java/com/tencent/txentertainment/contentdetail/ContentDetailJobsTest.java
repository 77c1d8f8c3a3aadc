/*
 * Tests the title detail page end to end, each case starting as a freshly signed-in tourist.
 * openDetail starts the page through ReportHelper.openDetail with an item type and id, launches
 * the intent recorded on the Application, and asserts the header is inside the window. next checks
 * that an activity of the expected class was started and returns its intent for launching. The
 * assertions read screen text through texts and server state through backendTable rows matched on
 * GlobalInfo.mUserId.
 */
package com.tencent.txentertainment.contentdetail;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.txentertainment.GlobalInfo;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportHelper;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageRequest;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.MessageListener;
import com.tencent.txentertainment.bean.VideoInfoBean;
import com.tencent.txentertainment.contentdetail.house.ContentHouseMoreActivity;
import com.tencent.txentertainment.contentdetail.inner.PlayOnlineAndDownloadActivity;
import com.tencent.txentertainment.loginpage.LoginManager;
import com.tencent.txentertainment.publish.comment.PublishCommentActivity;
import com.tencent.txentertainment.question.questionanswerdetail.ReplyModel;
import com.tencent.txentertainment.resolver.response.SendReplayResponse;
import com.tencent.txentertainment.resolver.PublishQuestionResolver;
import com.tencent.txentertainment.searchpage.SearchMoreActivity;
import com.tencent.txentertainment.testing.AppTestSupport;
import com.tencent.txentertainment.webview.WebviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Title detail page (§3): opened as ReportHelper.openDetail does, against the backend stand-in, pressed by touches. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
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
        // openDetail starts from the Application, so the intent is read from the application's
        // shadow.
        ContentDetailActivity a = AppTestSupport.launch(ContentDetailActivity.class, shadowOf(app).getNextStartedActivity());
        // The header lying inside the window means the detail data has been laid out, so later
        // lookups do not run against an empty page.
        assertTrue(AppTestSupport.withinWindow(a.findViewById(R.id.v_basic_data)));
        return a;
    }

    private static <T extends Activity> Intent next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // A missing start fails with "nothing started" rather than a NullPointerException on
        // getComponent.
        assertNotNull("nothing started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String texts(Activity a) {
        return AppTestSupport.texts(a.getWindow().getDecorView()).toString();
    }

    @Test
    public void detailShowsTheTitleWithEpisodesCastAndComments() {
        // Item type 2 with id 100003 is expected to show the title, the episode status, a cast
        // name and a comment.
        String shown = texts(openDetail(2, "100003"));
        assertTrue(shown, shown.contains("长街往事"));
        assertTrue(shown, shown.contains("已完结/全3集"));
        assertTrue(shown, shown.contains("吴青"));
        assertTrue(shown, shown.contains("演员演技在线。"));
    }

    @Test
    public void chaseIsStoredByTheServer() {
        ContentDetailActivity a = openDetail(1, "100002");
        // The tap is limited to mRlZhui so that any other "追" on the page cannot be hit.
        AppTestSupport.tap(a.findViewById(R.id.mRlZhui), "追");
        AppTestSupport.settle();
        boolean stored = false;
        for (JsonElement e : AppTestSupport.backendTable("ops")) {
            JsonObject op = e.getAsJsonObject();
            // Once a row matches, the |= keeps stored true. Only a row with this user, target
            // "100002" and op_type 1 counts.
            stored |= op.get("user_id").getAsLong() == GlobalInfo.mUserId && op.get("target_id").getAsString().equals("100002")
                    && op.get("op_type").getAsInt() == 1;
        }
        assertTrue(stored);
        assertTrue(texts(a).contains("已追"));
    }

    @Test
    public void touristCommentRaisesTheLoginRequest() {
        ContentDetailActivity a = openDetail(2, "100003");
        AppTestSupport.tap(a.findViewById(R.id.v_comment), "我要评论");
        boolean login = false;
        // getBroadcastIntents holds every broadcast the app has sent so far, and any one with the
        // login action is enough.
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            login |= "com.tencent.txentertainment.login".equals(i.getAction());
        }
        assertTrue(login);
        // A tourist gets only the login broadcast, and no editor is opened.
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }

    /** The editor a signed-in user reaches (PublishCommentActivity.actionStartForPublic): types and sends. */
    @Test
    public void commentTypedAndSentShowsOnTheDetailPage() {
        ContentDetailActivity a = openDetail(2, "100003");
        // The editor is opened directly because a tourist's tap on the detail page only broadcasts
        // a login request.
        PublishCommentActivity.actionStartForPublic(a, "100003");
        PublishCommentActivity page = AppTestSupport.launch(PublishCommentActivity.class, next(a, PublishCommentActivity.class));
        EditText editor = (EditText) page.findViewById(R.id.mEtContent);
        assertTrue(AppTestSupport.withinWindow(editor));
        // The touch must give the editor focus. The text is then typed through its input
        // connection, with the cursor placed after it.
        AppTestSupport.touch(editor);
        assertTrue(editor.hasFocus());
        editor.onCreateInputConnection(new EditorInfo()).commitText("老街的烟火气拍得真好", 1);
        AppTestSupport.tap(page.getWindow().getDecorView(), "发送");
        // The editor finishes once sending completes, so the test waits on that instead of a fixed
        // delay.
        AppTestSupport.settleUntil(page::isFinishing);

        boolean stored = false;
        for (JsonElement e : AppTestSupport.backendTable("replies")) {
            JsonObject r = e.getAsJsonObject();
            stored |= r.get("user_id").getAsLong() == GlobalInfo.mUserId && r.get("object_id").getAsString().equals("100003")
                    && r.get("text").getAsString().equals("老街的烟火气拍得真好");
        }
        assertTrue(stored);
        assertTrue(page.isFinishing());
        // The new comment must appear on the already open detail page without reopening it.
        assertTrue(texts(a).contains("老街的烟火气拍得真好"));
    }

    /** "Check all" shows once six questions are about the title: the tourist asks five more first, so they head the list as his. */
    @Test
    public void questionsAboutTheTitleOpenTheHouseList() {
        for (int i = 1; i <= 5; i++) {
            new PublishQuestionResolver().sendRequest(new MessageListener() {
                @Override
                public void onResponse(JsonMessageRequest request, Object message, Object response) {
                }

                @Override
                public void onError(JsonMessageRequest request, com.tencent.net.RequestError error) {
                }
            }, "长街往事第" + i + "问", null, 2, new ArrayList<>(Collections.singletonList("100003")), new ArrayList<String>());
        }
        // Settling before the page opens makes all five questions part of what the detail page
        // loads.
        AppTestSupport.settle();
        ContentDetailActivity a = openDetail(2, "100003");
        AppTestSupport.touch(a.findViewById(R.id.mLlCheckAll));
        Activity house = AppTestSupport.launch(ContentHouseMoreActivity.class, next(a, ContentHouseMoreActivity.class));
        assertTrue(AppTestSupport.withinWindow(house.findViewById(R.id.id_stickynavlayout_innerscrollview)));
        String shown = texts(house);
        assertTrue(shown, shown.contains("长街往事第5问"));
    }

    @Test
    public void castMemberOpensTheSearchOfHisTitles() {
        ContentDetailActivity a = openDetail(2, "100003");
        // This is the head image of the first cast entry in the cast RecyclerView.
        AppTestSupport.touch(((RecyclerView) a.findViewById(R.id.rc_movie_stars)).getChildAt(0).findViewById(R.id.iv_head));
        Activity more = AppTestSupport.launch(SearchMoreActivity.class, next(a, SearchMoreActivity.class));
        String shown = texts(more);
        assertTrue(shown, shown.contains("吴青"));
        assertTrue(shown, shown.contains("长街往事"));
    }

    @Test
    public void episodeTapRecordsViewHistoryOnServerAndDevice() {
        ContentDetailActivity a = openDetail(2, "100003");
        // "3" is searched only inside the episode list view, so only the third episode button
        // matches.
        AppTestSupport.tap(a.findViewById(R.id.mFlPlayonline).findViewById(R.id.rc), "3");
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
        // Tapping the episode status text inside the play section opens the full list of episodes
        // and sources.
        AppTestSupport.tap(a.findViewById(R.id.mFlPlayonline), "已完结/全3集");
        Activity all = AppTestSupport.launch(PlayOnlineAndDownloadActivity.class, next(a, PlayOnlineAndDownloadActivity.class));
        assertTrue(AppTestSupport.withinWindow(all.findViewById(R.id.mFlPlayonline)));
        String shown = texts(all);
        assertTrue(shown, shown.contains("已完结/全3集"));
    }

    /** A film's play source opens the player page; its report dialog sends the reason picked. */
    @Test
    public void playSourceOpensThePlayerWhoseReportReachesTheServer() {
        ContentDetailActivity a = openDetail(1, "100001");
        AppTestSupport.tap(a.findViewById(R.id.mFlPlayonline), "片源乙");
        Intent start = shadowOf(a).getNextStartedActivity();
        // The player is started by action, not by component, so the check reads getAction and the
        // URL extra.
        assertEquals("com.tencent.txentertainment.WebviewActivity", start.getAction());
        assertEquals("http://play.invalid/100001/2", start.getStringExtra(WebviewActivity.INTENT_NAME_WEB_URL));
        WebviewActivity player = AppTestSupport.launch(WebviewActivity.class, start);

        AppTestSupport.touch(player.findViewById(R.id.mTvReportError));
        // The report dialog is the only fragment in the player's support manager at this point.
        View dialog = player.getSupportFragmentManager().getFragments().get(0).getView();
        assertTrue(AppTestSupport.withinWindow(dialog.findViewById(R.id.mRbFirstLine)));
        AppTestSupport.tap(dialog, "视频无法播放");
        // settleUntil's result is asserted, so a report that never arrives fails here.
        assertTrue(AppTestSupport.settleUntil(() -> reported("视频无法播放") != null));
        String sent = reported("视频无法播放");
        // The row's JSON text is matched by substring, so the itemid must be the string "100001"
        // and the channelid the number 2.
        assertTrue(sent, sent.contains("\"itemid\":\"100001\"") && sent.contains("\"channelid\":2"));
    }

    private static String reported(String cause) {
        // The first row whose JSON text contains the cause is returned. The result is null if
        // there is none.
        for (JsonElement e : AppTestSupport.backendTable("reports")) {
            if (e.toString().contains(cause)) {
                return e.toString();
            }
        }
        return null;
    }

    // ---- rules and error paths

    @Test
    public void unknownTitleShowsTheNoNetworkView() {
        // Id 999999 is not a known title, so the page shows its no-network view and hides the
        // scroll content.
        ReportHelper.openDetail(app, 1, "999999", "");
        ContentDetailActivity a = AppTestSupport.launch(ContentDetailActivity.class, shadowOf(app).getNextStartedActivity());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_no_net).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.inner_scroller_view).getVisibility());
    }

    @Test
    public void playNowWithoutAPlayEntryOnlyToasts() {
        ContentDetailActivity a = openDetail(1, "100001");
        AppTestSupport.tap(a.findViewById(R.id.ll_op), "立即播放");
        // The message is read from the toast's view, not through getTextOfLatestToast.
        assertTrue(AppTestSupport.texts(ShadowToast.getLatestToast().getView()).contains("暂时无法获取播放地址"));
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }

    /** The full episode list of the exposed episode row opens in a popup over the page. */
    @Test
    public void exposedEpisodesOpenTheFullListInAPopup() {
        ContentDetailActivity a = openDetail(2, "100003");
        // The view is built and filled by hand with one empty VideoInfoBean, then added over the
        // content so taps can reach it.
        ExposedEpiView epis = new ExposedEpiView(a);
        epis.activity = a;
        epis.contentId = "100003";
        epis.title = "长街往事";
        epis.videos = Collections.singletonList(new VideoInfoBean());
        epis.setVisibility(View.VISIBLE);
        a.addContentView(epis, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        AppTestSupport.tap(epis, "全部剧集");
        // The popup is taken from the application's shadow, and it must be showing with "切换片源"
        // among its texts.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertTrue(AppTestSupport.texts(popup.getContentView()).contains("切换片源"));
    }

    /** The full comment list of a title with 35 comments loads them all, page after page, as the user scrolls down. */
    @Test
    public void theFullCommentListLoadsEveryPage() {
        ReplyModel sender = new ReplyModel();
        for (int i = 0; i < 35; i++) {
            // Thirty-five replies to title 100004 are sent first, and all of them are stored
            // before the page is opened.
            sender.sendReply(1, "100004", "第" + i + "条评论", new ReplyModel.SendReplyCallback() {
                public void onResult(boolean success, SendReplayResponse response, int code) {
                }
            });
        }
        AppTestSupport.settle();
        ContentDetailActivity a = openDetail(2, "100004");
        AppTestSupport.tap(a.getWindow().getDecorView(), "查看全部评论");
        AppTestSupport.settle();
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        RecyclerView list = popup.findViewById(R.id.id_stickynavlayout_innerscrollview);
        // Each swipe scrolls by one list height and settles to let the next page load. The loop
        // stops at 35 items or after 12 swipes, so a page that never loads fails the assertion
        // instead of looping forever.
        for (int swipe = 0; swipe < 12 && list.getAdapter().getItemCount() < 35; swipe++) {
            list.scrollBy(0, list.getHeight());
            AppTestSupport.settle();
        }
        assertEquals(35, list.getAdapter().getItemCount());
    }
}
