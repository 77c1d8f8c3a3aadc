/*
 * Network-layer callbacks arrive on the single shared instance. Each callback writes one log line,
 * and sends, successes and failure paths bump three counters that live for the whole process.
 * reportResult prints the running totals next to a command's result. init only sets the channel
 * shown in its own log line, and no method resets the counters.
 */
package com.tencent.reporting.protocol;

import android.content.Context;

import com.tencent.log.LogUtil;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 网络协议质量上报：DNS解析、连接、请求收发和业务返回码逐条记日志，并累计请求/成功/失败次数
 */
public class ProtocolReporter {
    private static final String TAG = "ProtocolReporter";
    private static final ProtocolReporter sInstance = new ProtocolReporter();

    /**
     * Atomic so that concurrent callbacks do not lose increments.
     */
    private final AtomicInteger sent = new AtomicInteger();
    private final AtomicInteger succeeded = new AtomicInteger();
    /**
     * Shared by three failure paths: resolve failure, unsuccessful connection and failed response.
     */
    private final AtomicInteger failed = new AtomicInteger();
    /**
     * Empty until init runs; a null channel is stored as empty.
     */
    private String channel = "";

    public static ProtocolReporter getInstance() {
        return sInstance;
    }

    public void init(Context context, String channel) {
        this.channel = channel == null ? "" : channel;
        LogUtil.info(TAG, "init channel=" + this.channel);
    }

    /**
     * The success path only logs and touches no counter.
     */
    public void onHostResolved(String userId, String url, String host, int errorCode) {
        LogUtil.debug(TAG, "resolved user=" + userId + " url=" + url + " host=" + host + " code=" + errorCode);
    }

    public void onHostResolveFailed(String userId, String url, int errorCode) {
        failed.incrementAndGet();
        LogUtil.warn(TAG, "resolve fail user=" + userId + " url=" + url + " code=" + errorCode);
    }

    /**
     * Logged in both cases, but only a failed connection is counted.
     */
    public void onConnectionEvent(String userId, String url, int port, int errorCode, boolean success) {
        if (!success) {
            failed.incrementAndGet();
        }
        LogUtil.info(TAG, "connection user=" + userId + " url=" + url + " port=" + port + " code=" + errorCode
                + " success=" + success);
    }

    /**
     * One count for each request handed to the network.
     */
    public void onRequestSent(String userId, int cmdId, long seq, long bytes) {
        sent.incrementAndGet();
        LogUtil.debug(TAG, "sent user=" + userId + " cmd=" + cmdId + " seq=" + seq + " bytes=" + bytes);
    }

    /**
     * Each successful response bumps succeeded and logs its size.
     */
    public void onResponseSuccess(String userId, int cmdId, long seq, long bytes) {
        succeeded.incrementAndGet();
        LogUtil.debug(TAG, "response user=" + userId + " cmd=" + cmdId + " seq=" + seq + " bytes=" + bytes);
    }

    public void onResponseFail(String userId, String url, int port, int cmdId, long seq, int errorCode) {
        failed.incrementAndGet();
        LogUtil.warn(TAG, "response fail user=" + userId + " url=" + url + " cmd=" + cmdId + " seq=" + seq
                + " code=" + errorCode);
    }

    /**
     * 业务返回码，0为成功
     */
    public void reportResult(int cmdId, Integer result) {
        // Logs the totals as they stand at this moment, not per command. A null result prints as
        // "null".
        LogUtil.debug(TAG, "result cmd=" + cmdId + " result=" + result + " sent=" + sent.get() + " ok="
                + succeeded.get() + " fail=" + failed.get());
    }
}
