/*
 * Drives the watch-history screen, which is reached from the Home tab, in two tests. One test
 * saves a record with FilmWatchDao before opening the screen, then checks that the title is listed
 * and that tapping it starts the detail activity. The other test opens the screen with nothing
 * saved and expects the empty notice. Both tests reach the screen through records.
 */
package com.tencent.txentertainment.filmwatchrecord;

import android.app.Activity;
import android.view.View;

import com.tencent.txentertainment.MainActivity;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.contentdetail.ContentDetailActivity;
import com.tencent.txentertainment.home.HomeJobsTest;
import com.tencent.txentertainment.testing.AppTestSupport;
import com.tencent.txentertainment.watchhistory.FilmWatchDao;
import com.tencent.txentertainment.watchhistory.WatchHistoryItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Watch history: what the detail pages record is listed and opens its title; with nothing recorded the empty text shows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class FilmWatchRecordJobsTest {

    /** The history page as the Home tab's icon opens it. */
    private static Activity records(MainActivity main) {
        // The tap only starts an intent. follow asserts that the intent targets
        // FilmWatchRecordActivity and launches it, so the page exists only after that call.
        HomeJobsTest.tap(main.getWindow().getDecorView(), "观看记录");
        Activity page = HomeJobsTest.follow(main, FilmWatchRecordActivity.class);
        // Fails unless the screen's root view lies within the window, so a page that launched but
        // shows nothing on screen still fails here.
        assertTrue(AppTestSupport.withinWindow(page.findViewById(R.id.film_watch_root_view)));
        return page;
    }

    @Test
    public void recordedTitleIsListedAndOpensItsPage() {
        MainActivity main = HomeJobsTest.home();
        // The record is saved after home() has launched MainActivity, the same order as
        // lastWatchedTipOpensTheTitle, and it is settled before the screen opens so the screen can
        // read it.
        new FilmWatchDao().saveRecord(new WatchHistoryItem("100003", "", "长街往事", 1, 3, 0));
        AppTestSupport.settle();
        Activity page = records(main);
        View root = page.getWindow().getDecorView();
        List<String> texts = AppTestSupport.texts(root);
        assertTrue(texts.toString(), texts.contains("长街往事"));

        HomeJobsTest.tap(root, "长街往事");
        // Only the class named in the next started intent is checked; the detail page itself is
        // never launched.
        assertEquals(ContentDetailActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyHistoryShowsNotice() {
        // Nothing is saved first, so the notice text is expected where a list would be.
        List<String> texts = AppTestSupport.texts(records(HomeJobsTest.home()).getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("暂无观看记录哦~"));
    }
}
