package com.tencent.txentertainment.filmwatchrecord;

import android.app.Activity;
import android.content.Intent;

import com.tencent.txentertainment.MainActivity;
import com.tencent.txentertainment.testing.AppTestSupport;
import com.tencent.txentertainment.watchhistory.FilmWatchDao;
import com.tencent.txentertainment.watchhistory.WatchHistoryItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Watch history: what the detail pages record is listed; with nothing recorded the empty text shows. */
@RunWith(RobolectricTestRunner.class)
public class FilmWatchRecordJobsTest {

    private static List<String> records(MainActivity main) {
        FilmWatchRecordActivity.actionStart(main);
        Activity page = AppTestSupport.launch(FilmWatchRecordActivity.class, shadowOf(main).getNextStartedActivity());
        return AppTestSupport.texts(page.getWindow().getDecorView());
    }

    @Test
    public void recordedTitleIsListed() {
        MainActivity main = AppTestSupport.launch(MainActivity.class, new Intent());
        new FilmWatchDao().saveRecord(new WatchHistoryItem("100003", "", "长街往事", 1, 3, 0));
        AppTestSupport.settle();
        List<String> texts = records(main);
        assertTrue(texts.toString(), texts.contains("长街往事"));
    }

    @Test
    public void emptyHistoryShowsNotice() {
        List<String> texts = records(AppTestSupport.launch(MainActivity.class, new Intent()));
        assertTrue(texts.toString(), texts.contains("暂无观看记录哦~"));
    }
}
