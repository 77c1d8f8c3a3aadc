/*
 * Keeps a long-running Android service that callers start and stop through the static helpers and
 * that hands out one empty binder on bind. Below API 18 it moves itself to the foreground while
 * started.
 */
package com.tencent.txentertainment.service;

import android.app.Notification;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import com.tencent.log.Logger;

public class ToolsService extends Service {
    private static String tag = ToolsService.class.getSimpleName();
    private static int notificationId = 54504148;

    private IBinder binder = new ToolsBinder();

    /**
     * Any exception from startService is printed and swallowed; a null result, meaning no matching
     * service, is only logged.
     */
    public static void start(Context context) {
        try {
            ComponentName componentName = context.startService(new Intent(context, ToolsService.class));
            if (componentName == null)
                Logger.warn(tag, "start ToolsService fail");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void stop(Context context) {
        context.stopService(new Intent(context, ToolsService.class));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.info(tag, "ToolsService Created");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        Logger.info(tag, "ToolsService onStartCommand");
        // Below API 18 a foreground notification without content stays hidden
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            startForeground(notificationId, new Notification());
        }
        // Asks the system to recreate the service after it is killed, passing a null intent in
        // that case.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // True also removes the notification; the same version check keeps this paired with
            // startForeground.
            stopForeground(true);
        }
        Logger.info(tag, "ToolsService onDestroy");
    }

    @Override
    public IBinder onBind(Intent intent) {
        Logger.info(tag, "ToolsService onBind");
        // Every bind returns the same binder instance, which exposes no methods.
        return binder;
    }

    public class ToolsBinder extends Binder {
    }
}
