/*
 * Opens the Japanese page with HomeJobsTest helpers, taps one of its inner tabs, and follows the
 * started intent to ChannelActivity. It then checks that the channel list is on screen and shows
 * the tab's name and its child module texts.
 */
package com.tencent.txentertainment.home.support;

import android.app.Activity;
import android.view.View;

import com.tencent.txentertainment.MainActivity;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.home.HomeJobsTest;
import com.tencent.txentertainment.testing.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertTrue;

/** The channel screen a Japanese-page tab opens shows that module's child modules. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ChannelJobsTest {

    @Test
    public void japaneseTabOpensItsChannel() {
        MainActivity main = HomeJobsTest.home();
        View page = HomeJobsTest.open(main, "日剧社");
        // The inner tab appears only after the page's content loads, so the test waits for its
        // text before tapping.
        AppTestSupport.settleUntil(() -> AppTestSupport.find(page, "新番推荐") != null);
        HomeJobsTest.tap(page, "新番推荐");
        Activity channel = HomeJobsTest.follow(main, ChannelActivity.class);
        // The list must be inside the window before its texts are read.
        assertTrue(AppTestSupport.withinWindow(channel.findViewById(R.id.layout_ptr_list)));
        List<String> texts = AppTestSupport.texts(channel.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("新番推荐") && texts.contains("电视剧") && texts.contains("日剧片单"));
    }
}
