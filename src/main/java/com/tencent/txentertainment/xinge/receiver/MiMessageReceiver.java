/*
 * Receives Xiaomi push callbacks; only a notification's arrival reaches XingeJumpDispatcher, as a
 * show report under the "xiaomi" source built from the message's extra map. The other callbacks,
 * clicks included, only log the message, and every callback ignores a null message.
 */
package com.tencent.txentertainment.xinge.receiver;

import android.content.Context;

import com.tencent.log.LogUtil;
import com.tencent.txentertainment.xinge.XingeJumpDispatcher;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

/**
 * 小米推送消息监听类
 */
public class MiMessageReceiver extends PushMessageReceiver {

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        if (message != null) {
            LogUtil.info("MiMessageReceiver", "onReceivePassThroughMessage" + message.toString());
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        if (message != null) {
            LogUtil.info("MiMessageReceiver", "onNotificationMessageClicked" + message.toString());
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        if (message != null) {

            // The extra map is handed over directly rather than as JSON text, so the map-based
            // report method is used here instead of the JSON one the other receivers call.
            XingeJumpDispatcher.getInstance().reportShowFromMap("xiaomi", message.getExtra());

            LogUtil.info("MiMessageReceiver", "onNotificationMessageArrived:" + message.toString());
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        if (message != null) {
            LogUtil.info("MiMessageReceiver", "onReceiveRegisterResult" + message.toString());
        }
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        if (message != null) {
            LogUtil.info("MiMessageReceiver", "onCommandResult" + message.toString());
        }
    }

}
