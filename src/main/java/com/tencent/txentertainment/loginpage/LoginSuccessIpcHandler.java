/*
 * Applies a login that finished in another process. It reads the user fields from the IPC bundle
 * and stores each one in GlobalInfo. It then posts an "ipc_login_success" string and a
 * LoginChangeEvent marked logged in.
 */
package com.tencent.txentertainment.loginpage;

import android.os.Bundle;

import com.tencent.app.AppContext;
import com.tencent.ipc.BaseIpcHandler;
import com.tencent.ipc.IpcBean;
import com.tencent.log.LogUtil;
import com.tencent.login.AuthType;
import com.tencent.txentertainment.GlobalInfo;
import com.tencent.txentertainment.model.LoginChangeEvent;
import com.tencent.utils.ProcessUtils;

import org.greenrobot.eventbus.EventBus;

public class LoginSuccessIpcHandler extends BaseIpcHandler {
    @Override
    public void handIpcDataInterval(IpcBean ipcBean) {
        LogUtil.info("LoginSuccessIpcHandler", "processName:" + ProcessUtils.getProcessName(AppContext.getContext()));

        Bundle bundle = ipcBean.getBundle();

        // Missing keys fall back to 0 or the empty string, so an incomplete bundle overwrites the
        // stored values with those defaults.
        long userId =  bundle.getLong("userid",0);
        String unionId = bundle.getString("unionid","");
        String uin = bundle.getString("uin","");
        String openId = bundle.getString("openid","");
        String name = bundle.getString("nick_name","");
        String headUrl = bundle.getString("heading_url","");
        int auth_type = bundle.getInt("channel",0);
        int user_type = bundle.getInt("user_type",0);
        String sessionId = bundle.getString("session_id","");

        // Checked before updateUserAuthType, so a tourist session's old user id is saved as the
        // previous tourist id before the new id replaces it.
        if (GlobalInfo.getAuthType() == AuthType.Tourist) {
            GlobalInfo.setPreTouristUserId(GlobalInfo.mUserId);
        }
        GlobalInfo.updateUserSessionId(AppContext.getContext(), sessionId);
        GlobalInfo.updateOpenId(AppContext.getContext(), openId);
        GlobalInfo.updateUserName(AppContext.getContext(), name);
        GlobalInfo.updateUserUnionId(AppContext.getContext(), unionId);
        GlobalInfo.updateUin(AppContext.getContext(), uin);
        GlobalInfo.updateUserAvatarUrl(AppContext.getContext(), headUrl);
        GlobalInfo.updateUserType(AppContext.getContext(), user_type);
        GlobalInfo.updateUserId(AppContext.getContext(), userId);
        GlobalInfo.updateUserAuthType(AppContext.getContext(),auth_type);


        EventBus.getDefault().post(new String("ipc_login_success"));
        // Posted after all the updates, so subscribers read the new auth type from GlobalInfo.
        EventBus.getDefault().post(new LoginChangeEvent(true, GlobalInfo.getAuthType()));
    }
}
