/*
 * Service that is both started and bound: the start and stop helpers control its started lifetime,
 * while bound clients reach it through the inherited messenger's binder. onStartCommand returns
 * START_STICKY so the system recreates it after killing it. On versions below Jelly Bean MR2 it is
 * also promoted to foreground with an empty Notification, which onDestroy removes again.
 */
package com.tencent.service;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.tencent.ipc.BaseIpcService;
import com.tencent.log.LogUtil;

public class ToolsService extends BaseIpcService {
    private static String TAG = ToolsService.class.getSimpleName();

    public static void startToolsService(Context context) {
        try {
            // startService returns null when no matching service is found; any exception is
            // printed and swallowed, so the caller gets no signal of failure.
            ComponentName cn = context.startService(new Intent(context, ToolsService.class));
            if (cn == null) {
                LogUtil.warn(TAG, "start ToolsService fail");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void stopToolsService(Context context) {
        context.stopService(new Intent(context, ToolsService.class));
    }

    public static void bindToolsService(Context context, ServiceConnection conn) {
        context.bindService(new Intent(context, ToolsService.class), conn, Context.BIND_AUTO_CREATE);
    }

    public static void unbindToolsService(Context context, ServiceConnection conn) {
        context.unbindService(conn);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.info(TAG, "ToolsService Created");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        LogUtil.info(TAG, "ToolsService onStartCommand");
        // Foreground promotion applies only below API 18; on later versions the service stays an
        // ordinary started service.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            startForeground(NOTIFICATION_ID, new Notification());
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            stopForeground(true);
        }
        LogUtil.info(TAG, "ToolsService onDestroy");
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    /**
     * Identifier given to startForeground, which requires a non-zero value.
     */
    private static int NOTIFICATION_ID = 54504148;
}
