package com.tencent.txentertainment.personalcenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.tencent.txentertainment.MainActivity;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.testing.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Jobs5Scratch {
    static void dump(String tag, Activity a) {
        System.out.println("== " + tag + " " + a.getClass().getSimpleName() + " " + AppTestSupport.texts(a.getWindow().getDecorView()));
    }

    @Test
    public void mine() {
        ShadowLog.stream = System.out;
        MainActivity a = AppTestSupport.launch(MainActivity.class, new Intent());
        a.findViewById(R.id.ll_tabbar_mine).performClick();
        AppTestSupport.settle();
        dump("mine", a);
        a.findViewById(R.id.ic_setting).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        System.out.println("NEXT " + next);
        Activity s = AppTestSupport.launch(com.tencent.txentertainment.minepage.SettingActivity.class, next);
        dump("settings", s);
        for (int id : new int[]{R.id.rl_default_tab, R.id.rl_feedback, R.id.rl_video_share, R.id.rl_res_share, R.id.rl_my_share, R.id.rl_about}) {
            try {
                s.findViewById(id).performClick();
                AppTestSupport.settle();
                System.out.println("CLICK " + s.getResources().getResourceEntryName(id) + " -> " + shadowOf(s).getNextStartedActivity()
                        + " dialog " + org.robolectric.shadows.ShadowDialog.getLatestDialog());
            } catch (Throwable t) {
                System.out.println("CLICKFAIL " + s.getResources().getResourceEntryName(id));
                t.printStackTrace(System.out);
            }
        }
    }
}
