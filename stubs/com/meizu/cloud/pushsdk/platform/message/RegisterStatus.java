// Stand-in for Meizu push's RegisterStatus (push SDK, not available): a register result, read from the intent.
package com.meizu.cloud.pushsdk.platform.message;

import android.content.Intent;

public class RegisterStatus extends BasicPushStatus {
    public RegisterStatus(Intent intent) {
        super(intent);
    }
}
