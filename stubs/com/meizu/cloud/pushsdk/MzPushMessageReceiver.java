// Stand-in for Meizu push's MzPushMessageReceiver (push SDK, not available): turns an incoming intent into
// the callbacks. REGISTER/UNREGISTER feedback actions carry "pushId" / "isUnRegisterSuccess"; the MESSAGE
// action carries "method" (message, notification_arrived, notification_clicked, push_status, sub_tags,
// sub_alias) with "title", "content" and "selfDefineContentString".
package com.meizu.cloud.pushsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

public abstract class MzPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_MESSAGE = "com.meizu.flyme.push.intent.MESSAGE";
    public static final String ACTION_REGISTER_FEEDBACK = "com.meizu.flyme.push.intent.REGISTER.FEEDBACK";
    public static final String ACTION_UNREGISTER_FEEDBACK = "com.meizu.flyme.push.intent.UNREGISTER.FEEDBACK";

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ACTION_REGISTER_FEEDBACK.equals(action)) {
            onRegister(context, intent.getStringExtra("pushId"));
            onRegisterStatus(context, new RegisterStatus(intent));
        } else if (ACTION_UNREGISTER_FEEDBACK.equals(action)) {
            onUnRegister(context, intent.getBooleanExtra("isUnRegisterSuccess", false));
            onUnRegisterStatus(context, new UnRegisterStatus(intent));
        } else if (ACTION_MESSAGE.equals(action)) {
            String method = intent.getStringExtra("method");
            String title = intent.getStringExtra("title");
            String content = intent.getStringExtra("content");
            String custom = intent.getStringExtra("selfDefineContentString");
            if ("notification_arrived".equals(method)) {
                onNotificationArrived(context, title, content, custom);
            } else if ("notification_clicked".equals(method)) {
                onNotificationClicked(context, title, content, custom);
            } else if ("push_status".equals(method)) {
                onPushStatus(context, new PushSwitchStatus(intent));
            } else if ("sub_tags".equals(method)) {
                onSubTagsStatus(context, new SubTagsStatus(intent));
            } else if ("sub_alias".equals(method)) {
                onSubAliasStatus(context, new SubAliasStatus(intent));
            } else {
                onMessage(context, content);
                onMessage(context, intent);
            }
        }
    }

    public abstract void onRegister(Context context, String pushId);

    public abstract void onMessage(Context context, String message);

    public void onMessage(Context context, Intent intent) {
    }

    public abstract void onUnRegister(Context context, boolean success);

    public abstract void onPushStatus(Context context, PushSwitchStatus status);

    public abstract void onRegisterStatus(Context context, RegisterStatus status);

    public abstract void onUnRegisterStatus(Context context, UnRegisterStatus status);

    public abstract void onSubTagsStatus(Context context, SubTagsStatus status);

    public abstract void onSubAliasStatus(Context context, SubAliasStatus status);

    public void onNotificationClicked(Context context, String title, String content, String selfDefineContentString) {
    }

    public void onNotificationArrived(Context context, String title, String content, String selfDefineContentString) {
    }
}
