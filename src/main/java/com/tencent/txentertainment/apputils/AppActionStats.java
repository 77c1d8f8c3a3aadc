package com.tencent.txentertainment.apputils;

import com.tencent.statistics.StatisticsReporter;

import java.util.Properties;

/**
 * 用户行为统计：影片点击、万物屋访问、提问点击
 */
public class AppActionStats {

    public static final String CLICK_MOVIE = "click_movie";
    public static final String VISIT_HOUSE = "visit_house";
    public static final String CLICK_ASK = "click_ask";

    public static void reportMovieClick(String movieId) {
        Properties properties = new Properties();
        if (movieId != null) {
            properties.put("id", movieId);
        }
        StatisticsReporter.reportEvent(CLICK_MOVIE, properties);
    }

    public static void reportHouseVisit() {
        StatisticsReporter.reportEvent(VISIT_HOUSE, new Properties());
    }

    public static void reportAskClick() {
        StatisticsReporter.reportEvent(CLICK_ASK, new Properties());
    }
}
