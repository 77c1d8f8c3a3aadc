/*
 * Holds the failure code and message of one sniff attempt; JsonParser fills it from the script's
 * report, or the timeout path sets it directly.
 */
package com.tencent.txentertainment.webview.sniff;

/**
 * @Classname SniffResult
 */

public class SniffResult {

    /**
     * The two codes this code can produce itself; the timeout path uses ERROR_VIDEO_SNIFF_TIMEOUT,
     * and other codes arrive from the script's JSON.
     */
    public static final int ERROR_VIDEO_NOT_PLAY = -1000;
    public static final int ERROR_VIDEO_SNIFF_TIMEOUT = -2000;
    private int code;
    private String message;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        // Renders as code and message in parentheses, for example -2000(message), and is used in
        // log lines.
        return String.valueOf(code) + '(' + message + ')';
    }
}
