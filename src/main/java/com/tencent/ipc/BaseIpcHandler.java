/*
 * Filters incoming IPC data so that a subclass gets a bean in handIpcDataInterval only when the
 * message code equals the bean's own what value.
 */
package com.tencent.ipc;

import java.io.Serializable;

/**
 * ipc 处理者
 */

public abstract class BaseIpcHandler implements Serializable{

    public void handleIpcData(int what, IpcBean data){
        if(what == data.getWhat()){
            handIpcDataInterval(data);
        }
    }

    /**
     * 子类覆写该方法进行ipcData 的处理
     * @param data
     */
    public abstract void handIpcDataInterval(IpcBean data);
}
