/*
 * Persists the count in the private "app_badge" preferences, then broadcasts it with the package
 * name and, when one resolves, the launch activity's class name. setBadge is only a second name
 * for setBadgeCount.
 */
package com.tencent.badge;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * The number on the app's launcher icon. The count is kept in preferences and
 * sent to the launcher with the common BADGE_COUNT_UPDATE broadcast; 0 clears the badge.
 */
public class BadgeManager {

    public static final String ACTION_BADGE_COUNT_UPDATE = "android.intent.action.BADGE_COUNT_UPDATE";

    private static final String PREFS = "app_badge";
    private static final String KEY_COUNT = "badge_count";

    public static void setBadge(Context context, int count) {
        setBadgeCount(context, count);
    }

    public static void setBadgeCount(Context context, int count) {
        if (context == null) {
            return;
        }
        // Negative counts are clamped, so -3 is stored and broadcast as 0.
        int value = Math.max(0, count);
        // apply() writes asynchronously, so the broadcast below does not wait for the preference
        // write.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(KEY_COUNT, value).apply();

        // A package without a launch intent still gets the broadcast, only without the class-name
        // extra.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName launcher = launch == null ? null : launch.getComponent();
        Intent intent = new Intent(ACTION_BADGE_COUNT_UPDATE);
        intent.putExtra("badge_count", value);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        if (launcher != null) {
            intent.putExtra("badge_count_class_name", launcher.getClassName());
        }
        context.sendBroadcast(intent);
    }

}
