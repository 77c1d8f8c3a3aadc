/*
 * A process-wide singleton runs login for WX, QQ and tourist modes and reports the result to one
 * registered LoginCallback. WX first asks the installed client for a code, which comes back
 * through onWxCodeResult; status 0 sends the token to the server through AuthRequester. QQ quick
 * login gets a uin and token from the helper, then authenticates the same way. Server replies
 * return through authCallback, which reports them with the stored authType.
 */
package com.tencent.txentertainment.loginpage;

import android.content.Context;

import com.tencent.app.AppContext;
import com.tencent.app.BaseActivity;
import com.tencent.log.LogUtil;
import com.tencent.login.AuthType;
import com.tencent.login.helper.LoginHelper;
import com.tencent.login.wechat.LoginIntentHandler;
import com.tencent.magnifiersdk.MagnifierSDK;
import com.tencent.qqlive.mediaplayer.config.TencentVideo;
import com.tencent.stat.StatService;
import com.tencent.txentertainment.GlobalInfo;
import com.tencent.txentertainment.apputils.ReportHelper;
import com.tencent.txentertainment.xinge.XingeHelper;

import oicq.wlogin_sdk.request.WtloginHelper;

public class LoginManager {
    private static LoginManager instance = null;
    private final static String TAG = LoginManager.class.getSimpleName();
    /**
     * Null until init gets a non-null context; until then every auth path only logs instead of
     * sending.
     */
    private AuthRequester authRequester = null;

    public interface LoginCallback {
        void onAuthorizeSuccess(AuthType authType);

        void onAuthorizeFail(AuthType authType, int errorCode, String errorInfo);
    }

    /**
     * authAsTourist sets this, and authWithWx sets it when the client is installed; the QQ methods
     * leave it unchanged. authCallback reports whatever value it holds when the reply arrives.
     */
    private AuthType authType;
    private Context context = null;
    /**
     * Only one listener is kept: setCallback replaces it, and clearCallback drops it, after which
     * results are discarded.
     */
    private LoginCallback callback;

    /**
     * synchronized ensures that concurrent first calls create a single instance.
     */
    public static synchronized LoginManager getInstance() {
        if (null == instance) {
            instance = new LoginManager();
            instance.init(TencentVideo.getApplicationContext());
        }
        return instance;
    }

    public void setCallback(LoginCallback callback) {
        this.callback = callback;
    }

    public void clearCallback() {
        this.callback = null;
    }

    public void init(Context context) {
        if (context != null) {
            this.context = context;
            authRequester = new AuthRequester(this.context);
            authRequester.setCallback(authCallback);
        }
    }

    /**
     * 开始游客模式
     */

    public void authAsTourist() {
        authType = AuthType.Tourist;
        if (authRequester == null) {
            LogUtil.info(TAG, "mAuthorize null");
        } else {
            authRequester.authAsTourist();
        }
    }

    /**
     * 微信登陆
     */
    public void authWithWx() {

        // Starts the GetCodeTime timer, which onWxCodeResult ends.
        StatService.trackCustomBeginEvent(AppContext.getContext(),"GetCodeTime");
        if (!LoginIntentHandler.isWxInstalled()) {
            // -5 is the code LoginActivity maps to its not-installed toast.
            callback.onAuthorizeFail(AuthType.WX, -5, "未安装微信");
        } else {
            authType = AuthType.WX;
            LoginIntentHandler.requestWxAuth(context);
        }
    }

    public void loginWithQQ(final BaseActivity activity) {
        if (activity == null) {
            LogUtil.error(TAG, "activity null QQquickLogin fail");
        } else {
            WtloginHelper.QuickLoginParam param = new WtloginHelper.QuickLoginParam();

            LoginHelper.getInstance();
            WtloginHelper helper = LoginHelper.getHelper(activity);

            param.subAppid = 1;
            int ret = helper.quickLogin(activity, 1600000722, 1, "1.0.0",
                    param);

            // -2000 is logged as login through the web and -2001 as login through the QQ client;
            // any other return is logged as a failure. The callback below is registered in every
            // case.
            if (-2000 == ret) {
                LogUtil.info(TAG, "quickLogin through web");
            } else if (-2001 == ret) {
                LogUtil.info(TAG, "quickLogin through qq");
            } else {
                LogUtil.error(TAG, "quickLogin failed ret:" + ret);
            }

            LoginHelper.getInstance().setCallback(new LoginHelper.LoginCallback() {

                @Override
                public void onSuccess(String uin, String token) {
                    LogUtil.info(TAG, "WTLoginSuccess:" + uin);
                    authWithQQ(uin, token);
                }

                @Override
                public void onFailure(String errorInfo) {
                    if (callback != null) {
                        // Failures are reported with code -2, the same code used for a WX cancel.
                        callback.onAuthorizeFail(AuthType.QQ, -2, errorInfo);
                    }
                }
            });
        }

    }

    private void authWithWxCode(String code) {
        if (authRequester == null) {
            LogUtil.info(TAG, "mAuthorize null");
        } else {
            authRequester.authWithWxCode(code);
        }
    }

    public void authWithQQ(String uin, String token) {
        if (authRequester == null) {
            LogUtil.info(TAG, "mAuthorize null");
        } else {
            authRequester.authWithQQ(uin, token);
        }
    }

    /**
     * Ends the code timer and starts the server-connection timer, which the failure branch of
     * authCallback ends.
     */
    public void onWxCodeResult(int code, String token) {
        StatService.trackCustomEndEvent(AppContext.getContext(),"GetCodeTime");
        StatService.trackCustomBeginEvent(AppContext.getContext(),"ConnectServiceTime");
        handleCodeResult(code, token);
    }

    private void handleCodeResult(int status, String token) {
        LogUtil.info(TAG, "handleCodeResult|status:" + status);
        // -4 and -2 both count as cancellation and are reported as -2, and 0 means the token holds
        // the code. Any other status is passed on as the error code, so status -3 reaches the
        // callback as -3.
        switch (status) {
            // auth denied or user cancelled
            case -4:
            case -2:
                ReportHelper.reportExposeWxCancel();
                if (callback != null) {
                    callback.onAuthorizeFail(AuthType.WX, -2, "您取消了登陆");
                }
                break;
            case 0:
                LogUtil.info(TAG, "WXLoginAuther code:" + token);
                authWithWxCode(token);
                ReportHelper.reportExposeWxReturn();
                break;
            default:
                if (callback != null) {
                    callback.onAuthorizeFail(AuthType.WX, status, "微信登陆失败");
                }
                LogUtil.error(TAG, "WXLoginAuther code:" + token);
                break;
        }
    }



    AuthRequester.AuthCallback authCallback=new AuthRequester.AuthCallback() {
        @Override
        public void onAuthSuccess() {
            // Passes GlobalInfo.mUserId to both helpers (as a string for XingeHelper) before
            // notifying the listener.
            XingeHelper.register("" + GlobalInfo.mUserId);
            MagnifierSDK.setUin(GlobalInfo.mUserId);
            if (callback != null) {
                callback.onAuthorizeSuccess(authType);
            }
        }

        @Override
        public void onAuthFail(int errorCode, String errorInfo) {
            LogUtil.error(TAG, "AuthorizeFail,errorCode："+errorCode+" errorInfo:"+errorInfo);
            StatService.trackCustomEndEvent(AppContext.getContext(),"ConnectServiceTime");
            if (callback != null) {
                callback.onAuthorizeFail(authType, errorCode, errorInfo);
            }
        }
    };
}
