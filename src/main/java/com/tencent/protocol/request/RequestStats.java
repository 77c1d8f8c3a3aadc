/*
 * Keeps one process-wide read counter. record is lock-free and may be called from any thread.
 */
package com.tencent.protocol.request;

import java.util.concurrent.atomic.AtomicLong;

/**
 * 协议回包字段读取计数：解析回包时每读一个字段记一次
 */
public class RequestStats {
    private static final AtomicLong sReads = new AtomicLong();

    public static void record() {
        sReads.incrementAndGet();
    }
}
