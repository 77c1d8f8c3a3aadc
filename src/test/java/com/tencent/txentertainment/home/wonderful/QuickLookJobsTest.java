/*
 * Drives the quick-look flow through the UI under Robolectric: MainActivity is launched, the 精彩快看
 * entry is tapped, and the activity that tap asked to start is launched from the recorded intent.
 * The test then reads each ViewPager page's fragment view through the pager's adapter and checks
 * which titles show inside the window. When a title sits below the fold, it scrolls the first list
 * until that title shows. Last, it taps the second tab and checks that list.
 */
package com.tencent.txentertainment.home.wonderful;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.tencent.txentertainment.MainActivity;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.home.HomeJobsTest;
import com.tencent.txentertainment.testing.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 精彩快看 (§2): the club header's 精彩快看 opens the quick-look page: 速看优选 lists every short video of
 * its module, 日剧周边 the short-video list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class QuickLookJobsTest {

    @Test
    public void quickLookShowsAllShortVideosOfItsModule() {
        MainActivity main = AppTestSupport.launch(MainActivity.class, new Intent());
        HomeJobsTest.scrollAndTap(main.getWindow().getDecorView(), "精彩快看");
        // The intent MainActivity recorded on the tap is the one launched, so whatever extras it
        // carried reach the quick-look page.
        Activity quick = AppTestSupport.launch(WonderfulActivity.class, shadowOf(main).getNextStartedActivity());
        View root = quick.getWindow().getDecorView();
        ViewPager pager = quick.findViewById(R.id.mVpwonderful);
        // The page-0 fragment comes from the pager's own adapter, and its view holds the first
        // list.
        View list = ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView();
        assertTrue(AppTestSupport.withinWindow(AppTestSupport.find(list, "长街往事 精彩片段")));
        String shown = AppTestSupport.texts(list).toString();
        assertTrue(shown, shown.contains("长街往事 精彩片段") && shown.contains("星河远航 预告"));
        // the third video shows further down the list
        final View quickList = list;
        // The wait ends once the third title shows or scrollOn returns false, taken here as the
        // list having no more to scroll; the next assertion tells these two cases apart.
        assertTrue(AppTestSupport.settleUntil(() -> shows(quickList, "森林小队 片头曲") || !HomeJobsTest.scrollOn(quickList)));
        assertTrue(shows(list, "森林小队 片头曲"));

        // the other tab: the 日剧周边 short-video list
        AppTestSupport.tap(root, "日剧周边");
        AppTestSupport.settle();
        // Index 1 is the 日剧周边 tab, so the tap must have moved the pager before the page-1 view is
        // read.
        assertEquals(1, pager.getCurrentItem());
        list = ((Fragment) pager.getAdapter().instantiateItem(pager, 1)).getView();
        shown = AppTestSupport.texts(list).toString();
        assertTrue(shown, shown.contains("星河远航 幕后"));
    }

    /** Whether the text shows whole inside the window. */
    private static boolean shows(View root, String text) {
        // find gives null when no view under root has the text; the null check keeps withinWindow
        // from getting null.
        View view = AppTestSupport.find(root, text);
        return view != null && AppTestSupport.withinWindow(view);
    }
}
