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
        MainActivity a = AppTestSupport.launch(MainActivity.class, new Intent().putExtra("PAGE_TAG", "mine"));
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

    @Test
    public void others() {
        ShadowLog.stream = System.out;
        MainActivity m = AppTestSupport.launch(MainActivity.class, new Intent().putExtra("PAGE_TAG", "mine"));
        android.content.Context c = m;
        Activity o = AppTestSupport.launch(OtherPcActivity.class, new Intent(c, OtherPcActivity.class).putExtra("id", "10002"));
        dump("other", o);
        java.util.ArrayList<View> mores = new java.util.ArrayList<>();
        o.getWindow().getDecorView().findViewsWithText(mores, "原创片单", View.FIND_VIEWS_WITH_TEXT);
        View more = ((View) mores.get(0).getParent()).findViewById(R.id.rl_more_warpper);
        more.performClick();
        Intent mi = shadowOf(o).getNextStartedActivity();
        System.out.println("MORE " + mi + " " + mi.getExtras());
        Activity p = AppTestSupport.launch(com.tencent.txentertainment.personalcenter.listpage.PcMoreListActivity.class, mi);
        dump("more", p);
        Activity ab = AppTestSupport.launch(com.tencent.txentertainment.minepage.AboutActivity.class, new Intent());
        dump("about", ab);
        ab.findViewById(R.id.tv_ser_deal).performClick();
        System.out.println("ABOUTNEXT " + shadowOf(ab).getNextStartedActivity());
        com.tencent.txentertainment.bean.ShareUserBean b = new com.tencent.txentertainment.bean.ShareUserBean();
        b.setUserId(10001); b.setNickName("x");
        com.tencent.txentertainment.shareuserpage.ShareUserActivity.actionStart(m, b);
        Intent si = shadowOf(m).getNextStartedActivity();
        Activity su = AppTestSupport.launch(com.tencent.txentertainment.shareuserpage.ShareUserActivity.class, si);
        dump("shareuser", su);
        com.tencent.txentertainment.bean.ModuleInfoBean mb = new com.tencent.txentertainment.bean.ModuleInfoBean(3000009L);
        com.tencent.txentertainment.shortvideo.ShortVideoListActivity.actionStart(m, mb, "近期热门");
        Intent li = shadowOf(m).getNextStartedActivity();
        Activity sl = AppTestSupport.launch(com.tencent.txentertainment.shortvideo.ShortVideoListActivity.class, li);
        dump("svlist", sl);
    }
}
