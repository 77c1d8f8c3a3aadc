// Stand-in for Xinge push's XGPushManager (push SDK and its server, not available): registration is kept
// on the device. It answers through the callback the code passes and sends the register result to the
// app's XGPushBaseReceiver as the SDK does.
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.UUID;

public class XGPushManager {
    private static final String TAG = "XGPushManager";
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /** the device token, made once and kept in the app's preferences */
    private static String getToken(Context context) {
        SharedPreferences sp = context.getSharedPreferences("xg_push", Context.MODE_PRIVATE);
        String token = sp.getString("token", null);
        if (token == null) {
            // A random UUID without dashes (32 hex digits) serves as token; the real SDK gets its
            // token from Xinge's servers.
            token = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("token", token).apply();
        }
        return token;
    }

    public static void registerPush(Context context) {
        registerPush(context, null, null);
    }

    public static void registerPush(final Context context, final String account, final XGIOperateCallback callback) {
        final Context appContext = context.getApplicationContext();
        final String token = getToken(appContext);
        if (account != null) {
            appContext.getSharedPreferences("xg_push", Context.MODE_PRIVATE).edit().putString("account", account).apply();
        }
        Log.i(TAG, "registerPush account=" + account + " token=" + token);
        // Posted to the main thread, this always reports success and errorCode 0 without
        // contacting any server; the real registerPush can fail and report through onFail.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(token, 0);
                }
                Intent intent = new Intent(XGPushBaseReceiver.ACTION_FEEDBACK).setPackage(appContext.getPackageName());
                intent.putExtra(XGPushBaseReceiver.EXTRA_TYPE, XGPushBaseReceiver.TYPE_REGISTER);
                intent.putExtra(XGPushBaseReceiver.EXTRA_ERROR_CODE, 0);
                intent.putExtra("token", token);
                intent.putExtra("account", account);
                appContext.sendBroadcast(intent);
            }
        });
    }

    public static void delAccount(Context context, final String account, final XGIOperateCallback callback) {
        final SharedPreferences sp = context.getApplicationContext().getSharedPreferences("xg_push", Context.MODE_PRIVATE);
        if (account != null && account.equals(sp.getString("account", null))) {
            sp.edit().remove("account").apply();
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(account, 0);
                }
            }
        });
    }

    public static void onActivityStoped(Activity activity) {
        Log.d(TAG, "onActivityStoped " + activity);
    }
}
