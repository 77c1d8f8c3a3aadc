package com.tencent.txentertainment.searchpage;

import android.content.Intent;
import android.widget.EditText;

import com.tencent.txentertainment.R;
import com.tencent.txentertainment.loginpage.LoginManager;
import com.tencent.txentertainment.testing.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** Search (§4): SearchActivity as the home search bar opens it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {

    @Before
    public void signInAsTourist() {
        AppTestSupport.backend();
        LoginManager.getInstance().authAsTourist();
        AppTestSupport.settle();
    }

    private static String texts(android.app.Activity a) {
        return AppTestSupport.texts(a.getWindow().getDecorView()).toString();
    }

    @Test
    public void searchPageShowsHotWords() {
        SearchActivity a = AppTestSupport.launch(SearchActivity.class, new Intent());
        String shown = texts(a);
        assertTrue(shown, shown.contains("热搜"));
    }

    @Test
    public void typedWordIsKeptInTheLocalHistory() {
        SearchActivity a = AppTestSupport.launch(SearchActivity.class, new Intent());
        EditText edit = (EditText) a.findViewById(R.id.et_search_word);
        edit.setText("城市");
        edit.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        AppTestSupport.settle();
        SearchActivity again = AppTestSupport.launch(SearchActivity.class, new Intent());
        assertTrue(texts(again), texts(again).contains("城市"));
    }
}
