/*
 * Bound-only service: the static helpers bind a caller's ServiceConnection (creating the service
 * on demand via BIND_AUTO_CREATE) and unbind it, and onBind hands clients the binder of the
 * messenger inherited from BaseIpcService.
 */
package com.tencent.service;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.tencent.ipc.BaseIpcService;

public class MainService extends BaseIpcService {

    public static void bindMainService(Context context, ServiceConnection conn) {
        context.bindService(new Intent(context, MainService.class), conn, Context.BIND_AUTO_CREATE);
    }

    public static void unbindMainService(Context context, ServiceConnection conn) {
        context.unbindService(conn);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }
}
