/*
 * Receives Huawei push callbacks and logs each one alongside the PushReceiver base behaviour.
 * onEvent also rewrites the "pushMsg" extra before it goes to XingeJumpDispatcher under the
 * "huawei" source. The rewrite turns a bracketed list of JSON objects into one object holding all
 * their members, while the other callbacks only log.
 */
package com.tencent.txentertainment.xinge.receiver;

import android.content.Context;
import android.os.Bundle;

import com.huawei.hms.support.api.push.PushReceiver;
import com.tencent.log.LogUtil;
import com.tencent.txentertainment.xinge.XingeJumpDispatcher;

/**
 * 华为推送消息监听类
 */

public class HuaweiMessageReceiver extends PushReceiver {
    @Override
    public void onEvent(Context context, Event event, Bundle extras) {
        super.onEvent(context, event, extras);
        LogUtil.info("HuaweiMessageReceiver", "HuaweiMessageReceiver onEvent:" + event + " Bundle " + extras);
        String msg = extras.getString("pushMsg");
        try {
            if (msg.charAt(0) == '[' && msg.charAt(msg.length() - 1) == ']') {
                msg = msg.substring(1, msg.length() - 1);
            }
            // Splits only at commas lying between a '}' and a '{', with optional spaces around
            // them, so commas inside an object stay intact.
            String[] msgArray = msg.split("(?<=\\})\\s*,\\s*(?=\\{)");
            // 去掉每一项首尾的字符后拼成一个对象
            String result = "{";
            for (int i = 0; i < msgArray.length; i++) {
                // Drops the first and last character of each piece, taken to be its braces.
                // Example: [{"a":1},{"b":2}] gives pieces {"a":1} and {"b":2}, then "a":1 and
                // "b":2, so msg ends as {"a":1,"b":2}; a single unbracketed object comes out
                // unchanged.
                String item = msgArray[i].substring(1, msgArray[i].length()-1);
                result += item;
                if (i != msgArray.length - 1) {
                    result += ",";
                }
            }
            msg = result + "}";
        }catch (Exception e) {

        }
        // If any step above threw, msg keeps whatever it held at that moment, so the dispatcher
        // may get the raw or the bracket-stripped text.
        XingeJumpDispatcher.getInstance().setMessageFromJson("huawei", msg);
        LogUtil.info("HuaweiMessageReceiver", "HuaweiMessageReceiver onEvent pushMsg:" + msg);
    }

    @Override
    public boolean onPushMsg(Context context, byte[] msg, Bundle extras) {
        LogUtil.info("HuaweiMessageReceiver", "HuaweiMessageReceiver onPushMsg:" + new String(msg) + " Bundle " + extras);
        // The payload is logged as text decoded with the platform default charset, and the base
        // class's return value is passed back unchanged.
        return super.onPushMsg(context, msg, extras);
    }

    @Override
    public void onPushMsg(Context context, byte[] msg, String token) {
        LogUtil.info("HuaweiMessageReceiver", "HuaweiMessageReceiver onPushMsg:" + new String(msg) + " arg2 " + token);
        super.onPushMsg(context, msg, token);
    }

    @Override
    public void onPushState(Context context, boolean pushState) {
        LogUtil.info("HuaweiMessageReceiver", "HuaweiMessageReceiver onPushState:" + pushState);
        super.onPushState(context, pushState);
    }

    @Override
    public void onToken(Context context, String token, Bundle extras) {
        super.onToken(context, token, extras);
        LogUtil.info("HuaweiMessageReceiver", "HuaweiMessageReceiver onToken:" + token+"bundke "+extras);
    }

    @Override
    public void onToken(Context context, String token) {
        super.onToken(context, token);
        LogUtil.info("HuaweiMessageReceiver", "HuaweiMessageReceiver onToken:" + token);
    }
}
