/*
 * Severity levels whose declaration order is what CrashLogger compares, so reordering them changes
 * which lines pass.
 */
package com.tencent.logging.core;

/**
 * 日志级别，由低到高；低于设置级别的日志不输出
 */
public enum LogLevel {
    VERBOSE, DEBUG, INFO, WARN, ERROR
}
