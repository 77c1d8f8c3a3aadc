// Stand-in for Xiaomi push's PushMessageReceiver (push SDK, not available; the code used its shrunk
// names a/b/c): turns an incoming intent into the callbacks. Action RECEIVE_MESSAGE carries a
// MiPushMessage in "key_message" (pass-through, or clicked when "key_clicked" is true) or a
// MiPushCommandMessage in "key_command"; action MESSAGE_ARRIVED carries an arrived notification.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String ACTION_MESSAGE_ARRIVED = "com.xiaomi.mipush.MESSAGE_ARRIVED";

    @Override
    public final void onReceive(Context context, Intent intent) {
        MiPushMessage message = (MiPushMessage) intent.getSerializableExtra("key_message");
        MiPushCommandMessage command = (MiPushCommandMessage) intent.getSerializableExtra("key_command");
        if (ACTION_MESSAGE_ARRIVED.equals(intent.getAction()) && message != null) {
            onNotificationMessageArrived(context, message);
        } else if (ACTION_RECEIVE_MESSAGE.equals(intent.getAction())) {
            if (message != null && intent.getBooleanExtra("key_clicked", false)) {
                onNotificationMessageClicked(context, message);
            } else if (message != null) {
                onReceivePassThroughMessage(context, message);
            } else if (command != null) {
                if ("register".equals(command.getCommand())) {
                    onReceiveRegisterResult(context, command);
                }
                onCommandResult(context, command);
            }
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }
}
