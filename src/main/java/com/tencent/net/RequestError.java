/*
 * Immutable failure record of code, message and detail. getErrorCode and getErrorMessage are
 * aliases of getCode and getMessage, and getErrorInfo returns the detail.
 */
package com.tencent.net;

/**
 * 请求失败的原因：错误码（网络层为负数，业务层为base_res.result）、提示文字和详细信息
 */
public class RequestError {
    private final int code;
    private final String message;
    private final String detail;

    public RequestError(int code, String message, String detail) {
        this.code = code;
        this.message = message;
        this.detail = detail;
    }

    public int getCode() {
        return code;
    }

    public int getErrorCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorMessage() {
        return message;
    }

    public String getErrorInfo() {
        return detail;
    }

    @Override
    public String toString() {
        return "RequestError{code=" + code + ", message=" + message + ", detail=" + detail + "}";
    }
}
