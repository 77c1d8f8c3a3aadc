/*
 * Answers every bridge call with the same fixed string, ignores the incoming data, and does
 * nothing when the callback is null.
 */
package com.tencent.jsbridge;

/**
 * 默认处理者，回调固定的响应数据。
 */
public class DefaultHandler implements BridgeHandler {

	@Override
	public void handler(String data, CallBackFunction function) {
		if(function != null) {
			function.onCallBack("DefaultHandler response data");
		}
	}

}
