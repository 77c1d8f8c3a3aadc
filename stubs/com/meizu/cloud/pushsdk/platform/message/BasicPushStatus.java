// Stand-in for Meizu push's status base class (push SDK, not available): code and message read from the intent.
package com.meizu.cloud.pushsdk.platform.message;

import android.content.Intent;

public class BasicPushStatus {
    private final String code;
    private final String message;

    public BasicPushStatus(Intent intent) {
        code = intent.getStringExtra("code");
        message = intent.getStringExtra("message");
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{code=" + code + ", message=" + message + "}";
    }
}
