/*
 * Opens ItemListActivity in three ways: a module's "更多" on the home page, PageRouter paths, and a
 * direct actionStart, then checks which titles it shows. route signs in as a tourist, routes a
 * PageRouterMode from a bare Activity, and returns the list's texts. list launches whatever intent
 * the given activity started and asserts that the list view lies inside the window. texts turns
 * the on-screen strings into one String, so checks use contains.
 */
package com.tencent.txentertainment.common.itemlist;

import android.app.Activity;
import android.view.View;

import com.tencent.txentertainment.MainActivity;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.PageRouter;
import com.tencent.txentertainment.bean.ModuleInfoBean;
import com.tencent.txentertainment.bean.PageRouterMode;
import com.tencent.txentertainment.contentdetail.ContentDetailActivity;
import com.tencent.txentertainment.home.HomeJobsTest;
import com.tencent.txentertainment.loginpage.LoginManager;
import com.tencent.txentertainment.testing.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Module content list (§2): ItemListActivity as a module's "更多", PageRouter's filmlist/sheetlist and a push open it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ItemListJobsTest {

    private static void signInAsTourist() {
        AppTestSupport.backend();
        LoginManager.getInstance().authAsTourist();
        AppTestSupport.settle();
    }

    private static String route(String path, String id) {
        signInAsTourist();
        // The bare Activity is only a starting point, and its shadow records the intent that
        // PageRouter starts.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PageRouterMode mode = new PageRouterMode();
        mode.setPath(path);
        mode.setId(id);
        PageRouter.route(from, mode);
        return texts(list(from));
    }

    private static Activity list(Activity from) {
        Activity list = AppTestSupport.launch(ItemListActivity.class, shadowOf(from).getNextStartedActivity());
        assertTrue(AppTestSupport.withinWindow(list.findViewById(R.id.layout_ptr_list)));
        return list;
    }

    private static String texts(Activity list) {
        // The list's toString is matched with contains, so a title passes if it appears anywhere
        // in the joined texts.
        return AppTestSupport.texts(list.getWindow().getDecorView()).toString();
    }

    @Test
    public void moduleMoreListsItsTitlesAndATitleOpensItsPage() {
        MainActivity main = HomeJobsTest.home();
        View page = HomeJobsTest.open(main, "日剧社");
        // "更多" only appears once the module has loaded, so the test waits for it before tapping.
        AppTestSupport.settleUntil(() -> AppTestSupport.find(page, "更多") != null);
        HomeJobsTest.tap(page, "更多");
        // The list was started from main, so main's shadow holds its intent.
        Activity list = list(main);
        String shown = texts(list);
        assertTrue(shown, shown.contains("星河远航") && shown.contains("雨夜侦探"));

        HomeJobsTest.tap(list.getWindow().getDecorView(), "雨夜侦探");
        // Tapping a title in the list must open that title's detail page.
        assertEquals(ContentDetailActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void filmListShowsTheModulesTitles() {
        // Each path is given a module id: 3000001 for filmlist here, and 3000006 for sheetlist
        // below.
        String shown = route("filmlist", "3000001");
        assertTrue(shown, shown.contains("星河远航") && shown.contains("雨夜侦探"));
    }

    @Test
    public void sheetListShowsTheModulesSheets() {
        String shown = route("sheetlist", "3000006");
        assertTrue(shown, shown.contains("周末必看科幻片"));
    }

    @Test
    public void scheduleListShowsTheUpdates() {
        // as a push of level 10 opens it: content type 17 loads the schedule
        signInAsTourist();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The list is started directly from a bare activity, with the module bean carrying content
        // type 17.
        ItemListActivity.actionStart(from, null, "", new ModuleInfoBean(1L, 17), 7);
        String shown = texts(list(from));
        assertTrue(shown, shown.contains("冬季档追新更") && shown.contains("长街往事") && shown.contains("周末厨房"));
    }
}
