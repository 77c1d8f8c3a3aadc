package com.tencent.txentertainment.everythinghouse;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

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
@Config(qualifiers = "w360dp-h1200dp")
public class EverythingHouseJobsTest {
    private MainActivity main;

    @Before
    public void openEverythingTab() {
        main = AppTestSupport.launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.ll_tabbar_everything).performClick();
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
        assertTrue(texts.contains("日剧日影"));
        // 6109 fills the selected page with HelpViews of the answers
        assertNotNull(first(main.getWindow().getDecorView(), HelpView.class));
    }

    @Test
    public void hotCompilationOpensHotSet() {
        View eveHotView = main.findViewById(R.id.eveHotView);
        eveHotView.findViewById(R.id.setTwo).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(HotSetActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void myQaAndAskAskTheTouristToLogIn() {
        main.findViewById(R.id.tvMyHouse).performClick();
        main.findViewById(R.id.ask).performClick();
        assertEquals(2, loginRequests());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void answerRowOpensAnswerQuestionAndUser() {
        HelpView help = first(main.getWindow().getDecorView(), HelpView.class);
        help.findViewById(R.id.tvAnswer).performClick();
        help.findViewById(R.id.tvQuestion).performClick();
        help.findViewById(R.id.ivAnswer).performClick();
        // the most recent start comes first
        assertEquals(OtherPcActivity.class.getName(), nextStarted());
        assertEquals(QuestionDetailMultiANSActivity.class.getName(), nextStarted());
        assertEquals(QuestionAnswerDetailActivity.class.getName(), nextStarted());
    }

    private static String nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void praiseAndUnpraiseAnAnswer() {
        HelpView help = first(main.getWindow().getDecorView(), HelpView.class);
        View mark = help.findViewById(R.id.llMark);
        mark.performClick();
        AppTestSupport.settle();
        assertEquals(1, praisesByMe());
        mark.performClick();
        AppTestSupport.settle();
        assertEquals(0, praisesByMe());
    }

    @Test
    public void latestPageFilterShowsOnlyAnswersOrOnlyQuestions() {
        ViewPager pager = main.findViewById(R.id.viewpager);
        pager.setCurrentItem(1);   // the "最新" tab
        AppTestSupport.settle();
        View page = ((EveryThingHousePagerAdapter) pager.getAdapter()).getItem(1).getView();
        assertTrue(AppTestSupport.texts(page).toString(), AppTestSupport.texts(page).toString().contains("提出了问题"));
        filter(2);   // 只看回答
        String answers = AppTestSupport.texts(page).toString();
        assertTrue(answers, answers.contains("回答了问题"));
        assertFalse(answers, answers.contains("提出了问题"));
        filter(1);   // 只看问题
        assertFalse(AppTestSupport.texts(page).toString().contains("回答了问题"));
    }

    private void filter(int position) {
        ViewPager pager = main.findViewById(R.id.viewpager);
        ((EveryThingHousePagerAdapter) pager.getAdapter()).getItem(1).getView().findViewById(R.id.llReplySortArea).performClick();
        ListView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.lv_epi_select_channel);
        list.performItemClick(null, position, position);
        AppTestSupport.settle();
    }

    private int praisesByMe() {
        int n = 0;
        for (JsonElement e : AppTestSupport.backendTable("ops")) {
            JsonObject op = e.getAsJsonObject();
            if (op.get("user_id").getAsLong() == GlobalInfo.mUserId && op.get("op_type").getAsInt() == 2) {
                n++;
            }
        }
        return n;
    }

    private int loginRequests() {
        int n = 0;
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("com.tencent.txentertainment.login".equals(i.getAction())) {
                n++;
            }
        }
        return n;
    }

    static <T extends View> T first(View view, Class<T> cls) {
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
