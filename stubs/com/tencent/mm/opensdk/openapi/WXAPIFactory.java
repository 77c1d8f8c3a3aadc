// Stand-in for the WeChat open SDK's WXAPIFactory (SDK not available). The IWXAPI it makes reports WeChat
// as not installed: a request is recorded and not sent (sendReq answers false). An intent that reaches
// the app's entry activity with an answer ("wx_resp_type" auth|message, "wx_err_code", "wx_code",
// "wx_transaction") is handed to the handler as SendAuth.Resp / SendMessageToWX.Resp; it never signs in
// by itself.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.util.ArrayList;
import java.util.List;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new StandInApi(appId);
    }

    private static class StandInApi implements IWXAPI {
        private String appId;
        private final List<BaseReq> requests = new ArrayList<>();

        StandInApi(String appId) {
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            this.appId = appId;
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            return false;
        }

        /** the API level of the installed WeChat; 0 as none is installed */
        @Override
        public int getWXAppSupportAPI() {
            return 0;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            requests.add(req);
            Log.i("WXAPI", "sendReq " + req + " appId=" + appId + ": WeChat not installed");
            return false;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            String type = intent == null ? null : intent.getStringExtra("wx_resp_type");
            BaseResp resp;
            if ("auth".equals(type)) {
                SendAuth.Resp authResp = new SendAuth.Resp();
                authResp.code = intent.getStringExtra("wx_code");
                resp = authResp;
            } else if ("message".equals(type)) {
                resp = new SendMessageToWX.Resp();
            } else {
                return false;
            }
            resp.errCode = intent.getIntExtra("wx_err_code", BaseResp.ErrCode.ERR_COMM);
            resp.transaction = intent.getStringExtra("wx_transaction");
            handler.onResp(resp);
            return true;
        }
    }
}
