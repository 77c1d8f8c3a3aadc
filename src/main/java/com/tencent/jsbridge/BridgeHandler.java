package com.tencent.jsbridge;

public interface BridgeHandler {

	/**
	 *
	 * @param data        要处理的字符数据
	 * @param function    回调
     */
	void handler(String data, CallBackFunction function);

}
