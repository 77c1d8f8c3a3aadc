/*
 * Forwards to NotificationUtils. The tip check is the negation of its enabled check, and opening
 * settings uses its fallback chain.
 */
package com.tencent.utils;

import android.content.Context;

/**
 * 推送提示：系统通知关闭时提示用户去打开
 */
public class PushUtils {
    public static boolean shouldShowPushTips(Context context) {
        return !NotificationUtils.isNotificationEnabled(context);
    }

    public static void openPushSettings(Context context) {
        NotificationUtils.openNotificationSettings(context);
    }
}
