package com.tencent.txentertainment.qanotification;

import android.app.Activity;
import android.app.Application;

import com.tencent.txentertainment.loginpage.LoginManager;
import com.tencent.txentertainment.testing.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My Q&A notifications (§6, 6116). Only a signed-in user reaches MyQAActivity, and only a signed-in
 * user can answer (tourists get the login prompt), so the tourist the tests sign in as has no answers
 * and no replies to them: its notifications tab shows the empty list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class MyQAFeedsJobsTest {

    @Test
    public void notificationsTabOfATouristIsEmpty() {
        AppTestSupport.backend();
        LoginManager.getInstance().authAsTourist();
        AppTestSupport.settle();
        Application app = RuntimeEnvironment.getApplication();
        MyQAActivity.actionStart(app, MyQAActivity.VIEW_MY_FEEDS);
        Activity qa = AppTestSupport.launch(MyQAActivity.class, shadowOf(app).getNextStartedActivity());
        android.support.v4.app.Fragment feeds = null;
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) qa).getSupportFragmentManager().getFragments()) {
            if (f instanceof MyQAFeedsFragment) {
                feeds = f;
            }
        }
        String shown = AppTestSupport.texts(feeds.getView()).toString();
        assertTrue(shown, shown.contains("暂无数据"));
    }
}
