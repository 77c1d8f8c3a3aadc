// Stand-in for Meizu push's UnRegisterStatus (push SDK, not available): an unregister result, read from the intent.
package com.meizu.cloud.pushsdk.platform.message;

import android.content.Intent;

public class UnRegisterStatus extends BasicPushStatus {
    public UnRegisterStatus(Intent intent) {
        super(intent);
    }
}
