/*
 * Holds the event names as public constants and builds each event's Properties before passing it
 * to StatisticsReporter.reportEvent.
 */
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
    /**
     * SHOW_EPI and SELECT_EPI_SOURCE are the events sent by reportEpiShow and reportEpiSelect.
     */
    public static final String SHOW_EPI = "show_epi";
    public static final String SELECT_EPI_SOURCE = "select_epi_source";

    public static void reportMovieClick(String movieId) {
        Properties properties = new Properties();
        // Uses put rather than setProperty. A null id is left out instead of sent as empty, since
        // Hashtable rejects null values.
        if (movieId != null) {
            properties.put("id", movieId);
        }
        StatisticsReporter.reportEvent(CLICK_MOVIE, properties);
    }

    /**
     * An empty Properties rather than null; StatisticsReporter logs both as {}.
     */
    public static void reportHouseVisit() {
        StatisticsReporter.reportEvent(VISIT_HOUSE, new Properties());
    }

    public static void reportAskClick() {
        StatisticsReporter.reportEvent(CLICK_ASK, new Properties());
    }

    public static void reportEpiShow(String contentId, String title) {
        Properties properties = new Properties();
        // Unlike reportMovieClick, a null id or title is sent as an empty string, so these keys
        // are always present.
        properties.put("id", contentId == null ? "" : contentId);
        properties.put("title", title == null ? "" : title);
        StatisticsReporter.reportEvent(SHOW_EPI, properties);
    }

    public static void reportEpiSelect(String contentId, String title, String channel) {
        Properties properties = new Properties();
        properties.put("id", contentId == null ? "" : contentId);
        properties.put("title", title == null ? "" : title);
        // Same null handling as reportEpiShow, with one more key.
        properties.put("channel", channel == null ? "" : channel);
        StatisticsReporter.reportEvent(SELECT_EPI_SOURCE, properties);
    }
}
