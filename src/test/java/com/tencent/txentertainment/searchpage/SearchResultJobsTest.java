package com.tencent.txentertainment.searchpage;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.tencent.txentertainment.R;
import com.tencent.txentertainment.loginpage.LoginManager;
import com.tencent.txentertainment.testing.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search results (§4): a typed search, the section "more" page and the title picker, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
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

    private static void typeAndSearch(Activity a, String word) {
        EditText edit = (EditText) a.findViewById(R.id.et_search_word);
        edit.setText(word);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppTestSupport.settle();
    }

    @Test
    public void typedSearchShowsTheMatchingTitles() {
        SearchActivity a = AppTestSupport.launch(SearchActivity.class, new Intent());
        typeAndSearch(a, "星河");
        String shown = texts(a);
        assertTrue(shown, shown.contains("星河远航的结局怎么理解？") && shown.contains("Star Voyage"));
        assertFalse(shown, shown.contains("服务器开小差了"));
    }

    @Test
    public void searchFromOutsideShowsThePersonAndTheirTitles() {
        Intent intent = new Intent().putExtra("searchWord", "林夏").putExtra("searchType", 99).putExtra("fromOutSide", true);
        String shown = texts(AppTestSupport.launch(SearchActivity.class, intent));
        assertTrue(shown, shown.contains("影人") && shown.contains("雨夜侦探") && shown.contains("声音之旅"));
    }

    @Test
    public void sectionMorePageListsTheTitlesOfATag() {
        // as a tag row's "more" opens it: title, tag text, req_type 4, content type 2
        Intent intent = new Intent().putExtra("searchCxt", "番剧").putExtra("reqType", 4).putExtra("title", "番剧").putExtra("yszContentType", 2);
        String shown = texts(AppTestSupport.launch(SearchMoreActivity.class, intent));
        assertTrue(shown, shown.contains("森林小队") && shown.contains("机甲少年"));
        assertFalse(shown, shown.contains("星河远航") || shown.contains("插入"));
    }

    @Test
    public void pickingATitleForAnAnswerReturnsItsNameAndId() {
        // as PublishAnswerActivity's film button starts it: empty text, search type 2, page 1005
        Intent intent = new Intent().putExtra("searchCxt", "").putExtra("searchType", 2).putExtra("reqType", 1005);
        MutipleSearchItemListActivity a = AppTestSupport.launch(MutipleSearchItemListActivity.class, intent);
        typeAndSearch(a, "机甲");
        View pick = a.findViewById(R.id.mTvDesc);
        assertTrue(texts(a), pick != null && pick.getVisibility() == View.VISIBLE);
        pick.performClick();
        assertTrue(a.isFinishing());
        assertEquals(MutipleSearchItemListActivity.RESULT_YSZ_OK, shadowOf(a).getResultCode());
        Intent result = shadowOf(a).getResultIntent();
        assertEquals("机甲少年", result.getStringExtra(MutipleSearchItemListActivity.RETURN_INTENT_NAME_FILM));
        assertEquals("100008", result.getStringExtra(MutipleSearchItemListActivity.RETURN_INTENT_ID_FILM));
    }
}
