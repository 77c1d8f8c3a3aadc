package com.tencent.txentertainment.question;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.txentertainment.GlobalInfo;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.loginpage.LoginManager;
import com.tencent.txentertainment.publish.answer.PublishAnswerActivity;
import com.tencent.txentertainment.qanotification.MyQAActivity;
import com.tencent.txentertainment.question.newquestiondetail.QuestionDetailMultiANSActivity;
import com.tencent.txentertainment.question.questionanswerdetail.QuestionAnswerDetailActivity;
import com.tencent.txentertainment.testing.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * §6 my questions / my Q&A and §7 Q&A detail and publishing, as the tourist the app signs in
 * (LoginManager.authAsTourist, as MainActivity does). The app's own entries to the publish page
 * ask a tourist to log in; the page itself is opened here with the Intent its launchers build.
 */
@RunWith(RobolectricTestRunner.class)
public class QAJobsTest {
    private Activity host;

    @Before
    public void signInAsTourist() {
        AppTestSupport.backend();
        LoginManager.getInstance().authAsTourist();
        AppTestSupport.settle();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Launches the activity the host was last asked to start. */
    private <T extends Activity> T follow(Class<T> cls) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return AppTestSupport.launch(cls, next);
    }

    static void publish(Activity page, String text) {
        ((EditText) page.findViewById(R.id.mEtContent)).setText(text);
        page.findViewById(R.id.mTvPublish).performClick();
        AppTestSupport.settle();
    }

    static JsonObject mine(String table, String text) {
        for (JsonElement e : AppTestSupport.backendTable(table)) {
            JsonObject row = e.getAsJsonObject();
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
        Dialog dialog = ShadowDialog.getLatestDialog();
        clickText(dialog.getWindow().getDecorView(), "确定");
        AppTestSupport.settle();
    }

    static boolean clickText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.hasOnClickListeners()) {
            return v.performClick();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (clickText(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void askThenMyQuestionsAndMyQaShowItAndDeleteRemovesIt() {
        String text = "提问测试 " + UUID.randomUUID();
        String answer = "我的回答 " + UUID.randomUUID();
        PublishAnswerActivity.actionStartForPublish(host, "500003");
        publish(follow(PublishAnswerActivity.class), answer);
        PublishAnswerActivity.actionStartForEveAsk(host);
        Activity page = follow(PublishAnswerActivity.class);
        publish(page, text);
        assertTrue(AppTestSupport.settleUntil(page::isFinishing));
        assertNotNull(mine("questions", text));                        // 6101

        Activity list = AppTestSupport.launch(QuestionListActivity.class, new Intent(host, QuestionListActivity.class));
        assertTrue(texts(list), texts(list).contains(text));            // 6004

        MyQAActivity.actionStart(host);
        Activity myQa = follow(MyQAActivity.class);
        assertTrue(texts(myQa), texts(myQa).contains(answer));          // 6115, answers tab
        myQa.findViewById(R.id.ll_my_question_wrapper).performClick();
        AppTestSupport.settle();
        assertTrue(texts(myQa), texts(myQa).contains(text));            // questions tab
        myQa.findViewById(R.id.ll_delete_wrapper).performClick();
        confirmDialog();
        assertNull(mine("questions", text));                            // 6103
        assertFalse(texts(myQa).contains(text));
    }

    @Test
    public void answerThenEditThenDeleteOwnAnswer() {
        String text = "回答测试 " + UUID.randomUUID();
        PublishAnswerActivity.actionStartForPublish(host, "500002");
        publish(follow(PublishAnswerActivity.class), text);
        JsonObject answer = mine("answers", text);                      // 6104
        assertNotNull(answer);

        QuestionAnswerDetailActivity.actionStart(host, answer.get("id").getAsString());
        Activity detail = follow(QuestionAnswerDetailActivity.class);   // 6112
        assertTrue(texts(detail), texts(detail).contains(text));
        detail.findViewById(R.id.tvEdit).performClick();
        Activity edit = AppTestSupport.launch(PublishAnswerActivity.class, shadowOf(detail).getNextStartedActivity());
        EditText content = edit.findViewById(R.id.mEtContent);
        assertEquals(text, content.getText().toString());               // filled from 6112
        publish(edit, text + " 改");
        assertNotNull(mine("answers", text + " 改"));                   // 6105

        detail.findViewById(R.id.tvDelete).performClick();
        confirmDialog();
        assertNull(mine("answers", text + " 改"));                      // 6106
    }

    @Test
    public void askAboutATitle() {
        String text = "关于这部片的提问 " + UUID.randomUUID();
        PublishAnswerActivity.actionStartForTM(host, "100001", "星河远航");
        Activity page = follow(PublishAnswerActivity.class);
        publish(page, text);
        JsonObject q = mine("questions", text);
        assertNotNull(q);
        assertTrue(q.get("text").getAsString().startsWith("#星河远航#"));
        assertEquals("100001", q.getAsJsonArray("ysz_related").get(0).getAsString());
        // then the title's question list opens
        assertNotNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void questionWithAnswersFollowAsksTouristToLogIn() {
        QuestionDetailMultiANSActivity.actionStart(host, "500001");
        Activity q = follow(QuestionDetailMultiANSActivity.class);      // 6111
        assertTrue(texts(q), texts(q).contains("星河远航的结局怎么理解？"));
        assertTrue(texts(q).contains("2个回答"));
        q.findViewById(R.id.ll_chase_question).performClick();
        q.findViewById(R.id.ll_want_answer).performClick();
        assertEquals(2, loginRequests());
        q.findViewById(R.id.iftv_question_share).performClick();
        assertNotNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void answerWithRepliesSendAsksTouristToLogIn() {
        QuestionAnswerDetailActivity.actionStart(host, "600001");
        Activity a = follow(QuestionAnswerDetailActivity.class);       // 6112 + 7011
        assertTrue(texts(a), texts(a).contains("结尾的信号其实来自他们自己。"));
        assertEquals(View.GONE, a.findViewById(R.id.rlEditArea).getVisibility());  // not the tourist's answer
        ((EditText) a.findViewById(R.id.et_search_word)).setText("回复");
        a.findViewById(R.id.tv_submit_comment_button).performClick();
        assertEquals(1, loginRequests());
    }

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
