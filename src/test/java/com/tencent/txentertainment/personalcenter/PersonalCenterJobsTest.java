package com.tencent.txentertainment.personalcenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.tencent.txentertainment.MainActivity;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.personalcenter.listpage.PcMoreListActivity;
import com.tencent.txentertainment.testing.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** §9 personal center: the Mine tab, another user's page and a profile module's "more" list. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterJobsTest {

    static MainActivity openMine() {
        // PcFragment.actionStart(ctx, -1) → MainActivity.actionStart(ctx, "mine")
        return AppTestSupport.launch(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("PAGE_TAG", "mine"));
    }

    @Test
    public void mineTabShowsTouristHeaderAndOwnTabs() {
        MainActivity main = openMine();
        List<String> texts = AppTestSupport.texts(main.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("点击登录"));     // tourist on own page
        assertTrue(texts.toString(), texts.contains("我的"));
        assertTrue(texts.toString(), texts.contains("消息"));
        assertTrue(texts.toString(), texts.contains("我在追的"));     // 7019 sections of PcCommonListFragment

        // tapping the header asks for a sign-in (login broadcast), it never signs in by itself
        main.findViewById(R.id.id_stickynavlayout_topview).performClick();
        boolean asked = false;
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            asked |= "com.tencent.txentertainment.login".equals(sent.getAction());
        }
        assertTrue(asked);
    }

    @Test
    public void otherUserPageAndModuleMoreList() {
        openMine();   // tourist session
        OtherPcActivity.actionStart(RuntimeEnvironment.getApplication(), 10002L);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        OtherPcActivity page = AppTestSupport.launch(OtherPcActivity.class, intent);
        List<String> texts = AppTestSupport.texts(page.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("剧集达人"));      // 5006 header
        assertTrue(texts.toString(), texts.contains("个人主页"));
        assertTrue(texts.toString(), texts.contains("原创"));          // item_type 2 / 3 tabs
        assertTrue(texts.toString(), texts.contains("关注"));
        assertTrue(texts.toString(), texts.contains("高分国产剧"));    // 7019: the user's own sheet
        assertFalse(texts.toString(), texts.contains("点击登录"));
        assertEquals(View.GONE, page.findViewById(R.id.ic_setting).getVisibility());

        // "more" of the 原创片单 section opens PcMoreListActivity (7020)
        ArrayList<View> found = new ArrayList<>();
        page.getWindow().getDecorView().findViewsWithText(found, "原创片单", View.FIND_VIEWS_WITH_TEXT);
        ((View) found.get(0).getParent()).findViewById(R.id.rl_more_warpper).performClick();
        Intent more = shadowOf(page).getNextStartedActivity();
        assertEquals(PcMoreListActivity.class.getName(), more.getComponent().getClassName());
        Activity list = AppTestSupport.launch(PcMoreListActivity.class, more);
        texts = AppTestSupport.texts(list.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("原创片单"));
        assertTrue(texts.toString(), texts.contains("高分国产剧"));
    }

    @Test
    public void unreadFeedsOpenTheMessageTab() {
        com.tencent.utils.PreferenceUtils.putInt(RuntimeEnvironment.getApplication(), "SP_PC_FEED__CNT", 3);
        MainActivity main = openMine();
        android.support.v4.view.ViewPager pager = main.findViewById(R.id.id_stickynavlayout_body);
        assertEquals(1, pager.getCurrentItem());     // the item_type 1 (消息) tab
        assertEquals(0, com.tencent.utils.PreferenceUtils.getInt(main, "SP_PC_FEED__CNT"));
    }

    @Test
    public void pushJumpSelectsTheAskedTab() {
        // a push of the "mine" kind: PcFragment.actionStart(ctx, item_type)
        PcFragment.actionStart(RuntimeEnvironment.getApplication(), 1);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MainActivity main = AppTestSupport.launch(MainActivity.class, intent);
        android.support.v4.view.ViewPager pager = main.findViewById(R.id.id_stickynavlayout_body);
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void badUserIdFallsBackToTheCurrentUser() {
        openMine();
        OtherPcActivity page = AppTestSupport.launch(OtherPcActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OtherPcActivity.class).putExtra("id", "abc"));
        List<String> texts = AppTestSupport.texts(page.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains(com.tencent.txentertainment.GlobalInfo.mUserName));
        assertTrue(texts.toString(), texts.contains("原创"));
    }
}
