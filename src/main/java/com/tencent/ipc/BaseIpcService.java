/*
 * Hosts a Messenger whose handler reads an IpcBean and a serialized BaseIpcHandler from the Bundle
 * of each incoming Message. It then passes the bean to that handler, which acts only when the
 * message's what matches the bean's.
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

public class BaseIpcService extends Service {

    protected final Messenger messenger = new Messenger(new IncomingHandler());

    protected static class IncomingHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            if(bundle != null){
                // The class loader must be set before any read, so that IpcBean and the handler's
                // class resolve through this app's loader when the Bundle is unparceled.
                bundle.setClassLoader(BaseIpcService.class.getClassLoader());
                IpcBean ipcData = bundle.getParcelable(IpcBus.KEY_DATA);
                if(ipcData != null){
                    if(ipcData.getBundle() != null){
                        ipcData.getBundle().setClassLoader(BaseIpcService.class.getClassLoader());
                    }
                    BaseIpcHandler handler = null;
                    try{
                        // If deserializing or casting fails, the exception is caught and handler
                        // stays null, so the message is dropped.
                        handler = (BaseIpcHandler) bundle.getSerializable(IpcBus.KEY_HANDLER);
                    }catch (Exception e){

                    }
                    if(handler != null){
                        // IpcBus.send builds the Message with what taken from data.getWhat(), so
                        // beans sent that way pass this check.
                        handler.handleIpcData(msg.what, ipcData);
                    }
                }
            }

        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
