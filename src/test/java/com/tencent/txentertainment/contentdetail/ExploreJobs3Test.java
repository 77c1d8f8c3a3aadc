package com.tencent.txentertainment.contentdetail;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.txentertainment.GlobalInfo;
import com.tencent.txentertainment.MainActivity;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.testing.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExploreJobs3Test {
    ContentDetailActivity a;
    void step(String name, Runnable r) {
        try {
            r.run();
            AppTestSupport.settle();
            Intent n = shadowOf(a).getNextStartedActivity();
            System.out.println("STEP " + name + " next=" + n + (n != null ? " extras=" + n.getExtras() : "") + " toast=" + ShadowToast.getTextOfLatestToast()
                + " bc=" + shadowOf(a.getApplication()).getBroadcastIntents());
        } catch (Throwable t) {
            System.out.println("STEP " + name + " FAILED " + t);
            t.printStackTrace(System.out);
        }
    }
    @Test
    public void explore() {
        AppTestSupport.backend();
        com.tencent.txentertainment.loginpage.LoginManager.getInstance().authAsTourist();
        AppTestSupport.settle();
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        com.tencent.txentertainment.apputils.ReportHelper.openDetail(app, 2, "100003", "x");
        Intent next = shadowOf(app).getNextStartedActivity();
        a = AppTestSupport.launch(ContentDetailActivity.class, next);
        System.out.println("TEXTS " + AppTestSupport.texts(a.getWindow().getDecorView()));
        System.out.println("ME " + GlobalInfo.mUserId);
        ShadowLog.stream = System.out;
        step("chase", () -> a.findViewById(R.id.mRlZhui).performClick());
        System.out.println("OPS " + AppTestSupport.backendTable("ops"));
        step("comment", () -> a.findViewById(R.id.v_comment).findViewById(R.id.tv_right_text).performClick());
        step("house", () -> a.findViewById(R.id.mLlCheckAll).performClick());
        step("question", () -> a.findViewById(R.id.mLlContainer).performClick());
        step("role", () -> ((RecyclerView) a.findViewById(R.id.rc_movie_stars)).getChildAt(0).findViewById(R.id.iv_head).performClick());
        step("share", () -> a.share(null));
        step("playnow", () -> a.playNow(null));
        step("checkall", () -> a.findViewById(R.id.mFlPlayonline).findViewById(R.id.tv_epi).performClick());
        step("epi", () -> ((RecyclerView) a.findViewById(R.id.rc)).getChildAt(1).findViewById(R.id.tv_epi).performClick());
        System.out.println("HIST " + AppTestSupport.backendTable("history"));
        step("like", () -> { View v = a.findViewById(R.id.v_comment); System.out.println(AppTestSupport.texts(v)); });
    }
}
