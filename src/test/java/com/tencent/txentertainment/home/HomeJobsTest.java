package com.tencent.txentertainment.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.tencent.txentertainment.MainActivity;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.filmwatchrecord.FilmWatchRecordActivity;
import com.tencent.txentertainment.home.assist.BiKanAssistActivity;
import com.tencent.txentertainment.home.wonderful.WonderfulActivity;
import com.tencent.txentertainment.testing.AppTestSupport;
import com.tencent.txentertainment.uicomponent.yszlist.YszListHelperActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Home tab: its club, Japanese and US pages from the backend, and where the club header and footers lead. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class HomeJobsTest {

    private static MainActivity home() {
        return AppTestSupport.launch(MainActivity.class, new Intent());
    }

    /** The texts of one Home page once it shows the expected ones (a busy machine draws late), or after ~10 s. */
    private static List<String> page(MainActivity main, int index, String... expected) {
        ViewPager pager = main.findViewById(R.id.vp_home);
        pager.setCurrentItem(index);
        AppTestSupport.settle();
        View view = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
        AppTestSupport.settleUntil(() -> AppTestSupport.texts(view).containsAll(java.util.Arrays.asList(expected)));
        return AppTestSupport.texts(view);
    }

    /** Touches the text where it shows, as a user taps it. */
    public static void tap(View root, String text) {
        AppTestSupport.tap(root, text);
    }

    static Activity follow(Activity from, Class<? extends Activity> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return AppTestSupport.launch(expected, next);
    }

    @Test
    public void clubPagesShowTheirModules() {
        MainActivity main = home();
        String[] clubModules = {"一周看看", "专家推荐", "周末必看科幻片", "小黑板", "值得一看"};
        List<String> club = page(main, 0, clubModules);
        assertTrue(club.toString(), club.containsAll(java.util.Arrays.asList(clubModules)));
        String[] usModules = {"新剧速递", "城市之光", "美剧短片", "片单精选"};
        List<String> us = page(main, 2, usModules);
        assertTrue(us.toString(), us.containsAll(java.util.Arrays.asList(usModules)));
    }

    @Test
    public void japanesePageShowsChannelModules() {
        String[] jpModules = {"城市之光 更新至2集", "新番推荐", "日剧片单", "高分国产剧", "追剧日程"};
        List<String> jp = page(home(), 1, jpModules);
        assertTrue(jp.toString(), jp.containsAll(java.util.Arrays.asList(jpModules)));
    }

    @Test
    public void quickLookShowsShortVideos() {
        MainActivity main = home();
        tap(main.getWindow().getDecorView(), "精彩快看");
        Activity quick = follow(main, WonderfulActivity.class);
        AppTestSupport.settleUntil(() -> AppTestSupport.texts(quick.getWindow().getDecorView()).contains("星河远航 预告"));
        List<String> texts = AppTestSupport.texts(quick.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("速看优选") && texts.contains("星河远航 预告"));
    }

    @Test
    public void assistantOpensHelperPage() {
        MainActivity main = home();
        tap(main.getWindow().getDecorView(), "选片助手");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(BiKanAssistActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(AppTestSupport.launch(BiKanAssistActivity.class, next));
    }

    @Test
    public void moduleFooterOpensFullList() {
        MainActivity main = home();
        page(main, 0);
        tap(main.getWindow().getDecorView(), "查看全部");
        Activity list = follow(main, YszListHelperActivity.class);
        List<String> texts = AppTestSupport.texts(list.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("周末必看科幻片") && texts.contains("高分国产剧"));
    }

    @Test
    public void historyIconOpensWatchRecords() {
        MainActivity main = home();
        tap(main.getWindow().getDecorView(), "观看记录");
        assertNotNull(follow(main, FilmWatchRecordActivity.class));
    }
}
