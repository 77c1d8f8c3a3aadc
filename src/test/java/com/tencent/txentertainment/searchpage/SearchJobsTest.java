/*
 * Robolectric tests of the search page opened with an empty intent, covering hot words, typed
 * suggestions, history and cancel, all driven by touches and keyboard actions. type and search are
 * package-level helpers that SearchResultJobsTest uses as well. type checks that the field is on
 * screen, touches it, requires focus, sets the text and settles; search then adds the keyboard
 * search action. Results are checked by joining every text under the window's decor view.
 */
package com.tencent.txentertainment.searchpage;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.tencent.txentertainment.R;
import com.tencent.txentertainment.loginpage.LoginManager;
import com.tencent.txentertainment.testing.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Search (§4): SearchActivity as the home search bar opens it, used by touch, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class SearchJobsTest {

    @Before
    public void signInAsTourist() {
        AppTestSupport.backend();
        LoginManager.getInstance().authAsTourist();
        AppTestSupport.settle();
    }

    private static String texts(Activity a) {
        return AppTestSupport.texts(a.getWindow().getDecorView()).toString();
    }

    /** Touches the search field, as a user does before typing, and types the word. */
    static EditText type(Activity a, String word) {
        EditText edit = (EditText) a.findViewById(R.id.et_search_word);
        // The field must lie within the window and take focus from the touch, so a hidden or
        // unfocusable field fails before any text is set.
        assertTrue(AppTestSupport.withinWindow(edit));
        AppTestSupport.touch(edit);
        assertTrue(edit.hasFocus());
        edit.setText(word);
        AppTestSupport.settle();
        return edit;
    }

    /** Types the word and presses the keyboard's search key. */
    static void search(Activity a, String word) {
        // onEditorAction with IME_ACTION_SEARCH acts as the keyboard's search key; settling
        // afterwards lets callers read the results straight away.
        type(a, word).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppTestSupport.settle();
    }

    @Test
    public void aHotWordTapShowsTheTitlesItFinds() {
        SearchActivity a = AppTestSupport.launch(SearchActivity.class, new Intent());
        String offered = texts(a);
        // The opening page must offer a hot-word section; tapping one word then has to show the
        // titles found for it.
        assertTrue(offered, offered.contains("热搜") && offered.contains("科幻") && offered.contains("结局"));
        AppTestSupport.tap(a.getWindow().getDecorView(), "林夏");
        AppTestSupport.settle();
        String shown = texts(a);
        assertTrue(shown, shown.contains("Star Voyage") && shown.contains("Rain Detective"));
    }

    @Test
    public void typedWordOffersSuggestionsAndATapSearchesIt() {
        SearchActivity a = AppTestSupport.launch(SearchActivity.class, new Intent());
        // Typing without pressing search must bring up suggestions; tapping one runs the search
        // and shows the film section with its title.
        type(a, "星河");
        AppTestSupport.tap(a.getWindow().getDecorView(), "星河远航");
        AppTestSupport.settle();
        String shown = texts(a);
        assertTrue(shown, shown.contains("影视剧") && shown.contains("Star Voyage"));
    }

    @Test
    public void aSearchedWordIsOfferedAgainAndCanBeCleared() {
        SearchActivity a = AppTestSupport.launch(SearchActivity.class, new Intent());
        search(a, "城市");
        // A second page must list the searched word as history and search it again on tap; the
        // third clears history, and the fourth shows the clearing carries over into a new page.
        SearchActivity again = AppTestSupport.launch(SearchActivity.class, new Intent());
        AppTestSupport.tap(again.getWindow().getDecorView(), "城市");
        AppTestSupport.settle();
        assertTrue(texts(again), texts(again).contains("City Lights"));

        SearchActivity third = AppTestSupport.launch(SearchActivity.class, new Intent());
        AppTestSupport.tap(third.getWindow().getDecorView(), "清空");
        assertFalse(third.findViewById(R.id.gv_history_search).isShown());
        SearchActivity fourth = AppTestSupport.launch(SearchActivity.class, new Intent());
        assertFalse(fourth.findViewById(R.id.gv_history_search).isShown());
    }

    @Test
    public void cancelClosesTheSearchPage() {
        SearchActivity a = AppTestSupport.launch(SearchActivity.class, new Intent());
        // Tapping 取消 must finish the page.
        AppTestSupport.tap(a.getWindow().getDecorView(), "取消");
        AppTestSupport.settle();
        assertTrue(a.isFinishing());
    }
}
