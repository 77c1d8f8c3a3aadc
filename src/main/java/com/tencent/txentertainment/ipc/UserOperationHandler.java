/*
 * Receives an IPC message, takes the UserOperationIpcBean stored under KEY_USER_OPERATION_DATA
 * from its bundle, and posts it on the default EventBus as a UserOperation event for in-process
 * subscribers.
 */
package com.tencent.txentertainment.ipc;

import android.os.Bundle;

import com.tencent.ipc.BaseIpcHandler;
import com.tencent.ipc.IpcBean;
import com.tencent.txentertainment.bean.ipcbean.UserOperationIpcBean;
import com.tencent.txentertainment.model.UserOperation;

import org.greenrobot.eventbus.EventBus;

public class UserOperationHandler extends BaseIpcHandler {

    public static final String KEY_USER_OPERATION_DATA = "user_operation_data";

    @Override
    public void handIpcDataInterval(IpcBean ipcBean) {
        Bundle bundle = ipcBean.getBundle();
        // If the message has no bundle or no parcel under the key, it is dropped silently and
        // nothing is posted.
        if (bundle != null){
            UserOperationIpcBean userOperationIpcBean = (UserOperationIpcBean) bundle.getParcelable(KEY_USER_OPERATION_DATA);
            if (userOperationIpcBean != null){
                EventBus.getDefault().post(new UserOperation(userOperationIpcBean));
            }
        }
    }
}
