/*
 * Receives Meizu push callbacks. A click forwards customContent to XingeJumpDispatcher as a
 * "meizu" message and then posts a ChannelInfo event on the default EventBus. An arrival reports
 * customContent as shown under the same source. Registration, switch, tag and alias status
 * callbacks log their argument when it is not null, while onUnRegister and onUnRegisterStatus do
 * nothing.
 */
package com.tencent.txentertainment.xinge.receiver;

import android.content.Context;
import android.content.Intent;

import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;
import com.tencent.log.LogUtil;
import com.tencent.txentertainment.model.ChannelInfo;
import com.tencent.txentertainment.xinge.XingeJumpDispatcher;

import org.greenrobot.eventbus.EventBus;

/**
 * 魅族推送消息监听类
 */
public class MzMessageReceiver extends MzPushMessageReceiver {
    @Override
    public void onRegister(Context context, String pushId) {
        // The push id is only logged; nothing here stores it or sends it on.
        LogUtil.info("MzMessageReceiver", "MzMessageReceiver onRegister:" + pushId);
    }

    @Override
    public void onMessage(Context context, String message) {
        LogUtil.info("MzMessageReceiver", "MzMessageReceiver onMessage:" + message);
    }

    @Override
    public void onUnRegister(Context context, boolean success) {
        //反注册回调
    }

    @Override
    public void onPushStatus(Context context, PushSwitchStatus switchStatus) {
        //检查通知栏和透传消息开关状态回调
        if (switchStatus != null) {
            // Each status callback logs only when the SDK passes a non-null status object.
            LogUtil.info("MzMessageReceiver", "MzMessageReceiver onPushStatus:" + switchStatus.toString());
        }

    }

    @Override
    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
        //新版订阅回调
        if (registerStatus != null) {
            LogUtil.info("MzMessageReceiver", "MzMessageReceiver onRegisterStatus:" + registerStatus.toString());
        }
    }

    @Override
    public void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus) {
        //新版反订阅回调
    }

    @Override
    public void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus) {
        //标签回调
        if (subTagsStatus != null) {
            LogUtil.info("MzMessageReceiver", "MzMessageReceiver onSubTagsStatus:" + subTagsStatus.toString());
        }
    }

    @Override
    public void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus) {
        if (subAliasStatus != null) {
            LogUtil.info("MzMessageReceiver", "MzMessageReceiver onSubAliasStatus:" + subAliasStatus.toString());
        }
    }

    /**
     * customContent is passed to the dispatcher as the JSON payload, while title and content are
     * only logged. The dispatcher receives it before the ChannelInfo event is posted.
     */
    @Override
    public void onNotificationClicked(Context context, String title, String content, String customContent) {
        XingeJumpDispatcher.getInstance().setMessageFromJson("meizu", customContent);
        LogUtil.info("MzMessageReceiver", "MzMessageReceiver onNotificationClicked:" + title+" "+content+" "+customContent);
        // Any subscriber for ChannelInfo on the default EventBus is told the click came through
        // "meizu"; the second argument is always the fixed string "0".
        EventBus.getDefault().post(new ChannelInfo("meizu", "0"));
        // Logs the concrete class of the Context the SDK supplied, showing which kind of component
        // delivered the click.
        LogUtil.info("MzMessageReceiver", "MzMessageReceiver onNotificationClicked:" + context.getClass().getName());
    }

    /**
     * Arrival reports customContent as shown under the "meizu" source. Unlike the click path, no
     * event is posted.
     */
    @Override
    public void onNotificationArrived(Context context, String title, String content, String customContent) {
        XingeJumpDispatcher.getInstance().reportShowFromJson("meizu", customContent);
        LogUtil.info("MzMessageReceiver", "MzMessageReceiver onNotificationArrived:" + title+" "+content+" "+customContent);
    }

    @Override
    public void onMessage(Context context, Intent intent) {
        if (intent != null) {
            // The Intent overload logs the Intent's extras Bundle and skips a null Intent; unlike
            // the string overload it never sees a plain message text.
            LogUtil.info("MzMessageReceiver", "MzMessageReceiver onMessage:" + intent.getExtras().toString());
        }
    }
}
