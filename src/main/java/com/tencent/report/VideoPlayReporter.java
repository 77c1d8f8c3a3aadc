/*
 * Turns each play of a short video into one statistics event keyed by the video's id, through a
 * single shared instance.
 */
package com.tencent.report;

import com.tencent.statistics.StatisticsReporter;
import com.tencent.utils.StringUtils;

import java.util.Properties;

/**
 * 短视频播放上报：每次播放以svideo_play事件连同视频id交给统计
 */
public class VideoPlayReporter {
    private static final VideoPlayReporter sInstance = new VideoPlayReporter();

    public static VideoPlayReporter getInstance() {
        return sInstance;
    }

    public void reportPlay(String videoId) {
        // Null or empty ids are dropped, so no play event is sent without an id.
        if (StringUtils.isEmpty(videoId)) {
            return;
        }
        Properties properties = new Properties();
        properties.setProperty("svideo_id", videoId);
        StatisticsReporter.report("svideo_play", properties);
    }
}
