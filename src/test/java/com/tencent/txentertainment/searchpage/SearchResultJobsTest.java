/*
 * Robolectric tests of search results: a result is touched after a search, or after an intent that
 * presets searchWord and searchType, and the started intent is checked. Where that intent opens
 * SearchMoreActivity, the test launches it and reads its texts. MutipleSearchItemListActivity is
 * started with picker extras, and picking a row must finish it with a result code and extras.
 * tapAndFollow looks for the text only inside search_vp, drags it into view with real touch
 * events, touches it and requires that an activity was started.
 */
package com.tencent.txentertainment.searchpage;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.txentertainment.R;
import com.tencent.txentertainment.contentdetail.ContentDetailActivity;
import com.tencent.txentertainment.loginpage.LoginManager;
import com.tencent.txentertainment.testing.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search results (§4): result rows, section footers, the "more" page and the title picker, by touch. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class SearchResultJobsTest {

    @Before
    public void signInAsTourist() {
        AppTestSupport.backend();
        LoginManager.getInstance().authAsTourist();
        AppTestSupport.settle();
    }

    private static String texts(Activity a) {
        return AppTestSupport.texts(a.getWindow().getDecorView()).toString();
    }

    /**
     * Drags the list up with a finger, as a user does (the result list does not scroll itself to a
     * touched row), until the view's centre shows in the window.
     */
    private static void dragIntoView(View target) {
        // Up to eight drags, stopping as soon as the view's vertical centre (its top in the window
        // plus half its height) is above 90% of the root height; with a root 640 high the limit is
        // 576, so a 100-high row at top 600 has its centre at 650 and needs a drag.
        View root = target.getRootView();
        int[] at = new int[2];
        for (int i = 0; i < 8; i++) {
            target.getLocationInWindow(at);
            if (at[1] + target.getHeight() / 2 < root.getHeight() * 0.9f) {
                return;
            }
            // Each drag runs up the middle column from 80% to 40% of the root height (512 to 256
            // for a root 640 high): a down, ten moves of one tenth of the distance 50 ms apart, a
            // final move held at the end point at 1000 ms, then an up at 1050 ms.
            float x = root.getWidth() / 2f, from = root.getHeight() * 0.8f, to = root.getHeight() * 0.4f;
            long t = SystemClock.uptimeMillis();
            root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
            for (int step = 1; step <= 10; step++) {
                root.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 50, MotionEvent.ACTION_MOVE, x, from + (to - from) * step / 10, 0));
            }
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, x, to, 0));
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + 1050, MotionEvent.ACTION_UP, x, to, 0));
            // The main looper is idled after each gesture so that the work it posted runs before
            // the position is measured again.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Taps the text among the results (the search field may hold the same word) and returns what it started. */
    private static Intent tapAndFollow(Activity a, String text) {
        View view = AppTestSupport.find(a.findViewById(R.id.search_vp), text);
        // Checked through assertTrue so that the failure message lists every text on the page.
        assertTrue("no result shows " + text + " in " + texts(a), view != null);
        dragIntoView(view);
        AppTestSupport.touch(view);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertTrue("nothing started by " + text, next != null);
        return next;
    }

    @Test
    public void typedSearchShowsTheMatchingTitlesAndATitleOpensItsPage() {
        SearchActivity a = AppTestSupport.launch(SearchActivity.class, new Intent());
        SearchJobsTest.search(a, "星河");
        String shown = texts(a);
        assertTrue(shown, shown.contains("星河远航的结局怎么理解？") && shown.contains("Star Voyage"));
        // The server-error text must be absent, so a failed request fails the test even when the
        // other texts match.
        assertFalse(shown, shown.contains("服务器开小差了"));
        assertTrue(AppTestSupport.withinWindow(a.findViewById(R.id.search_vp)));

        Intent next = tapAndFollow(a, "Star Voyage");
        assertEquals(ContentDetailActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aPersonRowOpensTheirTitles() {
        // The extras hand the page its word, searchType 99 and fromOutSide, so results show
        // without typing; the person row must appear with one of their titles.
        Intent intent = new Intent().putExtra("searchWord", "林夏").putExtra("searchType", 99).putExtra("fromOutSide", true);
        SearchActivity a = AppTestSupport.launch(SearchActivity.class, intent);
        assertTrue(texts(a), texts(a).contains("影人") && texts(a).contains("雨夜侦探"));

        Intent more = tapAndFollow(a, "林夏");
        assertEquals(SearchMoreActivity.class.getName(), more.getComponent().getClassName());
        String shown = texts(AppTestSupport.launch(SearchMoreActivity.class, more));
        assertTrue(shown, shown.contains("星河远航") && shown.contains("声音之旅"));
    }

    @Test
    public void aTagRowOpensTheTitlesOfTheTag() {
        SearchActivity a = AppTestSupport.launch(SearchActivity.class, new Intent());
        SearchJobsTest.search(a, "番剧");
        Intent more = tapAndFollow(a, "番剧");
        assertEquals(SearchMoreActivity.class.getName(), more.getComponent().getClassName());
        String shown = texts(AppTestSupport.launch(SearchMoreActivity.class, more));
        assertTrue(shown, shown.contains("森林小队") && shown.contains("机甲少年"));
        // The tag page must hold only that tag's titles: 星河远航 must be absent, and so must the
        // picker's 插入 text.
        assertFalse(shown, shown.contains("星河远航") || shown.contains("插入"));
    }

    @Test
    public void aSectionFooterOpensTheWholeSection() {
        SearchActivity a = AppTestSupport.launch(SearchActivity.class, new Intent());
        SearchJobsTest.search(a, "a");
        // A single-letter search gives the film section a footer counting 4 titles; tapping it
        // opens SearchMoreActivity titled with the section name and listing the whole section.
        Intent more = tapAndFollow(a, "共4部影视剧");
        assertEquals("影视剧", more.getStringExtra("title"));
        Activity page = AppTestSupport.launch(SearchMoreActivity.class, more);
        String shown = texts(page);
        assertTrue(shown, shown.contains("星河远航") && shown.contains("森林小队"));
        assertTrue(AppTestSupport.withinWindow(page.findViewById(R.id.layout_ptr_list)));
    }

    @Test
    public void pickingATitleForAnAnswerReturnsItsNameAndId() {
        // as PublishAnswerActivity's film button starts it: empty text, search type 2, page 1005
        Intent intent = new Intent().putExtra("searchCxt", "").putExtra("searchType", 2).putExtra("reqType", 1005);
        MutipleSearchItemListActivity a = AppTestSupport.launch(MutipleSearchItemListActivity.class, intent);
        SearchJobsTest.search(a, "机甲");
        // Tapping 插入 on the row must finish the picker with RESULT_YSZ_OK, the title's name and
        // its id 100008.
        AppTestSupport.tap(a.getWindow().getDecorView(), "插入");
        assertTrue(a.isFinishing());
        assertEquals(MutipleSearchItemListActivity.RESULT_YSZ_OK, shadowOf(a).getResultCode());
        Intent result = shadowOf(a).getResultIntent();
        assertEquals("机甲少年", result.getStringExtra(MutipleSearchItemListActivity.RETURN_INTENT_NAME_FILM));
        assertEquals("100008", result.getStringExtra(MutipleSearchItemListActivity.RETURN_INTENT_ID_FILM));
    }

    @Test
    public void pickingATagForAQuestionReturnsIt() {
        // as PublishAnswerActivity's topic button starts it: empty text, search type 6, page 1001
        Intent intent = new Intent().putExtra("searchCxt", "").putExtra("searchType", 6).putExtra("reqType", 1001);
        MutipleSearchItemListActivity a = AppTestSupport.launch(MutipleSearchItemListActivity.class, intent);
        SearchJobsTest.search(a, "番剧");
        // The tap is limited to layout_ptr_list, so only a 添加 inside the result list is touched;
        // the picker must finish with RESULT_TOPIC_OK and the tag's name.
        AppTestSupport.tap(a.findViewById(R.id.layout_ptr_list), "添加");
        assertTrue(a.isFinishing());
        assertEquals(MutipleSearchItemListActivity.RESULT_TOPIC_OK, shadowOf(a).getResultCode());
        assertEquals("番剧", shadowOf(a).getResultIntent().getStringExtra(MutipleSearchItemListActivity.RETURN_INTENT_NAME_TOPIC));
    }
}
