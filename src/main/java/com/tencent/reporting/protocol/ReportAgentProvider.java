/*
 * Hands out the shared ProtocolReporter so callers need not reference it directly.
 */
package com.tencent.reporting.protocol;

/**
 * 协议上报的入口
 */
public class ReportAgentProvider {
    public static ProtocolReporter getAgent() {
        return ProtocolReporter.getInstance();
    }
}
