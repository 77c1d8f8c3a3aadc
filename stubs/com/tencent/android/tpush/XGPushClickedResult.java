// Stand-in for Xinge push's XGPushClickedResult (push SDK, not available): a clicked (0) or cleared (2)
// notification read from the FEEDBACK intent.
package com.tencent.android.tpush;

import android.content.Intent;

public class XGPushClickedResult {
    private final long msgId;
    private final long actionType;
    private final String customContent;

    XGPushClickedResult(Intent intent) {
        msgId = intent.getLongExtra("msgId", 0L);
        actionType = intent.getLongExtra("actionType", 0L);
        customContent = intent.getStringExtra("custom_content");
    }

    public long getActionType() {
        return actionType;
    }

    public String getCustomContent() {
        return customContent;
    }

    @Override
    public String toString() {
        return "XGPushClickedResult[msgId=" + msgId + ", actionType=" + actionType + ", customContent=" + customContent + "]";
    }
}
