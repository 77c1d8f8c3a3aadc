/*
 * Receives the result of a login performed in another process and applies it here. If the
 * IpcBean's bundle carries a LoginIpcBean under "login_data", each user field is copied into
 * GlobalInfo. Then a LoginEvent is posted on the default EventBus, with success for message code 1
 * and failure for code 2. The event's auth type is read from GlobalInfo only after the copying is
 * done.
 */
package com.tencent.txentertainment.ipc;

import android.os.Bundle;

import com.tencent.log.Logger;
import com.tencent.ipc.BaseIpcHandler;
import com.tencent.ipc.IpcBean;
import com.tencent.txentertainment.GlobalInfo;
import com.tencent.txentertainment.bean.LoginIpcBean;
import com.tencent.txentertainment.core.ApplicationContextHolder;
import com.tencent.txentertainment.event.LoginEvent;

public class LoginIpcHandler extends BaseIpcHandler {

    private static final String TAG = LoginIpcHandler.class.getSimpleName();

    /**
     * Values of IpcBean.getWhat() that this handler acts on; the sender must use these same codes.
     */
    public static final int MSG_WHAT_LOGIN_SUCCESS = 1;
    public static final int MSG_WHAT_LOGIN_FAIL = 2;

    public static final String KEY_LOGIN_DATA = "login_data";

    @Override
    public void handIpcDataInterval(IpcBean ipcBean) {
        // A missing bundle or a missing "login_data" entry only skips the copying. The event below
        // is still chosen from the message code.
        Bundle b = ipcBean.getBundle();
        if (null != b) {
            LoginIpcBean loginIpcBean = b.getParcelable(KEY_LOGIN_DATA);
            if (null != loginIpcBean) {
                Logger.info(TAG, "handleIpcData");
                GlobalInfo.updateOpenId(ApplicationContextHolder.getContext(), loginIpcBean.getOpenId());
                GlobalInfo.updateUserName(ApplicationContextHolder.getContext(), loginIpcBean.getUserName());
                GlobalInfo.updateUserUnionId(ApplicationContextHolder.getContext(), loginIpcBean.getUserUnionId());
                GlobalInfo.updateUin(ApplicationContextHolder.getContext(), loginIpcBean.getUin());
                GlobalInfo.updateUserAvatarUrl(ApplicationContextHolder.getContext(), loginIpcBean.getUserAvatarUrl());
                GlobalInfo.updateUserType(ApplicationContextHolder.getContext(), loginIpcBean.getUserType());
                GlobalInfo.updateUserId(ApplicationContextHolder.getContext(), loginIpcBean.getUserId());
                GlobalInfo.updateUserAuthType(ApplicationContextHolder.getContext(), loginIpcBean.getUserType());
            }
        }

        // This runs after the GlobalInfo updates above, so GlobalInfo.getAuthType() is read once
        // those updates are done.
        final int what = ipcBean.getWhat();
        Logger.info(TAG, "what: " + what);
        switch (what) {
            case MSG_WHAT_LOGIN_SUCCESS:
                org.greenrobot.eventbus.EventBus.getDefault().post(new LoginEvent(true, GlobalInfo.getAuthType()));
                break;
            case MSG_WHAT_LOGIN_FAIL:
                org.greenrobot.eventbus.EventBus.getDefault().post(new LoginEvent(false, GlobalInfo.getAuthType()));
                break;
            // Any other code is only logged, and no event is posted.
            default:
                break;
        }
    }

}
