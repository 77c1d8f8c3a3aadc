/*
 * Reads an online configuration value through StatisticsReporter.getConfig, handing it
 * defaultValue for the fallback.
 */
package com.tencent.config;

import com.tencent.statistics.StatisticsReporter;

/**
 * 在线配置项，取不到时用默认值
 */
public class ConfigManager {
    public static String getString(String key, String defaultValue) {
        return StatisticsReporter.getConfig(key, defaultValue);
    }
}
