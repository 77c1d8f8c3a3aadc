/*
 * Exercises asking, answering, replying, following, editing and deleting in Q&A, with signIn
 * setting up the backend and a fresh WeChat user before each test. Pages open the way the app
 * opens them: an actionStart call records the start, and follow launches the recorded intent after
 * checking its class. Text goes in through publish. Results are checked both on screen and in the
 * backend tables, where mine finds the current user's row by its text. signInWithWeChat, follow,
 * publish and mine are public, and the other test classes here call them too.
 */
package com.tencent.txentertainment.question;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.login.AuthType;
import com.tencent.txentertainment.GlobalInfo;
import com.tencent.txentertainment.MainActivity;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.publish.PublishActivity;
import com.tencent.txentertainment.publish.answer.PublishAnswerActivity;
import com.tencent.txentertainment.qanotification.MyQAActivity;
import com.tencent.txentertainment.question.newquestiondetail.QuestionDetailMultiANSActivity;
import com.tencent.txentertainment.question.questionanswerdetail.QuestionAnswerDetailActivity;
import com.tencent.txentertainment.testing.AppTestSupport;
import com.tencent.txentertainment.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * §6 my questions / my Q&A and §7 Q&A detail and publishing, as a user signed in through WeChat:
 * WeChat hands the app's entry activity the code of the user's consent, and the app signs in with
 * the server (1001). Controls are pressed by a touch where they show.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class QAJobsTest {
    /**
     * A bare activity that serves only as the context for actionStart calls.
     */
    private Activity host;

    @Before
    public void signIn() {
        AppTestSupport.backend();
        // The random code gives each test its own user, so rows from one test never match mine in
        // another.
        signInWithWeChat("qa-" + UUID.randomUUID());
        assertEquals(AuthType.WX, GlobalInfo.getAuthType());
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** WeChat hands the app's entry activity the code of the user's consent; the app signs in with it (1001). */
    public static void signInWithWeChat(String code) {
        // The extras act as WeChat's auth reply: type auth, error code 0 and the consent code;
        // setup runs the entry activity through its start so that it reads them.
        Robolectric.buildActivity(WXEntryActivity.class, new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)
                .putExtra("wx_resp_type", "auth").putExtra("wx_err_code", 0).putExtra("wx_code", code)).setup();
        // Lets the sign-in finish before callers read GlobalInfo.
        AppTestSupport.settle();
    }

    /** Launches the activity the app was last asked to start. */
    public static <T extends Activity> T follow(Class<T> cls) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Fails if the last start was for another class, and throws a NullPointerException if
        // nothing was started.
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return AppTestSupport.launch(cls, next);
    }

    /** Types into the page's editor and touches 发布. */
    public static void publish(Activity page, String text) {
        EditText editor = page.findViewById(R.id.mEtContent);
        // The editor must lie within the window first, since a user could only touch it there.
        assertTrue(AppTestSupport.withinWindow(editor));
        // Touched first, as a user would, then filled in.
        AppTestSupport.touch(editor);
        editor.setText(text);
        AppTestSupport.tap(page.getWindow().getDecorView(), "发布");
        AppTestSupport.settle();
    }

    /**
     * Returns the first row of the table whose user_id is the current user and whose text ends
     * with the given text, or null; because the match is on the ending, a question stored with a
     * #星河远航# prefix still matches the typed words.
     */
    public static JsonObject mine(String table, String text) {
        for (JsonElement e : AppTestSupport.backendTable(table)) {
            JsonObject row = e.getAsJsonObject();
            // user_id is compared with GlobalInfo.mUserId as it stands at call time, so the result
            // depends on who is signed in then.
            if (row.get("user_id").getAsLong() == GlobalInfo.mUserId && row.get("text").getAsString().endsWith(text)) {
                return row;
            }
        }
        return null;
    }

    static String texts(Activity a) {
        return AppTestSupport.texts(a.getWindow().getDecorView()).toString();
    }

    static void confirmDialog() {
        // Taps 确定 on the newest dialog, so call this right after the touch that opened the confirm
        // dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        AppTestSupport.tap(dialog.getWindow().getDecorView(), "确定");
        AppTestSupport.settle();
    }

    @Test
    public void askOnTheEverythingTabThenMyQaShowsItAndDeleteRemovesIt() {
        String text = "提问测试 " + UUID.randomUUID();
        String answer = "先答一题 " + UUID.randomUUID();
        // My Q&A opens on the answers tab and shows its tabs only once the user has an answer
        PublishAnswerActivity.actionStartForPublish(host, "500003");
        publish(follow(PublishAnswerActivity.class), answer);
        MainActivity main = AppTestSupport.launch(MainActivity.class, new Intent(host, MainActivity.class));
        AppTestSupport.touch(main.findViewById(R.id.ll_tabbar_everything));
        AppTestSupport.settle();
        AppTestSupport.touch(main.findViewById(R.id.ask));
        Activity page = follow(PublishAnswerActivity.class);
        publish(page, text);
        // The page closing marks the post as done, so the backend is read only after it closes.
        assertTrue(AppTestSupport.settleUntil(page::isFinishing));
        assertNotNull(mine("questions", text));                        // 6101

        // Launched directly rather than through a touch, just to check the question list.
        Activity list = AppTestSupport.launch(QuestionListActivity.class, new Intent(host, QuestionListActivity.class));
        assertTrue(texts(list), texts(list).contains(text));            // 6004

        AppTestSupport.touch(main.findViewById(R.id.tvMyHouse));
        Activity myQa = follow(MyQAActivity.class);
        assertTrue(texts(myQa), texts(myQa).contains(answer));          // 6115, answers tab
        // Switches My Q&A to its questions tab.
        AppTestSupport.touch(myQa.findViewById(R.id.ll_my_question_wrapper));
        AppTestSupport.settle();
        View asked = AppTestSupport.find(myQa.getWindow().getDecorView(), text);  // 6115, questions tab
        assertNotNull(texts(myQa), asked);
        assertTrue(AppTestSupport.withinWindow(asked));
        AppTestSupport.touch(myQa.findViewById(R.id.ll_delete_wrapper));
        confirmDialog();
        // Null from mine shows the row left the backend; the next line checks it also left the
        // screen.
        assertNull(mine("questions", text));                            // 6103
        assertFalse(texts(myQa).contains(text));
    }

    @Test
    public void questionWithAnswersFollowThenAnswer() {
        QuestionDetailMultiANSActivity.actionStart(host, "500001");
        Activity q = follow(QuestionDetailMultiANSActivity.class);      // 6111
        View question = AppTestSupport.find(q.getWindow().getDecorView(), "星河远航的结局怎么理解？");
        assertNotNull(texts(q), question);
        assertTrue(AppTestSupport.withinWindow(question));
        assertTrue(AppTestSupport.withinWindow(AppTestSupport.find(q.getWindow().getDecorView(), "结尾的信号其实来自他们自己。")));
        AppTestSupport.tap(q.getWindow().getDecorView(), "关注问题");
        AppTestSupport.settle();
        // following scans the ops table for an op of type 1 by this user on question 500001.
        assertTrue(following("500001"));                                 // 2010 chase
        AppTestSupport.tap(q.getWindow().getDecorView(), "我要回答");
        String text = "我的回答 " + UUID.randomUUID();
        Activity page = follow(PublishAnswerActivity.class);
        publish(page, text);
        assertTrue(AppTestSupport.settleUntil(page::isFinishing));
        // The new answer's row names the question it answered.
        assertEquals("500001", mine("answers", text).get("question_id").getAsString());  // 6104
    }

    @Test
    public void answerWithRepliesSendAReply() {
        String text = "回复测试 " + UUID.randomUUID();
        QuestionAnswerDetailActivity.actionStart(host, "600001");
        Activity a = follow(QuestionAnswerDetailActivity.class);       // 6112 + 7011
        View answer = AppTestSupport.find(a.getWindow().getDecorView(), "结尾的信号其实来自他们自己。");
        assertNotNull(texts(a), answer);
        assertTrue(AppTestSupport.withinWindow(answer));
        assertTrue(AppTestSupport.withinWindow(AppTestSupport.find(a.getWindow().getDecorView(), "同意楼上。")));  // its replies
        assertEquals(View.GONE, a.findViewById(R.id.rlEditArea).getVisibility());  // not this user's answer
        EditText reply = a.findViewById(R.id.et_search_word);
        AppTestSupport.touch(reply);
        reply.setText(text);
        AppTestSupport.tap(a.getWindow().getDecorView(), "发送");
        AppTestSupport.settle();
        assertNotNull(mine("replies", text));                           // 7009
        assertTrue(texts(a), texts(a).contains(text));
    }

    @Test
    public void ownAnswerEditThenDelete() {
        String text = "回答测试 " + UUID.randomUUID();
        PublishAnswerActivity.actionStartForPublish(host, "500002");
        publish(follow(PublishAnswerActivity.class), text);
        // Read back to get the new answer's id for the detail page.
        JsonObject answer = mine("answers", text);                      // 6104
        assertNotNull(answer);

        QuestionAnswerDetailActivity.actionStart(host, answer.get("id").getAsString());
        Activity detail = follow(QuestionAnswerDetailActivity.class);   // 6112
        assertTrue(texts(detail), texts(detail).contains(text));
        AppTestSupport.tap(detail.getWindow().getDecorView(), "编辑");
        // 编辑 records the editor start on the detail activity, so the intent is read from that
        // activity's shadow.
        Activity edit = AppTestSupport.launch(PublishAnswerActivity.class, shadowOf(detail).getNextStartedActivity());
        assertEquals(text, ((EditText) edit.findViewById(R.id.mEtContent)).getText().toString());  // filled from 6112
        // The edited text ends with " 改", so mine finds it by that new ending.
        publish(edit, text + " 改");
        assertNotNull(mine("answers", text + " 改"));                   // 6105

        AppTestSupport.tap(detail.getWindow().getDecorView(), "删除");
        confirmDialog();
        assertNull(mine("answers", text + " 改"));                      // 6106
        // Deleting the answer also closes the detail page.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void askAboutATitle() {
        String text = "关于这部片的提问 " + UUID.randomUUID();
        PublishAnswerActivity.actionStartForTM(host, "100001", "星河远航");
        Activity page = follow(PublishAnswerActivity.class);
        publish(page, text);
        JsonObject q = mine("questions", text);
        assertNotNull(q);
        // The title's name becomes a #星河远航# prefix on the text, and its id is stored as the first
        // ysz_related entry.
        assertTrue(q.get("text").getAsString().startsWith("#星河远航#"));
        assertEquals("100001", q.getAsJsonArray("ysz_related").get(0).getAsString());
        // then the title's question list opens
        assertNotNull(shadowOf(page).getNextStartedActivity());
    }

    /** The question editor's type picker: the user picks 日剧, then leaves the screen before the picker closes. */
    @Test
    public void pickATypeThenLeaveTheEditor() {
        PublishActivity.actionStart(host, 0);
        ActivityController<PublishActivity> editor = Robolectric.buildActivity(PublishActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        AppTestSupport.settle();
        AppTestSupport.touch(editor.get().findViewById(R.id.mLlTypeSelect));
        Dialog picker = ShadowDialog.getLatestDialog();
        AppTestSupport.tap(picker.getWindow().getDecorView(), "日剧");
        // Pausing, saving state and stopping is leaving the screen while the picker is still open.
        editor.pause().saveInstanceState(new Bundle()).stop();
        // 600 ms of main-looper time lets any timed dismissal run before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertFalse(picker.isShowing());
    }

    private static boolean following(String questionId) {
        // An op counts when it is by the current user, has op_type 1 and targets the question; the
        // first match returns true.
        for (JsonElement e : AppTestSupport.backendTable("ops")) {
            JsonObject op = e.getAsJsonObject();
            if (op.get("user_id").getAsLong() == GlobalInfo.mUserId && op.get("op_type").getAsInt() == 1
                    && questionId.equals(op.get("target_id").getAsString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Counts each broadcast with the login action, so repeated login requests are counted
     * separately.
     */
    static int loginRequests() {
        int n = 0;
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("com.tencent.txentertainment.login".equals(i.getAction())) {
                n++;
            }
        }
        return n;
    }
}
