/*
 * Lazily created process-wide singleton that holds one target Messenger. send packs the bean and
 * its handler into a Bundle under KEY_DATA and KEY_HANDLER, the keys BaseIpcService reads back.
 * register must come before send, and after unregister every send does nothing.
 */
package com.tencent.ipc;

import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.tencent.log.LogUtil;

/**
 * ipc服务
 */

public class IpcBus {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile IpcBus instance;
    private Messenger messenger;

    public static final String KEY_HANDLER = "handler";
    public static final String KEY_DATA = "data";

    public static IpcBus getInstance(){
        if(instance == null){
            synchronized (IpcBus.class){
                if(instance == null){
                    instance = new IpcBus();
                }
            }
        }

        return instance;
    }

    /**
     * 注册用于发送消息的 Messenger
     */
    public void register(Messenger messenger){
        LogUtil.debug("IpcBus","IpcBus|regist|threadName: " + Thread.currentThread().getName());
        this.messenger = messenger;
    }

    /**
     * 解除注册，释放持有的 Messenger
     */
    public void unregister(){
        messenger = null;
    }

    /**
     * 使用ipc 通信
     * @param data 所需传递的数据
     * @param handler 处理数据的handler
     */
    public void send(IpcBean data, BaseIpcHandler handler){
        if(messenger != null){
            // The message's what is copied from the bean, so the receiving BaseIpcHandler's what
            // check passes.
            Message msg = Message.obtain(null, data.getWhat());
            //此处所需要传输的不是原始的可序列化的参数，需要自己创建一个bundle 将这些变量放进去
            Bundle bundle = new Bundle();
            // The handler crosses processes by Java serialization, so it and every field it holds
            // must be Serializable.
            bundle.putSerializable(KEY_HANDLER, handler);
            bundle.putParcelable(KEY_DATA, data);
            msg.setData(bundle);
            try {
                // On RemoteException the trace is printed and the message is lost, with no retry.
                messenger.send(msg);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

    }



}
