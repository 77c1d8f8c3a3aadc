package com.tencent.txentertainment.question;

import android.app.Activity;
import android.content.Intent;

import com.tencent.txentertainment.R;
import com.tencent.txentertainment.loginpage.LoginManager;
import com.tencent.txentertainment.publish.answer.PublishAnswerActivity;
import com.tencent.txentertainment.question.newquestiondetail.QuestionDetailMultiANSActivity;
import com.tencent.txentertainment.testing.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
public class QARulesTest {
    private Activity host;

    @Before
    public void signInAsTourist() {
        AppTestSupport.backend();
        LoginManager.getInstance().authAsTourist();
        AppTestSupport.settle();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The text of the app's latest CustomToast. */
    private static String toast() {
        return ((android.widget.TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.textView1)).getText().toString();
    }

    private Activity open() {
        return AppTestSupport.launch(PublishAnswerActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aQuestionNeedsTenCharactersAnAnswerDoesNot() {
        String tag = UUID.randomUUID().toString().substring(0, 4);
        PublishAnswerActivity.actionStartForEveAsk(host);
        Activity ask = open();
        QAJobsTest.publish(ask, "短" + tag);
        assertEquals("提问字数不能少于10个", toast());
        assertFalse(ask.isFinishing());
        assertTrue(ask.findViewById(R.id.mTvPublish).isEnabled());
        assertNull(QAJobsTest.mine("questions", "短" + tag));

        PublishAnswerActivity.actionStartForPublish(host, "500001");
        Activity answer = open();
        QAJobsTest.publish(answer, "短" + tag);
        assertTrue(AppTestSupport.settleUntil(answer::isFinishing));
        assertNotNull(QAJobsTest.mine("answers", "短" + tag));
    }

    @Test
    public void anEmptyAnswerIsNotSent() {
        PublishAnswerActivity.actionStartForPublish(host, "500001");
        Activity answer = open();
        QAJobsTest.publish(answer, "");
        assertEquals("回答内容不能为空", toast());
        assertFalse(answer.isFinishing());
    }

    @Test
    public void aQuestionTakesOnePickedImage() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        PublishAnswerActivity.actionStartForEveAsk(host);
        Activity ask = open();
        ask.findViewById(R.id.mIftPic).performClick();
        Intent pick = shadowOf(ask).getNextStartedActivityForResult().intent;
        java.io.File image = new java.io.File(ask.getCacheDir(), "pick.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(image)) {
            android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(ask).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(image)));
        AppTestSupport.settle();
        android.view.ViewGroup pics = ask.findViewById(R.id.mAflPic);
        assertEquals(1, pics.getChildCount());
        ask.findViewById(R.id.mIftPic).performClick();
        assertEquals("最多支持添加1张图片", toast());
    }

    @Test
    public void publishPageWithoutAModeReportsAnError() {
        Activity page = AppTestSupport.launch(PublishAnswerActivity.class, new Intent(host, PublishAnswerActivity.class));
        assertEquals("系统异常，请稍候重新进入", toast());
        page.findViewById(R.id.mTvPublish).performClick();
        assertTrue(page.findViewById(R.id.mTvPublish).isEnabled());
    }

    @Test
    public void anUnknownQuestionShowsTheEmptyArea() {
        QuestionDetailMultiANSActivity.actionStart(host, "no-such-question");
        Activity q = AppTestSupport.launch(QuestionDetailMultiANSActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(android.view.View.VISIBLE, q.findViewById(R.id.rl_empty_area).getVisibility());
        assertEquals(android.view.View.GONE, q.findViewById(R.id.mPtrList).getVisibility());
    }
}
