package com.tencent.txentertainment.common.itemlist;

import android.app.Activity;

import com.tencent.txentertainment.apputils.PageRouter;
import com.tencent.txentertainment.bean.ModuleInfoBean;
import com.tencent.txentertainment.bean.PageRouterMode;
import com.tencent.txentertainment.loginpage.LoginManager;
import com.tencent.txentertainment.testing.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Module content list (§2): ItemListActivity as PageRouter's filmlist/sheetlist opens it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ItemListJobsTest {

    @Before
    public void signInAsTourist() {
        AppTestSupport.backend();
        LoginManager.getInstance().authAsTourist();
        AppTestSupport.settle();
    }

    private static String route(String path, String id) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PageRouterMode mode = new PageRouterMode();
        mode.setPath(path);
        mode.setId(id);
        PageRouter.route(from, mode);
        return shown(from);
    }

    private static String shown(Activity from) {
        Activity list = AppTestSupport.launch(ItemListActivity.class, shadowOf(from).getNextStartedActivity());
        return AppTestSupport.texts(list.getWindow().getDecorView()).toString();
    }

    @Test
    public void filmListShowsTheModulesTitles() {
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
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ItemListActivity.actionStart(from, null, "", new ModuleInfoBean(1L, 17), 7);
        String shown = shown(from);
        assertTrue(shown, shown.contains("冬季档追新更") && shown.contains("长街往事") && shown.contains("周末厨房"));
    }
}
