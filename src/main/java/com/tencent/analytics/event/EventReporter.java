/*
 * Builds event property sets and forwards them to StatisticsReporter.reportEvent; the
 * five-argument overload fills four fixed keys and then delegates to the Properties overload.
 */
package com.tencent.analytics.event;

import com.tencent.statistics.StatisticsReporter;

import java.util.Properties;

/**
 * 自定义事件上报，经由StatisticsReporter
 */
public class EventReporter {

    public static void report(String event, Properties properties) {
        StatisticsReporter.reportEvent(event, properties);
    }

    /**
     * 页面/模块事件：pageId为页面或模块id，itemId、itemTitle可为空
     */
    public static void report(String event, String pageId, long subId, String itemId, String itemTitle) {
        // Null strings become "" because Properties, a Hashtable, throws on null values; subId is
        // stored as its decimal text.
        Properties properties = new Properties();
        properties.setProperty("page_id", pageId == null ? "" : pageId);
        properties.setProperty("sub_id", String.valueOf(subId));
        properties.setProperty("item_id", itemId == null ? "" : itemId);
        properties.setProperty("item_title", itemTitle == null ? "" : itemTitle);
        report(event, properties);
    }
}
