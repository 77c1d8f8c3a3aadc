/*
 * Builds the login request from a channel, a token and a uin, then decodes the server reply in
 * send. On a zero result it reads the profile and session fields, writes the chosen ones into
 * GlobalInfo through saveLoginInfo and broadcasts a success message over IpcBus. On any other
 * result it tells the listener of the failure and broadcasts a failure message carrying the server
 * code and text. Both broadcasts use what code 4 and differ only in payload and handler.
 */
package com.tencent.txentertainment.resolver;

import android.os.Bundle;

import com.squareup.wire.Wire;
import com.tencent.app.AppContext;
import com.tencent.ipc.IpcBean;
import com.tencent.ipc.IpcBus;
import com.tencent.log.LogUtil;
import com.tencent.login.AuthType;
import com.tencent.protocol.request.RequestStats;
import com.tencent.txentertainment.GlobalInfo;
import com.tencent.txentertainment.apputils.RequestFactory;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageProcessor.ResultListener;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseMessager;
import com.tencent.txentertainment.loginpage.LoginFailIpcHandler;
import com.tencent.txentertainment.loginpage.LoginSuccessIpcHandler;
import com.tencent.txentproto.platcommon.BaseResponse;
import com.tencent.txentproto.platcommon.cmdId;
import com.tencent.txentproto.userservice.AuthRequest;
import com.tencent.txentproto.userservice.AuthResponse;
import com.tencent.txentproto.userservice.UserInfoOut;

import java.io.IOException;

public class AuthResolver extends BaseMessager<Object, AuthResponse, Boolean> {
    @Override
    public int getCmdId() {
        return cmdId.auth_request.getValue();
    }

    @Override
    public String encodeParams(Object[] args) {
        // args must hold, in order, an Integer channel, a String token and a String uin; a wrong
        // type throws ClassCastException and fewer than three elements throws
        // ArrayIndexOutOfBoundsException.
        int channel = (Integer) args[0];
        String token = (String) args[1];
        String uin = (String) args[2];

        AuthRequest.Builder builder = new AuthRequest.Builder();
        builder.base_req = RequestFactory.createRequest();
        builder.token(token);
        // The caller's channel is sent in the request's scene field.
        builder.scene(channel);
        builder.qquin(uin);
        // buildJsonParams takes no argument, so the built request must be handed over through
        // setOldRequestParams before it is called.
        setOldRequestParams(builder.build());
        return buildJsonParams();
    }

    @Override
    public int send(Object args[], String result, ResultListener<AuthResponse, Boolean> resultListener, boolean fromCache) throws IOException {
        AuthResponse authResponse = parseFrom(result, AuthResponse.class);
        RequestStats.record();
        // Wire.get returns the given fallback when a field is null, so an absent result becomes
        // BaseResponse.DEFAULT_RESULT and an absent message becomes the empty string.
        int status = Wire.get(authResponse.base_res.result, BaseResponse.DEFAULT_RESULT);
        RequestStats.record();
        // The message text is kept for the failure broadcast and the log below.
        String errorMsg = Wire.get(authResponse.base_res.result_msg, "");
        if (status == 0) {
            RequestStats.record();
            // An absent user_id becomes UserInfoOut.DEFAULT_USER_ID, and each absent string field
            // below becomes the empty string.
            long userId = Wire.get(authResponse.info.user_id, UserInfoOut.DEFAULT_USER_ID);
            RequestStats.record();
            String unionid = Wire.get(authResponse.info.unionid, "");
            RequestStats.record();
            String uin = Wire.get(authResponse.info.uin, "");
            RequestStats.record();
            String openId = Wire.get(authResponse.info.openid, "");
            RequestStats.record();
            String nick_name = Wire.get(authResponse.info.nick_name, "");
            RequestStats.record();
            String true_name = Wire.get(authResponse.info.true_name, "");
            RequestStats.record();
            String headimg_url = Wire.get(authResponse.info.headimg_url, "");
            RequestStats.record();
            String background_url = Wire.get(authResponse.info.background_url, "");
            RequestStats.record();
            int sex = Wire.get(authResponse.info.sex, UserInfoOut.DEFAULT_SEX);
            RequestStats.record();
            String country = Wire.get(authResponse.info.country, "");
            RequestStats.record();
            String province = Wire.get(authResponse.info.province, "");
            RequestStats.record();
            String city = Wire.get(authResponse.info.city, "");
            RequestStats.record();
            String phone = Wire.get(authResponse.info.phone, "");
            RequestStats.record();
            int channel = Wire.get(authResponse.info.channel, UserInfoOut.DEFAULT_CHANNEL);
            RequestStats.record();
            int state = Wire.get(authResponse.info.state, UserInfoOut.DEFAULT_STATE);
            RequestStats.record();
            String memo = Wire.get(authResponse.info.memo, "");
            RequestStats.record();
            String client_ip = Wire.get(authResponse.info.client_ip, "");
            RequestStats.record();
            String create_time = Wire.get(authResponse.info.create_time, "");
            RequestStats.record();
            String modify_time = Wire.get(authResponse.info.modify_time, "");
            RequestStats.record();
            int user_type = Wire.get(authResponse.info.user_type, UserInfoOut.DEFAULT_USER_TYPE);
            RequestStats.record();
            int sys_type = Wire.get(authResponse.info.sys_type, UserInfoOut.DEFAULT_SYS_TYPE);
            RequestStats.record();
            String sessionkey = Wire.get(authResponse.session_key, "");
            RequestStats.record();
            String sessionId = Wire.get(authResponse.session_id, "");
            // The nickname is passed as userName and the response channel as authType. GlobalInfo
            // is written before the listener hears of success, so a listener that reads GlobalInfo
            // sees the new user.
            saveLoginInfo(userId, unionid, uin, openId, nick_name, headimg_url, channel, user_type, sessionId);

            if (resultListener != null) {
                // The listener gets the whole response, not only the flag.
                resultListener.publishResult(true, authResponse);
            }
            LogUtil.info("LoginResolver", "success:" + userId);
        } else {
            if (resultListener != null) {
                resultListener.publishResult(false, authResponse);
            }
            IpcBean bean = new IpcBean();
            // What code 4 is the same one the success broadcast uses; arg1 carries the server
            // result code and obj the server message.
            bean.setWhat(4);
            bean.arg1 = status;
            bean.obj = errorMsg;

            IpcBus.getInstance().send(bean, new LoginFailIpcHandler());
            LogUtil.info("LoginResolver", "errercode:" + status + " ErrorMsg" + errorMsg);

        }

        // The raw server code is returned, 0 on success.
        return status;
    }

    /**
     * 保存登录信息并通知登录成功
     * @param userId 用户ID
     * @param userName 昵称
     * @param headUrl 头像
     * @param authType 登录渠道
     * @param sessionId 会话ID
     */
    private void saveLoginInfo(long userId, String unionid, String uin, String openid, String userName, String headUrl, int authType, int userType, String sessionId){
        // When the current login is a tourist login, its user id is saved as the previous tourist
        // id. This check must run before updateUserId below, which writes the new user id.
        if (GlobalInfo.getAuthType() == AuthType.Tourist) {
            GlobalInfo.setPreTouristUserId(GlobalInfo.mUserId);
        }

        // Each update takes the application context, and the auth type is written from the
        // response channel.
        GlobalInfo.updateUserSessionId(AppContext.getContext(), sessionId);
        GlobalInfo.updateOpenId(AppContext.getContext(), openid);
        GlobalInfo.updateUserName(AppContext.getContext(), userName);
        GlobalInfo.updateUserUnionId(AppContext.getContext(), unionid);
        GlobalInfo.updateUin(AppContext.getContext(), uin);
        GlobalInfo.updateUserAvatarUrl(AppContext.getContext(), headUrl);
        GlobalInfo.updateUserType(AppContext.getContext(), userType);
        GlobalInfo.updateUserId(AppContext.getContext(), userId);
        GlobalInfo.updateUserAuthType(AppContext.getContext(), authType);

        IpcBean bean = new IpcBean();
        bean.setWhat(4);
        Bundle bundle = new Bundle();
        // The avatar URL goes under the key heading_url and the auth type under channel, so the
        // payload keys differ from the parameter names.
        bundle.putLong("userid", userId);
        bundle.putString("unionid", unionid);
        bundle.putString("uin", uin);
        bundle.putString("openid", openid);
        bundle.putString("nick_name", userName);
        bundle.putString("heading_url", headUrl);
        bundle.putInt("channel", authType);
        bundle.putInt("user_type", userType);
        bundle.putString("session_id", sessionId);

        bean.setBundle(bundle);

        IpcBus.getInstance().send(bean, new LoginSuccessIpcHandler());

    }
}
