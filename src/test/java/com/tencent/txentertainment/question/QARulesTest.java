/*
 * Robolectric tests that drive the question and answer pages by taps and typed text, then check
 * toasts, activity state and the backend rows that QAJobsTest and AppTestSupport read back. Before
 * each test, signInAsTourist signs in a tourist and builds a plain host Activity. Each test starts
 * a page from that host with the page's own start helper, then launches the recorded intent as the
 * real activity. The checks look both at the screen, through the latest toast's text view, and at
 * the ops, answers, questions and replies tables. Where a test reads backend rows, it calls
 * AppTestSupport.settle or settleUntil after the action and before the read.
 */
package com.tencent.txentertainment.question;

import android.app.Activity;
import android.content.Intent;

import com.tencent.txentertainment.R;
import com.tencent.txentertainment.loginpage.LoginManager;
import com.tencent.txentertainment.publish.answer.PublishAnswerActivity;
import com.tencent.txentertainment.question.newquestiondetail.QuestionDetailMultiANSActivity;
import com.tencent.txentertainment.question.questionanswerdetail.QuestionAnswerDetailActivity;
import android.widget.EditText;
import android.view.View;
import com.tencent.txentertainment.testing.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** §7 rules and error paths of asking, answering and the question page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class QARulesTest {
    /**
     * Plain Activity used only as the Context that the pages' start helpers start their intents
     * from; it is rebuilt before every test.
     */
    private Activity host;

    @Before
    public void signInAsTourist() {
        // Order matters: the backend is prepared before the tourist sign-in, and settle runs
        // before any page starts, so that GlobalInfo.mUserId, which praises and
        // nobodyPraisesTheirOwnAnswer compare against, belongs to this tourist.
        AppTestSupport.backend();
        LoginManager.getInstance().authAsTourist();
        AppTestSupport.settle();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The text of the app's latest CustomToast. */
    private static String toast() {
        // The app's toasts carry their own layout, so the text is read from its textView1 rather
        // than through ShadowToast's plain text; if no toast was shown, getLatestToast is null and
        // this throws.
        return ((android.widget.TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.textView1)).getText().toString();
    }

    private Activity open() {
        // Launches PublishAnswerActivity with the intent the application recorded as started last,
        // so it must follow an actionStartForPublish or actionStartForEveAsk call.
        return AppTestSupport.launch(PublishAnswerActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aTouristIsAskedToLogInToFollowAnswerOrReply() {
        QuestionDetailMultiANSActivity.actionStart(host, "500001");
        Activity q = QAJobsTest.follow(QuestionDetailMultiANSActivity.class);
        // As a tourist, both follow and answer must raise a login request instead of acting, so
        // the counter reaches 2 and the question page starts nothing.
        AppTestSupport.tap(q.getWindow().getDecorView(), "关注问题");
        AppTestSupport.tap(q.getWindow().getDecorView(), "我要回答");
        assertEquals(2, QAJobsTest.loginRequests());
        assertNull(shadowOf(q).getNextStartedActivity());

        // The reply path raises the third request; settling before the replies check gives any
        // sent reply time to land, so a null there means nothing was posted.
        QuestionAnswerDetailActivity.actionStart(host, "600001");
        Activity a = QAJobsTest.follow(QuestionAnswerDetailActivity.class);
        ((EditText) a.findViewById(R.id.et_search_word)).setText("回复");
        AppTestSupport.tap(a.getWindow().getDecorView(), "发送");
        assertEquals(3, QAJobsTest.loginRequests());
        AppTestSupport.settle();
        assertNull(QAJobsTest.mine("replies", "回复"));
    }

    @Test
    public void praiseOnTheAnswerPageIsTakenBackByASecondTouch() {
        QuestionAnswerDetailActivity.actionStart(host, "600002");
        Activity a = QAJobsTest.follow(QuestionAnswerDetailActivity.class);
        // Two touches on the same like icon: the first adds one praise row for this user and
        // answer, the second removes it, so the count goes 1 then 0.
        View like = a.findViewById(R.id.icLike2);
        AppTestSupport.touch(like);
        AppTestSupport.settle();
        assertEquals(1, praises("600002"));
        AppTestSupport.touch(like);
        AppTestSupport.settle();
        assertEquals(0, praises("600002"));
    }

    /**
     * Counts ops rows whose user_id is the signed-in user, whose op_type is 2 and whose target_id
     * is the given answer id; a row missing any of these fields makes get return null and the call
     * throws.
     */
    private static int praises(String answerId) {
        int n = 0;
        for (com.google.gson.JsonElement e : AppTestSupport.backendTable("ops")) {
            com.google.gson.JsonObject op = e.getAsJsonObject();
            if (op.get("user_id").getAsLong() == com.tencent.txentertainment.GlobalInfo.mUserId
                    && op.get("op_type").getAsInt() == 2 && answerId.equals(op.get("target_id").getAsString())) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void nobodyPraisesTheirOwnAnswer() {
        // A random suffix keeps the answer text unique, so mine finds this test's own answer among
        // the other rows.
        String text = "自己的回答 " + UUID.randomUUID();
        PublishAnswerActivity.actionStartForPublish(host, "500003");
        QAJobsTest.publish(open(), text);
        QuestionAnswerDetailActivity.actionStart(host, QAJobsTest.mine("answers", text).get("id").getAsString());
        Activity a = QAJobsTest.follow(QuestionAnswerDetailActivity.class);
        // Touches llMark inside the answer header; the refusal toast must appear at once, and
        // after settling no ops row may belong to the current user at all.
        AppTestSupport.touch(a.findViewById(R.id.hv_answer_detail).findViewById(R.id.llMark));
        assertEquals("不能给自己点赞", toast());
        AppTestSupport.settle();
        for (com.google.gson.JsonElement op : AppTestSupport.backendTable("ops")) {
            assertFalse(op.toString(), op.getAsJsonObject().get("user_id").getAsLong() == com.tencent.txentertainment.GlobalInfo.mUserId);
        }
    }

    @Test
    public void aQuestionNeedsTenCharactersAnAnswerDoesNot() {
        // Four characters of a UUID plus one leading character make a five-character text, under
        // the ten the ask page requires; the same text must then pass as an answer.
        String tag = UUID.randomUUID().toString().substring(0, 4);
        PublishAnswerActivity.actionStartForEveAsk(host);
        Activity ask = open();
        QAJobsTest.publish(ask, "短" + tag);
        assertEquals("提问字数不能少于10个", toast());
        // A rejected question keeps the page open and the publish button enabled, and no question
        // row is written.
        assertFalse(ask.isFinishing());
        assertTrue(ask.findViewById(R.id.mTvPublish).isEnabled());
        assertNull(QAJobsTest.mine("questions", "短" + tag));

        PublishAnswerActivity.actionStartForPublish(host, "500001");
        Activity answer = open();
        QAJobsTest.publish(answer, "短" + tag);
        // settleUntil returns true only once the answer page finishes; the row check then confirms
        // that the answer was stored.
        assertTrue(AppTestSupport.settleUntil(answer::isFinishing));
        assertNotNull(QAJobsTest.mine("answers", "短" + tag));
    }

    @Test
    public void anEmptyAnswerIsNotSent() {
        PublishAnswerActivity.actionStartForPublish(host, "500001");
        Activity answer = open();
        // Empty text is refused with a toast, and the page stays open.
        QAJobsTest.publish(answer, "");
        assertEquals("回答内容不能为空", toast());
        assertFalse(answer.isFinishing());
    }

    @Test
    public void aQuestionTakesOnePickedImage() throws Exception {
        // The read permission is granted up front, so the image button starts a picker for a
        // result; that request is answered below with a file Uri.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        PublishAnswerActivity.actionStartForEveAsk(host);
        Activity ask = open();
        AppTestSupport.tap(ask.getWindow().getDecorView(), "图片");
        Intent pick = shadowOf(ask).getNextStartedActivityForResult().intent;
        // A real 40 by 40 PNG is written to the cache dir, so the returned Uri points at an
        // existing image file.
        java.io.File image = new java.io.File(ask.getCacheDir(), "pick.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(image)) {
            android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(ask).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(image)));
        AppTestSupport.settle();
        android.view.ViewGroup pics = ask.findViewById(R.id.mAflPic);
        // Exactly one thumbnail is added, inside the window; a second tap on the image button is
        // then refused with the one-image-limit toast.
        assertEquals(1, pics.getChildCount());
        assertTrue(AppTestSupport.withinWindow(pics.getChildAt(0)));
        AppTestSupport.tap(ask.getWindow().getDecorView(), "图片");
        assertEquals("最多支持添加1张图片", toast());
    }

    @Test
    public void publishPageWithoutAModeReportsAnError() {
        // The intent carries no mode extras: the page reports a system error straight away, and
        // touching publish afterwards leaves the button enabled.
        Activity page = AppTestSupport.launch(PublishAnswerActivity.class, new Intent(host, PublishAnswerActivity.class));
        assertEquals("系统异常，请稍候重新进入", toast());
        AppTestSupport.touch(page.findViewById(R.id.mTvPublish));
        assertTrue(page.findViewById(R.id.mTvPublish).isEnabled());
    }

    @Test
    public void anUnknownQuestionShowsTheEmptyArea() {
        // No backend row has this id, so the page must show rl_empty_area and hide mPtrList.
        QuestionDetailMultiANSActivity.actionStart(host, "no-such-question");
        Activity q = AppTestSupport.launch(QuestionDetailMultiANSActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(android.view.View.VISIBLE, q.findViewById(R.id.rl_empty_area).getVisibility());
        assertEquals(android.view.View.GONE, q.findViewById(R.id.mPtrList).getVisibility());
    }
}
