/*
 * Starts activities from any Context and tells whether an Activity can still host UI. Launches
 * from a non-Activity context get FLAG_ACTIVITY_NEW_TASK added, because Android needs a task to
 * start them in.
 */
package com.tencent.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class ActivityLauncher {

    public static void startActivity(Context context, Class<?> targetClass) {
        startActivityWithFlags(context, targetClass, 0);
    }

    public static void startActivityWithFlags(Context context, Class<?> targetClass, int flags) {
        if (!(context instanceof Activity)) {
            flags |= Intent.FLAG_ACTIVITY_NEW_TASK;
        }
        Intent intent = new Intent(context, targetClass);
        intent.addFlags(flags);
        context.startActivity(intent);
    }

    public static void startIntent(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static boolean isActivityUnavailable(Activity act) {
        // isDestroyed exists only from API 17, so older devices rely on the null and isFinishing
        // checks alone.
        return act == null || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && act.isDestroyed()) || act.isFinishing();
    }

}
