// Stand-in for Meizu push's PushSwitchStatus (push SDK, not available): the state of the notification and pass-through switches, read from the intent.
package com.meizu.cloud.pushsdk.platform.message;

import android.content.Intent;

public class PushSwitchStatus extends BasicPushStatus {
    public PushSwitchStatus(Intent intent) {
        super(intent);
    }
}
