// Stand-in for Meizu push's SubTagsStatus (push SDK, not available): a tag subscription result, read from the intent.
package com.meizu.cloud.pushsdk.platform.message;

import android.content.Intent;

public class SubTagsStatus extends BasicPushStatus {
    public SubTagsStatus(Intent intent) {
        super(intent);
    }
}
