package com.tencent.txentertainment.home.support;

import android.app.Activity;
import android.content.Intent;

import com.tencent.txentertainment.MainActivity;
import com.tencent.txentertainment.testing.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The channel screen for a module id shows that module's child modules. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ChannelJobsTest {

    private static List<String> channel(long moduleId, String title) {
        MainActivity main = AppTestSupport.launch(MainActivity.class, new Intent());
        ChannelActivity.actionStart(main, moduleId, title);
        Activity channel = AppTestSupport.launch(ChannelActivity.class, shadowOf(main).getNextStartedActivity());
        return AppTestSupport.texts(channel.getWindow().getDecorView());
    }

    @Test
    public void channelShowsChildModules() {
        // the module an inner tab of the Japanese page opens
        List<String> texts = channel(3000028L, "新番推荐");
        assertTrue(texts.toString(), texts.contains("新番推荐") && texts.contains("电视剧") && texts.contains("日剧片单"));
    }
}
