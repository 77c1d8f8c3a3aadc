// Stand-in for Xinge push's XGPushRegisterResult (push SDK, not available): the register result read
// from the FEEDBACK intent.
package com.tencent.android.tpush;

import android.content.Intent;

public class XGPushRegisterResult {
    private final String token;
    private final String account;

    XGPushRegisterResult(Intent intent) {
        token = intent.getStringExtra("token");
        account = intent.getStringExtra("account");
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "XGPushRegisterResult[token=" + token + ", account=" + account + "]";
    }
}
