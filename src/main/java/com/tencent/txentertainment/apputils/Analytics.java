/*
 * Static entry points that build per-screen Properties and forward them to
 * StatisticsReporter.reportEvent. The overload of reportEvent that takes module ids goes to
 * EventReporter instead. The page resume/pause pair uses StatisticsReporter's start and end
 * timing.
 */
package com.tencent.txentertainment.apputils;

import android.content.Context;
import android.view.View;

import com.tencent.analytics.event.EventReporter;
import com.tencent.statistics.StatisticsReporter;

import java.util.Properties;

/**
 * 页面与操作统计：把各页面的参数整理成Properties交给StatisticsReporter
 */
public class Analytics {

    /**
     * Sets the channel that StatisticsReporter adds to every logged event.
     */
    public static void init(Context context, String channel) {
        StatisticsReporter.init(context, channel);
    }

    public static void track(String event, Properties properties) {
        StatisticsReporter.reportEvent(event, properties);
    }

    /**
     * Sends the event with null properties, which StatisticsReporter logs as {}.
     */
    public static void reportEvent(Context context, String event) {
        StatisticsReporter.reportEvent(event, null);
    }

    /**
     * moduleId is converted to a string before the call; the other values pass through unchanged.
     */
    public static void reportEvent(String event, long moduleId, long subModuleId, String itemId, String itemTitle) {
        EventReporter.report(event, String.valueOf(moduleId), subModuleId, itemId, itemTitle);
    }

    public static void reportItemClick(Context context, View view, String traceInfo, int source, String itemId,
                                       String itemTitle) {
        Properties properties = new Properties();
        // Null strings become empty because Properties.setProperty rejects null and would throw.
        properties.setProperty("trace_info", traceInfo == null ? "" : traceInfo);
        properties.setProperty("source", String.valueOf(source));
        properties.setProperty("item_id", itemId == null ? "" : itemId);
        properties.setProperty("item_title", itemTitle == null ? "" : itemTitle);
        StatisticsReporter.reportEvent("click_item", properties);
    }

    /**
     * 详情页操作，opType如1追剧、2取消、1001/1002为对应的引导操作
     */
    public static void reportOperation(int itemType, int opType, String itemId, String itemTitle) {
        Properties properties = new Properties();
        // Numbers are stored as decimal strings; for example, opType 1001 becomes "1001".
        properties.setProperty("item_type", String.valueOf(itemType));
        properties.setProperty("op_type", String.valueOf(opType));
        properties.setProperty("item_id", itemId == null ? "" : itemId);
        properties.setProperty("item_title", itemTitle == null ? "" : itemTitle);
        StatisticsReporter.reportEvent("detail_operation", properties);
    }

    /**
     * moduleType is stored as decimal text; a null sub type or boss value becomes an empty string.
     */
    public static void reportAction(Context context, int moduleType, String moduleSubType, String bossValue) {
        Properties properties = new Properties();
        properties.setProperty("module_type", String.valueOf(moduleType));
        properties.setProperty("module_sub_type", moduleSubType == null ? "" : moduleSubType);
        properties.setProperty("boss_value", bossValue == null ? "" : bossValue);
        StatisticsReporter.reportEvent("module_action", properties);
    }

    public static void reportContentType(int contentType) {
        Properties properties = new Properties();
        properties.setProperty("content_type", String.valueOf(contentType));
        StatisticsReporter.reportEvent("content_type", properties);
    }

    /**
     * These are fixed events sent without properties.
     */
    public static void reportPageView() {
        StatisticsReporter.reportEvent("page_view", null);
    }

    public static void reportEpisodeSelect() {
        StatisticsReporter.reportEvent("episode_select", null);
    }

    /**
     * reportResume is an alias, so both methods log detail_resume.
     */
    public static void onResume() {
        StatisticsReporter.reportEvent("detail_resume", null);
    }

    public static void reportResume() {
        onResume();
    }

    /**
     * Starts StatService timing under the page name; onPagePause must pass the same name to close
     * it.
     */
    public static void onPageResume(Context context, String page) {
        StatisticsReporter.startPage(context, page);
    }

    public static void onPagePause(Context context, String page) {
        StatisticsReporter.endPage(context, page);
    }
}
