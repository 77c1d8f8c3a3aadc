package com.tencent.txentertainment.home;

import android.content.Intent;
import android.widget.TextView;

import com.tencent.txentertainment.MainActivity;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.testing.AppTestSupport;
import com.tencent.txentertainment.watchhistory.FilmWatchDao;
import com.tencent.txentertainment.watchhistory.WatchHistoryItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The Home tab's "last watched" tip: an online record names its episode, a download record does not. */
@RunWith(RobolectricTestRunner.class)
public class HomeRulesTest {

    /** The tip's text on the next start of the Home tab (it hides itself after six seconds, the text stays). */
    private static String tipAfterWatching(int episode, int isDownload) {
        AppTestSupport.launch(MainActivity.class, new Intent()); // signs in; the record belongs to that user
        new FilmWatchDao().saveRecord(new WatchHistoryItem("100003", "", "长街往事", 1, episode, isDownload));
        AppTestSupport.settle();
        MainActivity main = AppTestSupport.launch(MainActivity.class, new Intent());
        return ((TextView) main.findViewById(R.id.tv_watch_record_desc)).getText().toString();
    }

    @Test
    public void onlineRecordNamesEpisode() {
        assertEquals("上次观看《长街往事》第3集", tipAfterWatching(3, 0));
    }

    @Test
    public void downloadRecordOmitsEpisode() {
        assertEquals("上次观看《长街往事》", tipAfterWatching(3, 1));
    }
}
