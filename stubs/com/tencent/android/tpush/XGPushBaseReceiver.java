// Stand-in for Xinge push's XGPushBaseReceiver (push SDK, not available): a BroadcastReceiver that turns an
// incoming PUSH_MESSAGE intent (a pass-through message) or FEEDBACK intent (extra "type": register,
// unregister, set/delete tag, notification shown/clicked) into the callbacks the app overrides.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {
    public static final String ACTION_PUSH_MESSAGE = "com.tencent.android.tpush.action.PUSH_MESSAGE";
    public static final String ACTION_FEEDBACK = "com.tencent.android.tpush.action.FEEDBACK";
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_ERROR_CODE = "errorCode";
    public static final int TYPE_REGISTER = 1;
    public static final int TYPE_UNREGISTER = 2;
    public static final int TYPE_SET_TAG = 3;
    public static final int TYPE_DELETE_TAG = 4;
    public static final int TYPE_NOTIFICATION_SHOWED = 5;
    public static final int TYPE_NOTIFICATION_CLICKED = 6;

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (ACTION_PUSH_MESSAGE.equals(intent.getAction())) {
            onTextMessage(context, new XGPushTextMessage(intent));
            return;
        }
        if (!ACTION_FEEDBACK.equals(intent.getAction())) {
            return;
        }
        int errorCode = intent.getIntExtra(EXTRA_ERROR_CODE, 0);
        switch (intent.getIntExtra(EXTRA_TYPE, 0)) {
            case TYPE_REGISTER:
                onRegisterResult(context, errorCode, new XGPushRegisterResult(intent));
                break;
            case TYPE_UNREGISTER:
                onUnregisterResult(context, errorCode);
                break;
            case TYPE_SET_TAG:
                onSetTagResult(context, errorCode, intent.getStringExtra("tagName"));
                break;
            case TYPE_DELETE_TAG:
                onDeleteTagResult(context, errorCode, intent.getStringExtra("tagName"));
                break;
            case TYPE_NOTIFICATION_SHOWED:
                onNotifactionShowedResult(context, new XGPushShowedResult(intent));
                break;
            case TYPE_NOTIFICATION_CLICKED:
                onNotifactionClickedResult(context, new XGPushClickedResult(intent));
                break;
            default:
                break;
        }
    }

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult message);

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult message);
}
