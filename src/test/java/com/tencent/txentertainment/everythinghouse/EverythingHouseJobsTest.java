/*
 * Robolectric tests, on a 360x640 dp screen, of the Everything tab of MainActivity. Before each
 * test, setup launches MainActivity, touches the tab and waits until the hot compilations have
 * click listeners and a shown HelpView exists. Each test then touches views and reads the results
 * back from three places: intents on the shadows, login broadcasts, or the backend's ops table.
 * first walks the view tree depth first to find the first shown view of a class. slideIn steps the
 * ViewPager's scroll one frame at a time so the newly selected page is in place before its texts
 * are read.
 */
package com.tencent.txentertainment.everythinghouse;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.txentertainment.GlobalInfo;
import com.tencent.txentertainment.MainActivity;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.personalcenter.OtherPcActivity;
import com.tencent.txentertainment.question.newquestiondetail.QuestionDetailMultiANSActivity;
import com.tencent.txentertainment.question.questionanswerdetail.QuestionAnswerDetailActivity;
import com.tencent.txentertainment.testing.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** §6 Everything-house: the Everything tab of MainActivity, as the tourist the app signs in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class EverythingHouseJobsTest {
    /**
     * MainActivity opened on the Everything tab; every test works on this instance.
     */
    private MainActivity main;

    @Before
    public void openEverythingTab() {
        main = AppTestSupport.launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        AppTestSupport.touch(main.findViewById(R.id.ll_tabbar_everything));
        // One settle may not be enough, so settleUntil then waits on both conditions.
        AppTestSupport.settle();
        // a busy machine answers late: 6117 binds the hot compilations, 6109 the selected answers
        AppTestSupport.settleUntil(() -> main.findViewById(R.id.eveHotView).findViewById(R.id.setTwo).hasOnClickListeners()
                && first(main.getWindow().getDecorView(), HelpView.class) != null);
    }

    @Test
    public void tabShowsHotCompilationsAndSelectedAnswers() {
        List<String> texts = AppTestSupport.texts(main.getWindow().getDecorView());
        // 6117: only sheets holding questions are hot compilations; the first slot is the fixed entry
        assertTrue(texts.toString(), texts.contains("热门问答合集"));
        // The name of one hot compilation served by the backend.
        assertTrue(texts.contains("日剧日影"));
        // 6109 fills the selected page with HelpViews of the answers, their text on the first screen
        HelpView help = first(main.getWindow().getDecorView(), HelpView.class);
        // The answer text and the question text of the first HelpView must both lie inside the
        // window.
        assertTrue(AppTestSupport.withinWindow(help.findViewById(R.id.tvAnswer)));
        assertTrue(AppTestSupport.withinWindow(help.findViewById(R.id.tvQuestion)));
    }

    @Test
    public void hotCompilationOpensHotSet() {
        View eveHotView = main.findViewById(R.id.eveHotView);
        // setTwo is the slot whose click listener setup waited for; touching it starts
        // HotSetActivity from main.
        AppTestSupport.touch(eveHotView.findViewById(R.id.setTwo));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(HotSetActivity.class.getName(), next.getComponent().getClassName());
        // 6118: the compilation's questions under its cover
        HotSetActivity set = AppTestSupport.launch(HotSetActivity.class, next);
        // find looks the question text up under the decor view. When it returns null, the
        // assertion message lists every shown text.
        View question = AppTestSupport.find(set.getWindow().getDecorView(), "星河远航的结局怎么理解？");
        assertNotNull(AppTestSupport.texts(set.getWindow().getDecorView()).toString(), question);
        assertTrue(AppTestSupport.withinWindow(question));
    }

    @Test
    public void myQaAndAskAskTheTouristToLogIn() {
        // As a tourist, touching my Q&A and then ask should each send one login broadcast.
        AppTestSupport.touch(main.findViewById(R.id.tvMyHouse));
        AppTestSupport.touch(main.findViewById(R.id.ask));
        assertEquals(2, loginRequests());
        // Neither touch may start an activity from main.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void answerRowOpensAnswerQuestionAndUser() {
        HelpView help = first(main.getWindow().getDecorView(), HelpView.class);
        // Touches the answer text, the question text and the answerer's image, in that order.
        AppTestSupport.touch(help.findViewById(R.id.tvAnswer));
        AppTestSupport.touch(help.findViewById(R.id.tvQuestion));
        AppTestSupport.touch(help.findViewById(R.id.ivAnswer));
        // the most recent start comes first
        assertEquals(OtherPcActivity.class.getName(), nextStarted());
        // Each call takes the next recorded intent, so the order is the touches reversed: image to
        // user page, question to QuestionDetailMultiANSActivity, answer to
        // QuestionAnswerDetailActivity.
        assertEquals(QuestionDetailMultiANSActivity.class.getName(), nextStarted());
        assertEquals(QuestionAnswerDetailActivity.class.getName(), nextStarted());
    }

    private static String nextStarted() {
        // The intents are read from the application's shadow.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void praiseAndUnpraiseAnAnswer() {
        HelpView help = first(main.getWindow().getDecorView(), HelpView.class);
        View mark = help.findViewById(R.id.llMark);
        TextView count = help.findViewById(R.id.tvQstMarkNum);
        // The count is parsed before the touch, so the expected text is one more; for example, 12
        // becomes 13.
        int before = Integer.parseInt(count.getText().toString());
        AppTestSupport.touch(mark);
        AppTestSupport.settle();
        // The first touch must add exactly one praise row for this user, and the second touch must
        // remove it.
        assertEquals(1, praisesByMe());
        assertEquals(String.valueOf(before + 1), count.getText().toString());
        AppTestSupport.touch(mark);
        AppTestSupport.settle();
        assertEquals(0, praisesByMe());
    }

    @Test
    public void latestPageFilterShowsOnlyAnswersOrOnlyQuestions() {
        ViewPager pager = main.findViewById(R.id.viewpager);
        // Tapping the tab labelled 最新 selects pager page 1.
        AppTestSupport.tap(main.findViewById(R.id.tabs), "最新");
        AppTestSupport.settle();
        assertEquals(1, pager.getCurrentItem());
        // The page must finish sliding in before its texts are read.
        slideIn(pager);
        // Page 1's fragment view, taken from the pager's adapter.
        View page = ((EveryThingHousePagerAdapter) pager.getAdapter()).getItem(1).getView();
        assertTrue(AppTestSupport.texts(page).toString(), AppTestSupport.texts(page).toString().contains("提出了问题"));
        // Answers-only first, then questions-only; each choice is checked against the same page
        // view.
        filter("只看回答");
        String answers = AppTestSupport.texts(page).toString();
        assertTrue(answers, answers.contains("回答了问题"));
        assertFalse(answers, answers.contains("提出了问题"));
        filter("只看问题");
        assertFalse(AppTestSupport.texts(page).toString().contains("回答了问题"));
        // a question row offers its answer; the tourist is asked to log in first
        AppTestSupport.tap(page, "我来回答");
        // This login broadcast is the only one, since setup touched nothing that asks for a login.
        assertEquals(1, loginRequests());
    }

    /** Runs the frames in which the pager slides its new page in: each drawn frame moves its scroller on. */
    private static void slideIn(ViewPager pager) {
        // Stops when the scroll offset equals currentItem times the pager width, or after 100
        // frames of 16 ms each, about 1.6 s of clock time.
        for (int i = 0; i < 100 && pager.getScrollX() != pager.getCurrentItem() * pager.getWidth(); i++) {
            // Advances the main looper's clock by one 16 ms frame before computeScroll reads the
            // scroller.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            pager.computeScroll();
        }
    }

    private void filter(String choice) {
        ViewPager pager = main.findViewById(R.id.viewpager);
        // Touching the sort area opens a popup, and the choice is tapped in the latest popup
        // window the application recorded.
        AppTestSupport.touch(((EveryThingHousePagerAdapter) pager.getAdapter()).getItem(1).getView().findViewById(R.id.llReplySortArea));
        AppTestSupport.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), choice);
        AppTestSupport.settle();
    }

    private int praisesByMe() {
        // Counts rows of op_type 2 by the current GlobalInfo.mUserId across all targets, so any
        // earlier praise by this user would count too.
        int n = 0;
        for (JsonElement e : AppTestSupport.backendTable("ops")) {
            JsonObject op = e.getAsJsonObject();
            if (op.get("user_id").getAsLong() == GlobalInfo.mUserId && op.get("op_type").getAsInt() == 2) {
                n++;
            }
        }
        return n;
    }

    /**
     * Counts every broadcast with the login action that the application has recorded so far.
     */
    private int loginRequests() {
        int n = 0;
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("com.tencent.txentertainment.login".equals(i.getAction())) {
                n++;
            }
        }
        return n;
    }

    /**
     * Depth first, children in index order. A matching view that is not shown is skipped, but its
     * children are still searched. Returns null when nothing matches.
     */
    static <T extends View> T first(View view, Class<T> cls) {
        // isShown is true only when the view and each of its ancestors are visible and attached to
        // a window.
        if (cls.isInstance(view) && view.isShown()) {
            return cls.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
