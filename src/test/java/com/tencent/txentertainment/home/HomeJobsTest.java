/*
 * Tests the Home tab of MainActivity and also holds the helpers other test classes call. home
 * launches the app and waits for the club header. open switches the pager to a named tab. scrollOn
 * and scrollAndTap page through a vertical list. follow checks and launches the activity that a
 * tap started. Most tests follow the same order: home, then open or tap, then follow, then an
 * assertion on the texts shown or on the class named in the next started intent. Both view-tree
 * searches are depth-first in child order and return the first shown match or null.
 */
package com.tencent.txentertainment.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.tencent.txentertainment.MainActivity;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.contentdetail.ContentDetailActivity;
import com.tencent.txentertainment.filmwatchrecord.FilmWatchRecordActivity;
import com.tencent.txentertainment.home.assist.BiKanAssistActivity;
import com.tencent.txentertainment.home.wonderful.WonderfulActivity;
import com.tencent.txentertainment.testing.AppTestSupport;
import com.tencent.txentertainment.uicomponent.yszlist.YszListHelperActivity;
import com.tencent.txentertainment.watchhistory.FilmWatchDao;
import com.tencent.txentertainment.watchhistory.WatchHistoryItem;
import com.tencent.txentertainment.widgetview.UsDrammaNewSeasonItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Home tab: its club, Japanese and US pages from the backend, and where the club header and footers lead. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class HomeJobsTest {

    /** The Home tab once its club header shows. */
    public static MainActivity home() {
        MainActivity main = AppTestSupport.launch(MainActivity.class, new Intent());
        // Waits for the header text before returning, so callers can tap header entries such as
        // the history icon straight away.
        AppTestSupport.settleUntil(() -> AppTestSupport.find(main.getWindow().getDecorView(), "精彩快看") != null);
        return main;
    }

    /** Taps the page's tab, then scrolls its list as a user would, gathering the texts it shows on the way. */
    private static List<String> page(MainActivity main, String tab, String... expected) {
        View view = open(main, tab);
        // A LinkedHashSet keeps each text once in first-seen order, because half-height scroll
        // steps show many texts twice.
        java.util.Set<String> seen = new java.util.LinkedHashSet<>();
        AppTestSupport.settleUntil(() -> {
            seen.addAll(AppTestSupport.texts(view));
            // Stops when every expected text has been seen or the list can scroll no further.
            // Since seen gathers texts from every step, texts that have scrolled off the top still
            // count.
            return seen.containsAll(Arrays.asList(expected)) || !scrollOn(view);
        });
        return new ArrayList<>(seen);
    }

    /** Taps the page's tab; the page's view. */
    public static View open(MainActivity main, String tab) {
        tap(main.getWindow().getDecorView(), tab);
        ViewPager pager = main.findViewById(R.id.vp_home);
        AppTestSupport.settle();
        // the pager slides to the page as the screen is drawn: draw one frame, as the display would
        View window = main.getWindow().getDecorView();
        // The bitmap takes the decor view's own width and height, so the whole window is drawn
        // once.
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        // Fails if the pager is not inside the window after the tap, before any page view is
        // returned.
        assertTrue(AppTestSupport.withinWindow(pager));
        // Returns the view of the fragment the adapter gives for the current item. The cast holds
        // only while vp_home uses a FragmentPagerAdapter.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    /** Touches the text where it shows, as a user taps it. */
    public static void tap(View root, String text) {
        AppTestSupport.tap(root, text);
    }

    /** Scrolls the first vertical list under root down by half its height; false at its end. */
    public static boolean scrollOn(View root) {
        RecyclerView list = verticalList(root);
        // canScrollVertically(1) asks about scrolling down. A missing list counts as the end, so
        // the callers' loops stop instead of spinning.
        if (list == null || !list.canScrollVertically(1)) {
            return false;
        }
        // Each step moves by half the list's height. For a 1000-pixel list that is 500 pixels, so
        // rows at the bottom reappear near the top on the next step and no row is passed over
        // unseen.
        list.scrollBy(0, list.getHeight() / 2);
        // Idling the main looper lets the rows that scrolled in be bound before the caller reads
        // texts.
        shadowOf(Looper.getMainLooper()).idle();
        return true;
    }

    /** Scrolls the page's list until the text shows, then touches it. */
    public static void scrollAndTap(View root, String text) {
        // Keeps scrolling while the text is absent and the list can still move. If the end comes
        // first, the tap below still runs.
        AppTestSupport.settleUntil(() -> AppTestSupport.find(root, text) != null || !scrollOn(root));
        tap(root, text);
    }

    /**
     * Only a shown RecyclerView whose layout manager scrolls vertically counts, so horizontal rows
     * and lists on hidden pages are passed over.
     */
    private static RecyclerView verticalList(View view) {
        if (view instanceof RecyclerView && view.isShown() && ((RecyclerView) view).getLayoutManager() != null
                && ((RecyclerView) view).getLayoutManager().canScrollVertically()) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView hit = verticalList(((ViewGroup) view).getChildAt(i));
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees the next intent that
     * from started. The intent must name expected, and it is then used to launch that class.
     */
    public static Activity follow(Activity from, Class<? extends Activity> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return AppTestSupport.launch(expected, next);
    }

    @Test
    public void clubPagesShowTheirModules() {
        MainActivity main = home();
        // page stops scrolling once all of these texts are seen, so the array also limits how far
        // the club page is scrolled.
        String[] clubModules = {"一周看看", "专家推荐", "周末必看科幻片", "小黑板", "值得一看"};
        List<String> club = page(main, "必看推荐", clubModules);
        assertTrue(club.toString(), club.containsAll(Arrays.asList(clubModules)));
        String[] usModules = {"新剧速递", "城市之光", "美剧短片", "片单精选"};
        // The US page is opened from the same MainActivity right after the club page, so a second
        // tab switch is covered too.
        List<String> us = page(main, "美剧社", usModules);
        assertTrue(us.toString(), us.containsAll(Arrays.asList(usModules)));
    }

    @Test
    public void japanesePageShowsChannelModules() {
        String[] jpModules = {"城市之光 更新至2集", "新番推荐", "日剧片单", "高分国产剧", "追剧日程"};
        List<String> jp = page(home(), "日剧社", jpModules);
        assertTrue(jp.toString(), jp.containsAll(Arrays.asList(jpModules)));
    }

    @Test
    public void japaneseNoticeShowsAgainOnTheNextStart() {
        // The single expected text lets scrolling stop as soon as the notice appears.
        List<String> first = page(home(), "日剧社", "城市之光 更新至2集");
        assertTrue(first.toString(), first.contains("城市之光 更新至2集"));
        // the page is built anew, from the cached module list and then the server's
        List<String> again = page(home(), "日剧社", "城市之光 更新至2集");
        assertTrue(again.toString(), again.contains("城市之光 更新至2集"));
    }

    @Test
    public void newSeasonItemOpensItsTitle() {
        MainActivity main = home();
        View root = open(main, "美剧社");
        // The new-season row appears only after the tab's content loads, so the wait comes before
        // the touch. The touch lands on that row's title view.
        AppTestSupport.settleUntil(() -> firstNewSeason(root) != null);
        AppTestSupport.touch(firstNewSeason(root));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ContentDetailActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void newSeasonFullListOpensATitle() {
        MainActivity main = home();
        // The first footer text met while scrolling the US page is the one tapped.
        scrollAndTap(open(main, "美剧社"), "查看全部");
        Activity list = follow(main, YszListHelperActivity.class);
        assertTrue(AppTestSupport.withinWindow(list.findViewById(R.id.layout_ptr_list)));
        tap(list.getWindow().getDecorView(), "长街往事");
        assertEquals(ContentDetailActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Returns the mTvTitle view of the first shown UsDrammaNewSeasonItemView, or null while none
     * is bound yet, which ends the wait above.
     */
    private static View firstNewSeason(View view) {
        if (view instanceof UsDrammaNewSeasonItemView && view.isShown()) {
            return view.findViewById(R.id.mTvTitle);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = firstNewSeason(((ViewGroup) view).getChildAt(i));
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    @Test
    public void quickLookShowsShortVideos() {
        MainActivity main = home();
        tap(main.getWindow().getDecorView(), "精彩快看");
        Activity quick = follow(main, WonderfulActivity.class);
        // Waits on the item's text, then the assertion also requires a second text on the same
        // screen.
        AppTestSupport.settleUntil(() -> AppTestSupport.texts(quick.getWindow().getDecorView()).contains("星河远航 预告"));
        List<String> texts = AppTestSupport.texts(quick.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("速看优选") && texts.contains("星河远航 预告"));
    }

    @Test
    public void assistantTakesTypedMessages() {
        MainActivity main = home();
        tap(main.getWindow().getDecorView(), "选片助手");
        Activity assist = follow(main, BiKanAssistActivity.class);
        assertTrue(AppTestSupport.withinWindow(assist.findViewById(R.id.layout_publish)));
        EditText input = assist.findViewById(R.id.mEtContent);
        assertTrue(AppTestSupport.withinWindow(input));
        // The touch must give the field focus. The text is then committed through the field's
        // input connection, the path a keyboard uses, and the send action goes through
        // onEditorAction.
        AppTestSupport.touch(input);
        assertTrue(input.hasFocus());
        input.onCreateInputConnection(new EditorInfo()).commitText("想看悬疑片", 1);
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        AppTestSupport.settle();
        // After sending, the field is expected to be empty and no toast to have been shown.
        assertEquals("", input.getText().toString());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moduleFooterOpensFullList() {
        MainActivity main = home();
        // Here the search starts from the whole decor view, so the first shown vertical list under
        // it is the one scrolled.
        scrollAndTap(main.getWindow().getDecorView(), "查看全部");
        Activity list = follow(main, YszListHelperActivity.class);
        assertTrue(AppTestSupport.withinWindow(list.findViewById(R.id.layout_ptr_list)));
        List<String> texts = AppTestSupport.texts(list.getWindow().getDecorView());
        // Both module titles must appear on the full-list screen.
        assertTrue(texts.toString(), texts.contains("周末必看科幻片") && texts.contains("高分国产剧"));
    }

    @Test
    public void fullListShowsOnceAfterRotation() {
        MainActivity main = home();
        scrollAndTap(main.getWindow().getDecorView(), "查看全部");
        // The activity is built with its own controller instead of launch, so a configuration
        // change can be driven on it.
        ActivityController<YszListHelperActivity> list = Robolectric.buildActivity(YszListHelperActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        AppTestSupport.settle();
        // +land adds the landscape qualifier to the current ones, and configurationChange passes
        // the new configuration to the activity.
        RuntimeEnvironment.setQualifiers("+land");
        list.configurationChange();
        AppTestSupport.settle();
        ViewGroup container = list.get().findViewById(R.id.layout_ptr_list);
        // Exactly one child under layout_ptr_list after rotation means the content was not added a
        // second time.
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void lastWatchedTipOpensTheTitle() {
        home(); // signs in; the record belongs to that user
        new FilmWatchDao().saveRecord(new WatchHistoryItem("100003", "", "长街往事", 1, 3, 0));
        AppTestSupport.settle();
        // built without settling: the tip hides itself after six seconds
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        View root = main.getWindow().getDecorView();
        // The tip's text puts the saved title inside 《》 and adds the episode number 3 from the
        // record saved above.
        AppTestSupport.settleUntil(() -> AppTestSupport.find(root, "精彩快看") != null && AppTestSupport.find(root, "上次观看《长街往事》第3集") != null);
        tap(root, "上次观看《长街往事》第3集");
        // As in the other tests, only the class of the next started intent is checked.
        assertEquals(ContentDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void historyIconOpensWatchRecords() {
        MainActivity main = home();
        tap(main.getWindow().getDecorView(), "观看记录");
        // follow does the checking: the started intent must name FilmWatchRecordActivity, and that
        // activity is launched with it.
        assertNotNull(follow(main, FilmWatchRecordActivity.class));
    }

    @Test
    public void japaneseTabKeepsTheFirstJapaneseModule() {
        MainActivity main = home();
        // Waits until v_weak_mask is gone from the view tree before the pager's titles are read.
        AppTestSupport.settleUntil(() -> main.findViewById(R.id.v_weak_mask) == null);
        // of the two sub_type 8 modules, 日剧社 is the page and 新番推荐 only one of its inner tabs
        ViewPager pager = main.findViewById(R.id.vp_home);
        // Index 1 is the pager's second page. Its title must be the Japanese page and not the
        // inner tab that shares its sub_type.
        assertEquals("日剧社", pager.getAdapter().getPageTitle(1).toString());
    }
}
