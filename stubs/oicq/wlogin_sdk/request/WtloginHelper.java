// Stand-in for wtlogin's WtloginHelper (QQ sign-in SDK and its server, not available). QQ is reported as
// not installed and there is no web sign-in: quickLogin records the request and answers failure, and a
// quick-login activity result is answered as failed too, both through the listener set with SetListener.
// It never grants a sign-in by itself.
package oicq.wlogin_sdk.request;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import oicq.wlogin_sdk.tools.ErrMsg;

public class WtloginHelper {
    /** no QQ app and no web sign-in to continue with */
    public static final int E_NO_LOGIN_ROUTE = -1;
    /** the answer comes later through the listener */
    public static final int E_PENDING = -1001;
    private static final String TAG = "WtloginHelper";
    private final Handler handler = new Handler(Looper.getMainLooper());
    private WtloginListener listener;
    private int imgType;
    private int testHost;
    private String testHostAddress;

    public static class QuickLoginParam {
        public long appid;
        public long subAppid;
        public int sigMap;
        public WUserSigInfo userSigInfo = new WUserSigInfo();
    }

    public WtloginHelper(Context context) {
    }

    public void SetImgType(int type) {
        imgType = type;
    }

    public void SetTestHost(int host, String address) {
        testHost = host;
        testHostAddress = address;
    }

    public void SetListener(WtloginListener listener) {
        this.listener = listener;
    }

    private void answerFailed(final String account, final QuickLoginParam param, final String reason) {
        final WtloginListener target = listener;
        if (target == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                target.onQuickLogin(account, param, E_NO_LOGIN_ROUTE, new ErrMsg(E_NO_LOGIN_ROUTE, reason));
            }
        });
    }

    public int quickLogin(Activity activity, long appid, long subAppid, String version, QuickLoginParam param) {
        param.appid = appid;
        param.subAppid = subAppid;
        Log.i(TAG, "quickLogin appid=" + appid + " version=" + version + ": QQ not installed");
        answerFailed(null, param, "QQ未安装");
        return E_NO_LOGIN_ROUTE;
    }

    public int onQuickLoginActivityResultData(QuickLoginParam param, Intent data) {
        answerFailed(getUserAccountFromQuickLoginResultData(data), param, "no sign-in data");
        return E_PENDING;
    }

    public String getUserAccountFromQuickLoginResultData(Intent data) {
        return data == null ? null : data.getStringExtra("account");
    }

    public void ClearUserLoginData(String userAccount, long appid) {
        Log.i(TAG, "ClearUserLoginData " + userAccount + " appid=" + appid);
    }

    /** the stand-in never signs in, so a sig info carries no ticket */
    public static byte[] GetTicketSig(WUserSigInfo userSigInfo, int sigType) {
        return null;
    }
}
