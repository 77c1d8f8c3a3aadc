/*
 * Maps integer login codes to login types and back; fromCode turns 1, 2 and 3 into WX, QQ and
 * Tourist, and any other code, including 0, into UNKNOW.
 */
package com.tencent.login;

public enum AuthType {
    UNKNOW(0), WX(1), QQ(2), Tourist(3);
    private int code;
    AuthType(int code) {
        this.code = code;
    }
    public int getCode() {
        return code;
    }
    public static AuthType fromCode(int code) {
        AuthType type = AuthType.UNKNOW;
        switch (code) {
            case 1:
                type = AuthType.WX;
                break;
            case 2:
                type = AuthType.QQ;
                break;
            case 3:
                type = AuthType.Tourist;
                break;
        }
        return type;
    }
}
