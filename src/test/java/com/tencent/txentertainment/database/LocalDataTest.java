/*
 * Robolectric tests of the app's local database: watch history through FilmWatchDao, search words
 * through SearchHistoryManager, and the upload queue through ReportManager. Queries answer through
 * callbacks, so a Result collects every callback value in the order it arrives, and the assertions
 * read it by index. Before each test a new user id is set, so rows other tests wrote do not appear
 * in its queries. The work runs off the test thread, so every read is preceded by settling or
 * polling.
 */
package com.tencent.txentertainment.database;

import com.tencent.db.JobCallback;
import com.tencent.db.QueryCallback;
import com.tencent.txentertainment.GlobalInfo;
import com.tencent.txentertainment.apputils.reportutil.ReportManager;
import com.tencent.txentertainment.search.SearchHistoryManager;
import com.tencent.txentertainment.search.SearchWordsBean;
import com.tencent.txentertainment.testing.AppTestSupport;
import com.tencent.txentertainment.watchhistory.FilmWatchDao;
import com.tencent.txentertainment.watchhistory.WatchHistoryItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** §16 The "TxEntertainment" database: watch history, search history and the report queue. */
@RunWith(RobolectricTestRunner.class)
public class LocalDataTest {

    /** Collects what a query hands back. */
    static class Result implements QueryCallback.ResultListener, JobCallback.Listener {
        /**
         * Every callback appends here, so a Result shared by several queries holds their answers
         * by position. In emptyHistoryAndForeignDeleteAreReported, index 0 is from queryRecent,
         * index 1 from queryLatestRecord and index 2 from deleteRecord.
         */
        final List<Object> got = new ArrayList<>();

        public void onList(List<?> list) { got.add(list); }
        public void onItem(Object item) { got.add(item); }
        public void onDeleted(int id) { got.add(id); }
        public void onError(String message) { got.add(message); }
        public void onSuccess(Object data) { got.add(data); }
        public void onFail(Object error) { got.add(error); }
    }

    /**
     * System.nanoTime differs between calls, so each test gets a user id no earlier test used.
     */
    @Before
    public void ownUser() {
        // a user of its own, so rows of other tests are not seen
        GlobalInfo.updateUserId(RuntimeEnvironment.getApplication(), System.nanoTime());
    }

    /** The rows queryRecent delivers once the given title shows up (the writes run on a worker). */
    private static List<?> recentWith(FilmWatchDao dao, String title) {
        // Starting from null makes the loop run at least once.
        List<?> rows = null;
        // Polls at most six times. Each pass issues queryRecent, settles and takes the delivered
        // list, and the loop stops once the first row's title is the wanted one. Only the first
        // row is checked, so the wanted title is expected as the newest row. If six passes never
        // see it, the last list is returned and the caller's asserts fail.
        for (int i = 0; i < 6 && (rows == null || !title.equals(((WatchHistoryItem) rows.get(0)).title)); i++) {
            Result result = new Result();
            dao.queryRecent(result);
            AppTestSupport.settle();
            rows = (List<?>) result.got.get(0);
        }
        return rows;
    }

    @Test
    public void watchHistoryKeepsOneRowPerFilmNewestState() {
        FilmWatchDao dao = new FilmWatchDao();
        // The same film id f-1 is saved twice, with episode titles for episodes 1 and 5.
        dao.saveRecord(new WatchHistoryItem("f-1", "", "第1集", 1, 1, 0));
        // Waits until the first save is visible, so the second save meets an existing row.
        recentWith(dao, "第1集");
        dao.saveRecord(new WatchHistoryItem("f-1", "", "第5集", 1, 5, 0));
        List<?> rows = recentWith(dao, "第5集");
        // Still one row for f-1, now carrying episode 5.
        assertEquals(1, rows.size());
        assertEquals(5, ((WatchHistoryItem) rows.get(0)).epiRecord);
    }

    @Test
    public void emptyHistoryAndForeignDeleteAreReported() {
        FilmWatchDao dao = new FilmWatchDao();
        Result result = new Result();
        // All three calls are made for a new user who has no rows.
        dao.queryRecent(result);
        AppTestSupport.settle();
        dao.queryLatestRecord(result);
        AppTestSupport.settle();
        dao.deleteRecord(1, result);
        AppTestSupport.settle();
        // With no rows, both queries hand back null rather than an empty list.
        assertNull(result.got.get(0));
        assertNull(result.got.get(1));
        // Deleting id 1, a row this user does not own, answers with a failure message string.
        assertEquals("删除历史记录失败", result.got.get(2));
    }

    @Test
    public void searchHistorySavesWordOnce() {
        SearchHistoryManager history = new SearchHistoryManager();
        history.saveSearchWord("深夜食堂");
        AppTestSupport.settle();
        // The same word is saved a second time, with a settle between the two writes so they run
        // one after the other.
        history.saveSearchWord("深夜食堂");
        AppTestSupport.settle();
        Result result = new Result();
        history.loadSearchHistory(result);
        AppTestSupport.settle();
        List<?> words = (List<?>) result.got.get(0);
        // The duplicate collapses into a single entry.
        assertEquals(1, words.size());
        assertEquals("深夜食堂", ((SearchWordsBean) words.get(0)).getSearchWords());
    }

    @Test
    public void reportQueueUploadsClicksToServer() throws Exception {
        // The nanoTime suffix makes the id unique, so the backend's reports table can be searched
        // for this test's click alone.
        String id = "film-report-" + System.nanoTime();
        ReportManager reports = ReportManager.getInstance();
        // A batch size of 1 lets a single click fill a batch.
        reports.setBatchSize(1);
        // one batch per 5 s at most: the first click waits for the interval, the second is sent
        reports.reportClick(id);
        boolean sent = false;
        // Polls every 250 ms for at most 32 passes, about 8 s. The second click goes out at pass
        // 21, after 22 sleeps, or 5.5 s, which is past the 5 s interval. The loop stops as soon as
        // the reports table mentions the id.
        for (int i = 0; i < 32 && !sent; i++) {
            Thread.sleep(250);
            if (i == 21) {
                reports.reportClick(id);
            }
            sent = AppTestSupport.backendTable("reports").toString().contains(id);
        }
        assertTrue(sent);
    }
}
