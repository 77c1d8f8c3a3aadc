package com.tencent.share;

/**
 * Receives one share result: platform, error type and code, message, extra data.
 */
public interface ShareCallback {
    boolean onResult(int platform, int errorType, int errorCode, String msg, Object extData);
}
