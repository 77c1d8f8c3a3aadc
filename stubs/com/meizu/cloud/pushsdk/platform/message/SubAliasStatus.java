// Stand-in for Meizu push's SubAliasStatus (push SDK, not available): an alias subscription result, read from the intent.
package com.meizu.cloud.pushsdk.platform.message;

import android.content.Intent;

public class SubAliasStatus extends BasicPushStatus {
    public SubAliasStatus(Intent intent) {
        super(intent);
    }
}
