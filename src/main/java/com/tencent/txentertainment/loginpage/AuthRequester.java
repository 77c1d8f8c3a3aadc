/*
 * Sends one login request to the server through AuthResolver and turns the reply into a single
 * AuthCallback call. The request is for a WX code, a QQ uin and token, or tourist mode. Each
 * public auth method calls sendAuthRequest with the matching AuthType code. The response listener
 * reads the result code from base_res and reports a login_success or login_error statistics event,
 * then calls onAuthSuccess or onAuthFail. While the callback is null, the listener skips both the
 * statistics and the callback.
 */
package com.tencent.txentertainment.loginpage;

import android.content.Context;

import com.squareup.wire.Wire;
import com.tencent.app.AppContext;
import com.tencent.login.AuthType;
import com.tencent.net.RequestError;
import com.tencent.protocol.request.RequestStats;
import com.tencent.statistics.StatisticsReporter;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageRequest;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.MessageListener;
import com.tencent.txentertainment.resolver.AuthResolver;
import com.tencent.txentproto.platcommon.BaseResponse;
import com.tencent.txentproto.userservice.AuthResponse;
import com.tencent.utils.NetworkUtils2;
import com.tencent.utils.SystemUtils;

import java.util.Properties;

public class AuthRequester {

    private final static String TAG = AuthRequester.class.getSimpleName();
    /**
     * Read when the reply arrives, not when the request is sent, so replacing it while a request
     * is in flight sends that result to the new callback.
     */
    private AuthCallback callback;

    public void setCallback(AuthCallback callback) {
        this.callback = callback;
    }

    public interface AuthCallback {
        void onAuthSuccess();

        void onAuthFail(int errorCode, String errorInfo);
    }

    public AuthRequester(Context context) {
    }

    public void authWithWxCode(String wxCode) {
        // The WX code goes in the uin-or-code slot, with an empty token.
        sendAuthRequest(AuthType.WX.getCode(), wxCode, "");
    }

    public void authWithQQ(String uin, String token) {
        sendAuthRequest(AuthType.QQ.getCode(), uin, token);
    }

    public void authAsTourist() {
        sendAuthRequest(AuthType.Tourist.getCode(), "aa", "");
    }

    @SuppressWarnings("unchecked")
    private void sendAuthRequest(final int authType, String uinOrCode, String authToken) {
        MessageListener<Object, AuthResponse, Boolean> authListener = new MessageListener<Object, AuthResponse, Boolean>() {

            @Override
            public void onResponse(JsonMessageRequest<Object, AuthResponse, Boolean> jsonMessageRequest,
                                   Boolean success,
                                   AuthResponse authResponse) {
                if (callback != null) {
                    if (authResponse != null) {
                        RequestStats.record();
                        // Wire.get substitutes the default when the field is null, so an unset
                        // result counts as BaseResponse.DEFAULT_RESULT; only 0 counts as success.
                        int errorCode = Wire
                                .get(authResponse.base_res.result, BaseResponse.DEFAULT_RESULT);
                        RequestStats.record();
                        String errorInfo = Wire
                                .get(authResponse.base_res.result_msg, "");

                        if (errorCode == 0) {
                            Properties params = new Properties();
                            // The client_ip value joins the local IP and the network type with an
                            // underscore.
                            params.put("client_ip", SystemUtils.getLocalIpAddress()+"_"+NetworkUtils2.getNetworkType(AppContext.getContext()));
                            StatisticsReporter.reportEvent("login_success",params);
                            callback.onAuthSuccess();
                        } else {
                            Properties params = new Properties();
                            params.put("client_ip", SystemUtils.getLocalIpAddress()+"_"+NetworkUtils2.getNetworkType(AppContext.getContext()));
                            params.put("fail_reson", errorInfo);
                            StatisticsReporter.reportEvent("login_error",params);

                            callback.onAuthFail(errorCode, errorInfo);
                        }
                    } else {
                        // A null decoded response becomes a failure with code -1 and a fixed
                        // message, and no statistics event is reported.
                        callback.onAuthFail(-1, "服务器请求失败");
                    }
                }

            }

            @Override
            public void onError(JsonMessageRequest<Object, AuthResponse, Boolean> jsonMessageRequest,
                                RequestError requestError) {
                if (callback != null) {

                    Properties params = new Properties();
                    params.put("client_ip", SystemUtils.getLocalIpAddress()+"_"+NetworkUtils2.getNetworkType(AppContext.getContext()));
                    // Codes -2 and -3 get fixed text reasons for the statistics event; any other
                    // code is reported as its number, so -1 becomes "-1".
                    if(requestError.getErrorCode()==-2){
                            params.put("fail_reson", "网络超时");
                     }else if(requestError.getErrorCode()==-3){
                            params.put("fail_reson", "域名解析错误");
                     }else if(requestError!=null){
                            params.put("fail_reson",""+requestError.getErrorCode());
                    }

                    StatisticsReporter.reportEvent("login_error",params);
                    // The callback gets the raw error code and message, not the text used for the
                    // statistics reason.
                    callback.onAuthFail(requestError.getErrorCode(), requestError.getErrorMessage());
                }
            }
        };

        new AuthResolver().sendRequest(authListener, authType, uinOrCode, authToken);
    }
}
