/*
 * Turns an IPC login-failure message into two EventBus posts. The first is an ErrorInfo built from
 * the message's arg1 code and obj text; the second is a LoginChangeEvent that marks the user
 * logged out under the current auth type.
 */
package com.tencent.txentertainment.loginpage;

import com.tencent.app.AppContext;
import com.tencent.ipc.BaseIpcHandler;
import com.tencent.ipc.IpcBean;
import com.tencent.log.LogUtil;
import com.tencent.txentertainment.GlobalInfo;
import com.tencent.txentertainment.model.ErrorInfo;
import com.tencent.txentertainment.model.LoginChangeEvent;
import com.tencent.utils.ProcessUtils;

import org.greenrobot.eventbus.EventBus;

public class LoginFailIpcHandler extends BaseIpcHandler {
    @Override
    public void handIpcDataInterval(IpcBean ipcBean) {
        LogUtil.info("LoginFailIpcHandler", "processName:" + ProcessUtils.getProcessName(AppContext.getContext()));
        ErrorInfo errorInfo = new ErrorInfo();
        errorInfo.errorCode = ipcBean.arg1;
        // obj must be a String or null, or the cast throws.
        errorInfo.errotInfo = (String) ipcBean.obj;
        EventBus.getDefault().post(errorInfo);
        EventBus.getDefault().post(new LoginChangeEvent(false, GlobalInfo.getAuthType()));
    }
}
