/*
 * Receives the string response for one bridge call, passed to a BridgeHandler.
 */
package com.tencent.jsbridge;

public interface CallBackFunction {
	void onCallBack(String data);
}
