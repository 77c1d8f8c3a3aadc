/*
 * Handles the WeChat SDK's callbacks after a login or share request. Each intent it receives goes
 * to LoginIntentHandler with this activity as the event handler, and the SDK then calls back onReq
 * or onResp. Authorization responses pass their error code and auth code to LoginManager, share
 * responses show a short toast, and the activity finishes itself in every callback.
 */
package com.tencent.txentertainment.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.log.LogUtil;
import com.tencent.login.wechat.LoginIntentHandler;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.txentertainment.loginpage.LoginManager;

/**
 * 微信反馈Activity
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String logTag = WXEntryActivity.class.getSimpleName();

    /**
     * 处理回调
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Any exception from the handler is caught and only logged, so a malformed intent does
            // not crash the activity.
            LoginIntentHandler.handleIntent(getIntent(), this);
        } catch (Exception e) {
            LogUtil.error(logTag, "onCreate|exception:" + e.getMessage());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent replaces the stored intent, so getIntent below returns this new callback
        // rather than the intent that first started the activity.
        setIntent(intent);
        try {
            LoginIntentHandler.handleIntent(getIntent(), this);
        } catch (Exception e) {
            LogUtil.error(logTag, "onNewIntent|exception:" + e.getMessage());
        }

    }


    @Override
    public void onReq(BaseReq baseReq) {
        LogUtil.debug(logTag, "onReq" + baseReq.toString());
        // Passing 0 for both animations turns off the transition before the activity closes.
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtil.debug(logTag, "onResp" + resp.toString());
        if (resp instanceof SendAuth.Resp) {
            //微信授权登录
            SendAuth.Resp authResp = (SendAuth.Resp) resp;
            // The auth code is passed along without checks; errCode goes with it, so LoginManager
            // decides whether the code can be used.
            LoginManager.getInstance().onWxCodeResult(resp.errCode, authResp.code);
        } else if (resp instanceof SendMessageToWX.Resp) {
            String result;
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    result = "分享成功";
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    result = "取消分享";
                    break;
                case BaseResp.ErrCode.ERR_SENT_FAILED:
                case BaseResp.ErrCode.ERR_COMM:
                case BaseResp.ErrCode.ERR_UNSUPPORT:
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                // Every code other than ERR_OK and ERR_USER_CANCEL, including unlisted ones, ends
                // up with the failure text.
                default:
                    result = "分享失败";
                    break;
            }
            // Every switch branch assigns a non-empty literal, so this check never suppresses the
            // toast.
            if (!TextUtils.isEmpty(result)) {
                Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
            }
            overridePendingTransition(0, 0);
        }
        // finish runs for every response type, including ones that are neither auth nor share, but
        // only the share branch turns off the transition animation.
        finish();
    }

}
