/*
 * Tests the personal center under Robolectric by launching MainActivity on its Mine tab,
 * OtherPcActivity for another user, and a message view inside a bare host activity. Each test then
 * checks what text shows and which activity a touch asks to start. Some tests first sign in
 * through QAJobsTest and use the backend AppTestSupport sets up; the others run as the tourist
 * MainActivity signs in. Three helpers do what a screen would do: drawFrames draws frames and
 * advances the main looper so a tapped tab's pager can move, findContaining walks the view tree
 * for shown text, and listAround climbs from a view to its RecyclerView so that list can be
 * scrolled.
 */
package com.tencent.txentertainment.personalcenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.txentertainment.MainActivity;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.bean.SheetInfoBean;
import com.tencent.txentertainment.bean.yszbean.SheetFeedsBean;
import com.tencent.txentertainment.discover.SheetListDetailActivity;
import com.tencent.txentertainment.personalcenter.listpage.PcMoreListActivity;
import com.tencent.txentertainment.question.QAJobsTest;
import com.tencent.txentertainment.question.questionanswerdetail.QuestionAnswerDetailActivity;
import com.tencent.txentertainment.testing.AppTestSupport;
import com.tencent.txentertainment.widgetview.MessageFeedsFilmView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** §9 personal center: the Mine tab, another user's page and a profile module's "more" list, by touches. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class PersonalCenterJobsTest {

    /**
     * Opens MainActivity on the Mine tab through the PAGE_TAG extra "mine"; being package-private,
     * it is open to other classes in this package.
     */
    static MainActivity openMine() {
        // PcFragment.actionStart(ctx, -1) → MainActivity.actionStart(ctx, "mine")
        return AppTestSupport.launch(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("PAGE_TAG", "mine"));
    }

    /**
     * Robolectric draws no frames, and a pager moves to a tapped tab's page while it draws: frames
     * are drawn here for half a second, as the screen would.
     */
    private static void drawFrames(View root) {
        // One bitmap the size of root is reused for every frame, so root must already be laid out:
        // createBitmap rejects a zero width or height.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // 30 frames of 16 ms each give 480 ms of main-looper time, about the half second the pager
        // needs to settle.
        for (int frame = 0; frame < 30; frame++) {
            root.draw(canvas);
            // Advancing the looper between draws lets timed work posted during a frame run before
            // the next one.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** The list that holds the view. */
    private static RecyclerView listAround(View view) {
        View up = view;
        // Climbs parents until one is a RecyclerView, so the view must sit inside one; past the
        // top of the tree the parent is not a View and the cast fails.
        while (!(up.getParent() instanceof RecyclerView)) {
            up = (View) up.getParent();
        }
        return (RecyclerView) up.getParent();
    }

    /** The first shown view under root whose text holds the words, or null. */
    private static View findContaining(View root, String words) {
        // Only a shown TextView matches, and a match is by containment, so a longer text holding
        // the words counts; views that are GONE or INVISIBLE, or sit under such a parent, are
        // skipped.
        if (root instanceof android.widget.TextView && root.isShown()
                && ((android.widget.TextView) root).getText().toString().contains(words)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            // Children are searched depth first in order, so the first hit in layout order is the
            // one returned.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View hit = findContaining(((ViewGroup) root).getChildAt(i), words);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    @Test
    public void mineTabShowsTouristHeaderAndOwnTabs() {
        MainActivity main = openMine();
        View root = main.getWindow().getDecorView();
        List<String> texts = AppTestSupport.texts(root);
        assertTrue(texts.toString(), texts.contains("点击登录"));     // tourist on own page
        assertTrue(texts.toString(), texts.contains("我的"));
        assertTrue(texts.toString(), texts.contains("消息"));
        assertTrue(texts.toString(), texts.contains("我在追的"));     // 7019 sections of PcCommonListFragment
        // The sticky layout's top view lying within the window shows the header is on screen.
        assertTrue(AppTestSupport.withinWindow(main.findViewById(R.id.id_stickynavlayout_topview)));

        // tapping the header asks for a sign-in (login broadcast), it never signs in by itself
        AppTestSupport.tap(root, "点击登录");
        // Every broadcast sent is scanned, and one with the login action is enough.
        boolean asked = false;
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            asked |= "com.tencent.txentertainment.login".equals(sent.getAction());
        }
        assertTrue(asked);
    }

    @Test
    public void messagesTabShowsRepliesAndOpensOne() {
        // Set up before the sign-in and the Mine tab load, so both run against it.
        AppTestSupport.backend();
        QAJobsTest.signInWithWeChat("wx-code-demo");     // 影迷小王, whose answer others replied to
        MainActivity main = openMine();
        View root = main.getWindow().getDecorView();
        AppTestSupport.tap(root, "消息");
        // Without drawn frames the pager would not move to the tapped tab; drawFrames supplies
        // them.
        drawFrames(root);
        ViewPager pager = main.findViewById(R.id.id_stickynavlayout_body);
        // Index 1 is the 消息 tab.
        assertEquals(1, pager.getCurrentItem());

        // 7022: the user's messages, an answer to their question first
        View answer = findContaining(root, "官方说明年春天。");
        // On failure the message lists every text shown, so what loaded instead can be seen.
        assertNotNull(AppTestSupport.texts(root).toString(), answer);
        // The text's parent, not only the text itself, must lie within the window.
        assertTrue(AppTestSupport.withinWindow((View) answer.getParent()));
        // a reply to the user's answer, with the question it answered, further down
        View reply = findContaining(root, "同意楼上。");
        assertNotNull(findContaining(root, "动画控 评论了你的回答"));
        assertNotNull(findContaining(root, "星河远航的结局怎么理解？"));
        // the user swipes the list up until the reply shows
        RecyclerView list = listAround(reply);
        // At most five swipes, each a third of the list's height, so the loop ends even if the
        // reply never shows; for a 600 px list each swipe moves 200 px.
        for (int swipe = 0; swipe < 5 && !AppTestSupport.withinWindow(reply); swipe++) {
            list.scrollBy(0, list.getHeight() / 3);
            // Running the looper's pending work lets the list lay out at its new position before
            // the next check.
            shadowOf(Looper.getMainLooper()).idle();
        }
        AppTestSupport.touch(reply);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(QuestionAnswerDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The reply opens the answer it was made to, answer 600001.
        assertEquals("600001", opened.getStringExtra("answer_id"));
    }

    @Test
    public void otherUserPageAndModuleMoreList() {
        // Opened only so that MainActivity signs in a tourist before the other user's page loads.
        openMine();   // tourist session
        // actionStart only records the start; the recorded intent is launched next, with the id
        // 10002 that actionStart put in it.
        OtherPcActivity.actionStart(RuntimeEnvironment.getApplication(), 10002L);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        OtherPcActivity page = AppTestSupport.launch(OtherPcActivity.class, intent);
        View root = page.getWindow().getDecorView();
        List<String> texts = AppTestSupport.texts(root);
        assertTrue(texts.toString(), texts.contains("剧集达人"));      // 5006 header
        assertTrue(texts.toString(), texts.contains("个人主页"));
        assertTrue(texts.toString(), texts.contains("原创"));          // item_type 2 / 3 tabs
        assertTrue(texts.toString(), texts.contains("关注"));
        assertTrue(texts.toString(), texts.contains("高分国产剧"));    // 7019: the user's own sheet
        // On another user's page there is no sign-in prompt, and the next line checks that the
        // settings gear is hidden.
        assertFalse(texts.toString(), texts.contains("点击登录"));
        assertEquals(View.GONE, page.findViewById(R.id.ic_setting).getVisibility());
        assertTrue(AppTestSupport.withinWindow(AppTestSupport.find(root, "高分国产剧")));

        // "more" of the 原创片单 section opens PcMoreListActivity (7020)
        View section = (View) AppTestSupport.find(root, "原创片单").getParent();
        AppTestSupport.touch(section.findViewById(R.id.rl_more_warpper));
        Intent more = shadowOf(page).getNextStartedActivity();
        assertEquals(PcMoreListActivity.class.getName(), more.getComponent().getClassName());
        Activity list = AppTestSupport.launch(PcMoreListActivity.class, more);
        texts = AppTestSupport.texts(list.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("原创片单"));
        assertTrue(texts.toString(), texts.contains("高分国产剧"));
        assertTrue(AppTestSupport.withinWindow(AppTestSupport.find(list.getWindow().getDecorView(), "高分国产剧")));
    }

    /** A message that a sheet changed (feed type 9) may come with no film: it shows, its card opens the sheet, its cover nothing. */
    @Test
    public void sheetMessageWithoutAFilmOpensTheSheet() {
        // A plain Activity hosts the view, so nothing but the view's own code responds to the
        // touches.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SheetFeedsBean feed = new SheetFeedsBean();
        // Only the type, title, time and sheet id are set; the film fields stay unset, which is
        // the case under test.
        feed.type = 9;
        feed.title = "有新一期活动";
        feed.create_time = "2020-01-01 10:00:00";
        feed.sheet_info = new SheetInfoBean();
        feed.sheet_info.sheet_id = "800001";
        MessageFeedsFilmView view = new MessageFeedsFilmView(host);
        view.setData(feed);
        // Set as the content, the view is laid out and can take touches.
        host.setContentView(view);

        AppTestSupport.touch(view.findViewById(R.id.mRlContainer));
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(SheetListDetailActivity.class.getName(), opened.getComponent().getClassName());
        AppTestSupport.touch(view.findViewById(R.id.mIvCover));
        // Null means touching the cover started nothing.
        assertEquals(null, shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void unreadFeedsOpenTheMessageTab() {
        // An unread count of 3 is stored before launch, so the Mine tab sees it while opening.
        com.tencent.utils.PreferenceUtils.putInt(RuntimeEnvironment.getApplication(), "SP_PC_FEED__CNT", 3);
        MainActivity main = openMine();
        ViewPager pager = main.findViewById(R.id.id_stickynavlayout_body);
        // Index 1 of the pager is the 消息 tab.
        assertEquals(1, pager.getCurrentItem());     // the item_type 1 (消息) tab
        // Opening the tab resets the stored count to 0.
        assertEquals(0, com.tencent.utils.PreferenceUtils.getInt(main, "SP_PC_FEED__CNT"));
    }

    @Test
    public void pushJumpSelectsTheAskedTab() {
        // a push of the "mine" kind: PcFragment.actionStart(ctx, item_type)
        PcFragment.actionStart(RuntimeEnvironment.getApplication(), 1);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MainActivity main = AppTestSupport.launch(MainActivity.class, intent);
        ViewPager pager = main.findViewById(R.id.id_stickynavlayout_body);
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
