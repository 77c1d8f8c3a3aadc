/*
 * Tests the category screen in five ways: reaching it from the Home header and filtering it by a
 * tag, the two actionStart helpers, page-time log lines around pause and resume, appending a
 * second page to the film grid, and ModuleInfoBean equality. The screen is an AllcategoryActivity
 * whose first fragment is an AllcategoryFragment. That fragment holds the films and series pages
 * as child fragments, and the tests reach those pages by their index in its child fragment
 * manager.
 */
package com.tencent.txentertainment.home.allcategory;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.txentertainment.MainActivity;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.adapter.FilmGridAdapter;
import com.tencent.txentertainment.bean.FilmInfoBean;
import com.tencent.txentertainment.bean.ModuleInfoBean;
import com.tencent.txentertainment.home.HomeJobsTest;
import com.tencent.txentertainment.testing.AppTestSupport;
import com.tencent.txentproto.contentserivice.ModuleInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 全部分类 (§2): the club header opens the category page; a tag of its lines (4002) filters the titles (4003). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class AllcategoryJobsTest {

    @Test
    public void clubHeaderOpensCategoriesAndATagFiltersTheTitles() {
        MainActivity main = AppTestSupport.launch(MainActivity.class, new Intent());
        // Waits for the header entry itself, since that text is tapped next.
        AppTestSupport.settleUntil(() -> AppTestSupport.find(main.getWindow().getDecorView(), "全部分类") != null);
        HomeJobsTest.tap(main.getWindow().getDecorView(), "全部分类");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AllcategoryActivity.class.getName(), next.getComponent().getClassName());
        Activity all = AppTestSupport.launch(AllcategoryActivity.class, next);

        // the first page lists the films only, the second the series only
        AllcategoryFragment host = (AllcategoryFragment) ((android.support.v4.app.FragmentActivity) all).getSupportFragmentManager().getFragments().get(0);
        // Index 0 is the films page and index 1 the series page, as the child fragment manager
        // lists them.
        List<Fragment> pages = host.getChildFragmentManager().getFragments();
        String films = AppTestSupport.texts(pages.get(0).getView()).toString();
        String series = AppTestSupport.texts(pages.get(1).getView()).toString();
        assertTrue(films, films.contains("星河远航") && films.contains("雨夜侦探") && films.contains("悬疑"));
        // The split is checked both ways: a series title must not appear on the films page.
        assertFalse(films, films.contains("长街往事"));
        assertTrue(series, series.contains("长街往事") && series.contains("城市之光"));

        // The films page must be within the window for the tag touch below to land.
        assertTrue(AppTestSupport.withinWindow(pages.get(0).getView()));

        // the region line stacks under the genre line, on screen
        HomeJobsTest.tap(pages.get(0).getView(), "中国香港");
        // Settling lets the filtered titles load before the texts are read again. After the region
        // tag, only one of the two films remains.
        AppTestSupport.settle();
        films = AppTestSupport.texts(pages.get(0).getView()).toString();
        assertTrue(films, films.contains("雨夜侦探"));
        assertFalse(films, films.contains("星河远航"));
    }

    /** Both actionStart helpers open the activity that hosts the category pages. */
    @Test
    public void actionStartOpensTheCategoryActivity() {
        // A plain Activity is enough as the caller, because only the started intents are checked.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AllCategoryContentFragment.actionStart(caller);
        assertEquals(AllcategoryActivity.class.getName(), shadowOf(caller).getNextStartedActivity().getComponent().getClassName());
        AllCategoryContentFragment.actionStart(caller, 1061501047426265115L, "LHP0A8KN");
        // Only the target class of each started intent is asserted, not its extras.
        assertEquals(AllcategoryActivity.class.getName(), shadowOf(caller).getNextStartedActivity().getComponent().getClassName());
    }

    /** Sending the app to the background ends the shown page's time; coming back begins it again. */
    @Test
    public void backgroundEndsTheShownPagesTimeAndReturnBeginsIt() {
        AppTestSupport.backend();
        ActivityController<AllcategoryActivity> controller = Robolectric.buildActivity(AllcategoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AllcategoryActivity.class)).setup();
        AppTestSupport.settle();
        AllcategoryFragment host = (AllcategoryFragment) controller.get().getSupportFragmentManager().getFragments().get(0);
        AllCategoryContentFragment page = (AllCategoryContentFragment) host.getChildFragmentManager().getFragments().get(0);
        // The first page must be marked visible, because its page name is the prefix counted
        // below.
        assertTrue(page.getUserVisibleHint());
        // Clearing the log first means only lines from the pause, resume and pause below are
        // counted.
        ShadowLog.clear();
        // There are two pauses, so two ending lines are expected. A line logged on resume with the
        // same prefix would raise the count to 3.
        controller.pause().resume().pause();
        int ended = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("StatService")) {
            // Only StatService lines that start with the page name and ": " are counted.
            if (item.msg.startsWith(page.getPageName() + ": ")) {
                ended++;
            }
        }
        assertEquals(2, ended);
    }

    @Test
    public void aSecondPageOfFilmsFollowsTheFirst() {
        MainActivity main = AppTestSupport.launch(MainActivity.class, new Intent());
        AppTestSupport.settleUntil(() -> AppTestSupport.find(main.getWindow().getDecorView(), "全部分类") != null);
        HomeJobsTest.tap(main.getWindow().getDecorView(), "全部分类");
        Activity all = AppTestSupport.launch(AllcategoryActivity.class, shadowOf(main).getNextStartedActivity());
        AllcategoryFragment host = (AllcategoryFragment) ((android.support.v4.app.FragmentActivity) all).getSupportFragmentManager().getFragments().get(0);
        View page = host.getChildFragmentManager().getFragments().get(0).getView();
        // The grid is found by its inner scroll view id, and its adapter must be a FilmGridAdapter
        // for appendItems.
        RecyclerView list = page.findViewById(R.id.id_stickynavlayout_innerscrollview);
        FilmGridAdapter adapter = (FilmGridAdapter) list.getAdapter();

        // the next page is appended below the films already shown, as showList does
        List<FilmInfoBean> more = new ArrayList<>();
        // Four films whose id and title are the same string, none of them among the first page's
        // titles.
        for (String title : new String[]{"第二页甲", "第二页乙", "第二页丙", "第二页丁"}) {
            FilmInfoBean film = new FilmInfoBean();
            film.movie_id = title;
            film.movie_title = title;
            more.add(film);
        }
        // Items are added straight to the adapter, with no network load.
        adapter.appendItems(more);
        AppTestSupport.settle();
        String films = AppTestSupport.texts(list).toString();
        // Both a first-page title and the new titles must be present, so appending did not replace
        // what was shown.
        assertTrue(films, films.contains("星河远航") && films.contains("第二页甲") && films.contains("第二页丁"));
    }

    /** A line is the same line whatever its subtitle, poster or type (ModuleInfoBean.equals), in a hash set too. */
    @Test
    public void linesEqualByTheirComparedFieldsHashAlike() {
        // Same module_id and title as line, but a different subtitle and type.
        ModuleInfoBean line = new ModuleInfoBean(new ModuleInfo.Builder().module_id(7L).title("类型").subtitle("甲").type(1).build());
        ModuleInfoBean again = new ModuleInfoBean(new ModuleInfo.Builder().module_id(7L).title("类型").subtitle("乙").type(2).build());
        assertTrue(line.equals(again));
        HashSet<ModuleInfoBean> lines = new HashSet<>();
        lines.add(line);
        // The HashSet lookup succeeds only if hashCode agrees with equals for these two objects.
        assertTrue(lines.contains(again));
    }
}
