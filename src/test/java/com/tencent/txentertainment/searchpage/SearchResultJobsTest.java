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

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Search results (§4): a typed search, the section "more" page and the title picker, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultJobsTest {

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
    public void typedSearchShowsTheMatchingTitles() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        SearchActivity a = AppTestSupport.launch(SearchActivity.class, new Intent());
        EditText edit = (EditText) a.findViewById(R.id.et_search_word);
        edit.setText("星河");
        edit.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        AppTestSupport.settle();
        String shown = texts(a);
        System.out.println("SHOWN " + shown);
        assertTrue(shown, shown.contains("星河远航"));
        assertFalse(shown, shown.contains("服务器开小差了"));
    }

    @Test
    public void searchFromOutsideShowsTheMatchingTitles() {
        Intent intent = new Intent().putExtra("searchWord", "林夏").putExtra("searchType", 99).putExtra("fromOutSide", true);
        SearchActivity a = AppTestSupport.launch(SearchActivity.class, intent);
        String shown = texts(a);
        System.out.println("SHOWN2 " + shown);
        assertTrue(shown, shown.contains("星河远航"));
        assertFalse(shown, shown.contains("服务器开小差了"));
    }
}
