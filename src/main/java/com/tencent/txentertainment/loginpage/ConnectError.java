/*
 * Maps numeric connection error codes to named session errors. Any code not listed, including 0,
 * becomes UNKNOW.
 */
package com.tencent.txentertainment.loginpage;

public enum  ConnectError {
    UNKNOW(0),
    SESSIONID_INVALID(1013111),
    SESSIONID_ERROR(1013109);

    public int errorCode;

    public static ConnectError fromErrorCode(int code) {
        switch (code) {
            case 1013109:
                return SESSIONID_ERROR;

            case 1013111:
                return SESSIONID_INVALID;
        }

        return UNKNOW;
    }

    ConnectError(int code) {
        errorCode = code;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
