/*
 * Receives Xiaomi push callbacks for pass-through messages, notification arrival and clicks, and
 * the results of commands the client sent to the server. Each of the three message callbacks
 * overwrites the shared content field with the message body and logs it together with the title.
 * onCommandResult unpacks the command arguments. Only a successful "register" changes state: it
 * stores the first argument in regId, which holds the last successful registration.
 */
package com.tencent.android.mipush;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

/**
 * 小米推送消息接收器：处理透传消息、通知栏消息的点击与到达，以及客户端向服务器发送命令后的响应结果
 */
public class DemoMessageReceiver extends PushMessageReceiver {
	
	// 定义String 类型变量 content: 消息的内容  regId:设备的注册ID
	private String content;
	private String regId;
	
	// MiPushClient 透传消息调用的方法
	@Override
	public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
		content = message.getContent();  // 取得MiPushMessage 的消息内容并赋值给变量content
		if(!TextUtils.isEmpty(message.getTopic())){
			message.getTopic();
		}else if(!TextUtils.isEmpty(message.getAlias())){
			message.getAlias();
		}
		// The tag XG_MIPUSH is also used by the registration code, so filtering the log on it
		// shows both the registration and the message side of the Xiaomi flow.
		Log.i("XG_MIPUSH", "onReceivePassThroughMessage->  Title: "  + message.getTitle() + " Content: "
				+ content);
	}
	
	// MiPushClient 通知栏消息点击时候执行的方法
	@Override
	public void onNotificationMessageClicked(Context context, MiPushMessage message) {
		content = message.getContent();
		if (!TextUtils.isEmpty(message.getTopic())) {
			message.getTopic();
		} else if (!TextUtils.isEmpty(message.getAlias())) {
			message.getAlias();
		}
		Log.i("XG_MIPUSH", "onNotificationMessageClicked->  Title: "  + message.getTitle() + " Content: "
				+ content);
	}
	
	//  Mipush 通知栏消息的到来执行的方法
	@Override
	public void onNotificationMessageArrived(Context context, MiPushMessage message) {
		content = message.getContent();
		if (!TextUtils.isEmpty(message.getTopic())) {
			message.getTopic();
		} else if (!TextUtils.isEmpty(message.getAlias())) {
			message.getAlias();
		}
		Log.i("XG_MIPUSH", "onNotificationMessageArrived->  Title: " + message.getTitle() + " Content: "
				+ content);	
	}
	
    /**
     * 客户端向服务器端发送命令后的响应方法
     */
	@Override
	public void onCommandResult(Context context, MiPushCommandMessage message) {
		String cmd = message.getCommand();
		List<String> args = message.getCommandArguments();
		// A null or short argument list yields null instead of an IndexOutOfBoundsException; for
		// example, a one-element list gives miRegId that element and miRegId_2 null.
		final String miRegId  = ((args != null) && (args.size() > 0)) ? args.get(0) : null ;
		final String miRegId_2 = ((args != null) && (args.size() > 1)) ? args.get(1) : null ;
		
		// Commands are matched by exact string, and a command that matches no branch is ignored.
		if ("register".equals(cmd)) {
            // Only a result code of 0 counts as success; any other code goes to the failure log,
            // which prints both arguments and the code.
            if (message.getResultCode() == 0L) {
                // A failed register leaves the earlier regId in place, so the field always holds
                // the last successful registration.
                regId = miRegId;
                
                // 执行注册成功之后的业务
                Log.i("XG_MIPUSH", "注册成功， regid is ："+ regId);
            } else {//注册失败
            	Log.i("XG_MIPUSH", "注册失败， arg1: "+miRegId+"arg2:"+miRegId_2+",code :"+message.getResultCode());
            }	
        } else if ("set-alias".equals(cmd)) {
            // 设置推送目标别名(alias)命令执行应答
            if (message.getResultCode() == 0L) {}else{}
        } else if ("unset-alias".equals(cmd)) {
        	// 解除消息推送目标别名(alias)设置的命令执行应答
            if (message.getResultCode() == 0L) {}else{}
        } else if ("subscribe-topic".equals(cmd)) {
            // 订阅TAG标签(topic)命令执行应答
            if (message.getResultCode() == 0L) {}else{}
        } else if ("unsubscibe-topic".equals(cmd)) {
        	//取消TAG标签(topic)命令执行应答
            if (message.getResultCode() == 0L) {}else{}
        } else if ("accept-time".equals(cmd)) {
            //  设置接收推送的时间段(accept-time) 命令执行应答
            if (message.getResultCode() == 0L) {}else{}
        }
	}
	
}
