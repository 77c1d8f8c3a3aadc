package com.tencent.jsbridge;

public interface WebViewJavascriptBridge {
	/**
	 * 网页和 Java 页面常用的数据交换接口
	 * @param data        要发送的数据，String 字符串类型
	 * @param responseCallback
     */
	void send(String data, CallBackFunction responseCallback);

	/**
	 * 网页和 Java 页面常用的数据交换接口
	 * @param data
     */
	void send(String data);

}
