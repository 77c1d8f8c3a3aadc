/*
 * Runs a three-session Q&A flow against the test backend: a WeChat user posts a question, a
 * tourist answers it by its id, and the same WeChat code signs back in so the asker sees the
 * answer. The question carries a random UUID so its notice can be found by text alone, and its id
 * comes from the backend row the asker wrote. The notices tab is reached by tapping 通知 and
 * stepping the pager's scroller by hand. findContaining then locates the notice, and touching it
 * must start the answer detail.
 */
package com.tencent.txentertainment.qanotification;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.tencent.txentertainment.loginpage.LoginManager;
import com.tencent.txentertainment.publish.answer.PublishAnswerActivity;
import com.tencent.txentertainment.question.QAJobsTest;
import com.tencent.txentertainment.question.questionanswerdetail.QuestionAnswerDetailActivity;
import com.tencent.txentertainment.testing.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My Q&A notifications (§6, 6116): a WeChat user asks, a tourist answers, and the asker finds the
 * answer under 通知 and opens it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class MyQAFeedsJobsTest {

    @Test
    public void anAnswerToMyQuestionShowsUnderNoticesAndOpens() {
        AppTestSupport.backend();
        Application app = RuntimeEnvironment.getApplication();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // A random code signs in a new WeChat user each run; reusing the code below signs that
        // same user back in.
        String code = "feeds-" + UUID.randomUUID();
        String question = "谁能讲讲这部剧的结局 " + UUID.randomUUID();
        QAJobsTest.signInWithWeChat(code);
        PublishAnswerActivity.actionStartForEveAsk(host);
        QAJobsTest.publish(QAJobsTest.follow(PublishAnswerActivity.class), question);
        // Read while the asker is still signed in, since mine matches rows by the current user's
        // id.
        String questionId = QAJobsTest.mine("questions", question).get("id").getAsString();

        // Switching to a tourist makes the answer come from a user other than the asker.
        LoginManager.getInstance().authAsTourist();
        AppTestSupport.settle();
        PublishAnswerActivity.actionStartForPublish(host, questionId);
        QAJobsTest.publish(QAJobsTest.follow(PublishAnswerActivity.class), "游客的回答");

        QAJobsTest.signInWithWeChat(code);
        MyQAActivity.actionStart(app);
        Activity qa = QAJobsTest.follow(MyQAActivity.class);
        AppTestSupport.tap(qa.getWindow().getDecorView(), "通知");
        AppTestSupport.settle();
        // the frames in which the pager slides the notices in: each drawn frame moves its scroller on
        android.support.v4.view.ViewPager pager = qa.findViewById(com.tencent.txentertainment.R.id.nvp_my_qa_feeds);
        // Stops once the scroll equals one page width, so the second page (通知) is in place, or
        // after 100 steps of 16 ms, 1.6 s in all.
        for (int i = 0; i < 100 && pager.getScrollX() != pager.getWidth(); i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            // computeScroll moves the scroll on by the time that has passed, as no drawn frames
            // call it here.
            pager.computeScroll();
        }
        View notice = findContaining(qa.getWindow().getDecorView(), question);
        assertNotNull(AppTestSupport.texts(qa.getWindow().getDecorView()).toString(), notice);
        assertTrue(AppTestSupport.withinWindow(notice));
        AppTestSupport.touch(notice);
        assertEquals(QuestionAnswerDetailActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** The first shown text view whose text holds the given words. */
    private static View findContaining(View root, String words) {
        // A match is by containment, so a notice whose text holds the question among other words
        // still counts; only shown text views count.
        if (root instanceof android.widget.TextView && root.isShown()
                && ((android.widget.TextView) root).getText().toString().contains(words)) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            // Children are searched depth first in order, and the first hit found is returned.
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View hit = findContaining(((android.view.ViewGroup) root).getChildAt(i), words);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }
}
