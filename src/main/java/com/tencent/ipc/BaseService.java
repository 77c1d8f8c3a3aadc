/*
 * A base Service whose Messenger dispatches incoming IPC messages. Each Message carries an IpcBean
 * under "data" and a serialized BaseIpcHandler under "handler". The handler is called with
 * msg.what and the bean, and a message missing either part is dropped.
 */
package com.tencent.ipc;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.support.annotation.Nullable;

public class BaseService extends Service {

    protected final Messenger messenger = new Messenger(new MessageHandler());

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    protected static class MessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            if (bundle != null) {
                // The class loader must be set before unparceling, otherwise the Bundle cannot
                // resolve the app's IpcBean and handler classes.
                bundle.setClassLoader(BaseIpcHandler.class.getClassLoader());
                IpcBean data = bundle.getParcelable("data");
                if (data != null) {
                    BaseIpcHandler ipcHandler = null;
                    try {
                        bundle.setClassLoader(BaseIpcHandler.class.getClassLoader());
                        ipcHandler = (BaseIpcHandler) bundle.getSerializable("handler");
                    } catch (Exception e) {}

                    if (ipcHandler != null) {
                        ipcHandler.handleIpcData(msg.what, data);
                    }
                }
            }
        }
    }
}
