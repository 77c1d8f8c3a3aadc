/*
 * Handles callbacks from the Xinge (XG) push SDK. When a notification is shown, it is stored as a
 * PushNotification stamped with the current time, a list-update broadcast is sent and the show is
 * reported to XingeJumpDispatcher. A click with action type 0 forwards the custom content to the
 * dispatcher as a "xinge" message. Registration, unregistration and tag callbacks only build a
 * status text, log it and pass it to showMessage, whose body is empty.
 */
package com.tencent.txentertainment.xinge.receiver;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;
import com.tencent.log.LogUtil;
import com.tencent.push.model.PushNotification;
import com.tencent.push.service.NotificationService;
import com.tencent.txentertainment.xinge.XingeJumpDispatcher;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 信鸽推送消息监听类
 */

public class MessageReceiver extends XGPushBaseReceiver {

    /**
     * Tag for the log lines written here, through both LogUtil and android.util.Log.
     */
    public static final String LogTag = "XGNotification";

    /**
     * One Intent, built with the receiver object, is rebroadcast for every shown notification; its
     * action string must match the listener that refreshes the message list.
     */
    private Intent updateListIntent = new Intent("com.qq.xgdemo.activity.UPDATE_LISTVIEW");

    // 消息提示，目前为空实现
    private void showMessage(Context context, String message) {
    }

    /**
     * 通知被展示
     *
     * @param context
     * @param notifiShowedRlt 通知被展示的结果
     */
    @Override
    public void onNotifactionShowedResult(Context context, XGPushShowedResult notifiShowedRlt) {
        // Both arguments are used below; if either is null nothing is stored, broadcast or
        // reported.
        if (context == null || notifiShowedRlt == null) {
            return;
        }
        // Copies id, title, content, action type and target activity from the SDK result into the
        // app's own record.
        PushNotification msg = new PushNotification();
        msg.setMsgId(notifiShowedRlt.getMsgId());
        msg.setTitle(notifiShowedRlt.getTitle());
        msg.setContent(notifiShowedRlt.getContent());
        msg.setNotificationActionType(notifiShowedRlt.getNotificationActionType());
        msg.setActivity(notifiShowedRlt.getActivity());

        // 获取系统当前时间
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Stamps the record with the moment it is handled, formatted as year-month-day and 24-hour
        // hour:minute:second in the device's default time zone.
        Date curDate = Calendar.getInstance().getTime();
        String strDate = formatter.format(curDate) ;
        msg.setUpdateTime(strDate);

        String customContent = notifiShowedRlt.getCustomContent();

        // Saving comes before the broadcast, so the list-update signal goes out only after the
        // record has been handed to NotificationService.
        NotificationService.getInstance(context).save(msg);

        context.sendBroadcast(updateListIntent);

        showMessage(context, "您有1条新消息, 通知被展示 ， " + notifiShowedRlt.toString() + " " + customContent);

        // customContent goes to the dispatcher's show report as is, including when null or empty,
        // under the "xinge" source.
        XingeJumpDispatcher.getInstance().reportShowFromJson("xinge", customContent);

        LogUtil.info(LogTag, "您有1条新消息, 通知被展示 ， " + notifiShowedRlt.toString() + " " + customContent);
    }

    /**
     * 反注册的回调
     *
     * @param context
     * @param errorCode 错误码
     */
    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        if (context == null) {
            return;
        }
        String text = "";
        // Zero means success; any other code is appended to the failure text.
        if (errorCode == 0) {
            text = "反注册成功";
        } else {
            text = "反注册失败" + errorCode;
        }
        Log.d(LogTag, text);
        showMessage(context, text);
    }

    /**
     * 设置标签的回调
     *
     * @param context
     * @param errorCode 错误码
     */
    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        String text = "";
        // Same zero-means-success rule, with the tag name quoted in both texts; tag deletion below
        // follows it too.
        if (errorCode == 0) {
            text = "\"" + tagName + "\"设置成功";
        } else {
            text = "\"" + tagName + "\"设置失败,错误码：" + errorCode;
        }
        Log.d(LogTag, text);
        showMessage(context, text);

    }

    /**
     * 删除标签的回调
     *
     * @param context
     * @param errorCode 错误码
     */
    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == 0) {
            text = "\"" + tagName + "\"删除成功";
        } else {
            text = "\"" + tagName + "\"删除失败,错误码：" + errorCode;
        }
        Log.d(LogTag, text);
        showMessage(context, text);

    }

    /**
     * 通知被打开或被清除的回调
     *
     * @param context
     * @param notifiClickedRlt 通知被操作的结果
     */
    @Override
    public void onNotifactionClickedResult(Context context, XGPushClickedResult notifiClickedRlt) {
        if (context == null || notifiClickedRlt == null) {
            return;
        }
        String text = "";
        // Action type 0 is a click and 2 a dismissal; for any other value text stays empty and
        // only a blank line is logged.
        if (notifiClickedRlt.getActionType() == 0L) {
            // 通知在通知栏被点击啦。。。。。
            // APP自己处理点击的相关动作
            text = "通知被打开 :" + notifiClickedRlt;
            String customContent = notifiClickedRlt.getCustomContent();
            // Only a click forwards the custom content to the dispatcher; a dismissal is only
            // logged.
            XingeJumpDispatcher.getInstance().setMessageFromJson("xinge", customContent);
        } else if (notifiClickedRlt.getActionType() == 2L) {
            // 通知被清除啦。。。。
            text = "通知被清除 :" + notifiClickedRlt;
        }

        LogUtil.info(LogTag, text + " ");

        showMessage(context, text);
    }

    /**
     * 注册的回调
     *
     * @param context
     * @param errorCode 错误码
     */
    @Override
    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message) {
        if (context == null || message == null) {
            return;
        }
        String text = "";
        if (errorCode == 0) {
            text = message + "注册成功";
            // 在这里拿token
            String token = message.getToken();
        } else {
            text = message + "注册失败，错误码：" + errorCode;
        }

        LogUtil.info(LogTag, text);
        showMessage(context, text);
    }

    /**
     * 消息透传
     *
     * @param context
     * @param message
     */
    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        // 获取自定义key-value
        String customContent = message.getCustomContent();
        String text = "收到消息:" + message.toString();
        // JSON is parsed only for non-empty custom content. The value under "key" is only logged,
        // and malformed JSON prints a stack trace without stopping the log below.
        if (customContent != null && customContent.length() != 0) {
            try {
                JSONObject obj = new JSONObject(customContent);
                // key为前台配置的key
                if (!obj.isNull("key")) {
                    String value = obj.getString("key");
                    Log.d(LogTag, "get custom value:" + value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        LogUtil.info(LogTag, text);
        showMessage(context, text);
    }
}
