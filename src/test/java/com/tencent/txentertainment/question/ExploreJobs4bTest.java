package com.tencent.txentertainment.question;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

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
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExploreJobs4bTest {
    Activity host;

    @Before
    public void setUp() {
        ShadowLog.stream = System.out;
        AppTestSupport.backend();
        LoginManager.getInstance().authAsTourist();
        AppTestSupport.settle();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private <T extends Activity> T follow(Class<T> cls) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        System.out.println("NEXT " + next);
        return AppTestSupport.launch(cls, next);
    }

    @Test
    public void multiAns() {
        QuestionDetailMultiANSActivity.actionStart(host, "500001");
        Activity a = follow(QuestionDetailMultiANSActivity.class);
        System.out.println("TEXTS " + AppTestSupport.texts(a.getWindow().getDecorView()));
    }

    @Test
    public void answerDetail() {
        QuestionAnswerDetailActivity.actionStart(host, "600001");
        Activity a = follow(QuestionAnswerDetailActivity.class);
        System.out.println("TEXTS " + AppTestSupport.texts(a.getWindow().getDecorView()));
    }

    @Test
    public void myQa() {
        MyQAActivity.actionStart(host);
        Activity a = follow(MyQAActivity.class);
        System.out.println("TEXTS " + AppTestSupport.texts(a.getWindow().getDecorView()));
    }

    @Test
    public void questionList() {
        Activity a = AppTestSupport.launch(QuestionListActivity.class, new Intent(host, QuestionListActivity.class));
        System.out.println("TEXTS " + AppTestSupport.texts(a.getWindow().getDecorView()));
    }

    @Test
    public void ask() {
        PublishAnswerActivity.actionStartForEveAsk(host);
        Activity a = follow(PublishAnswerActivity.class);
        System.out.println("TEXTS " + AppTestSupport.texts(a.getWindow().getDecorView()));
        ((EditText) a.findViewById(R.id.mEtContent)).setText("探索问题：这部剧到底好不好看呢");
        a.findViewById(R.id.mTvPublish).performClick();
        AppTestSupport.settle();
        System.out.println("OUT finishing=" + a.isFinishing());
    }
}
