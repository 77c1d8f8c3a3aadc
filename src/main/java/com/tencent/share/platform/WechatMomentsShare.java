/*
 * Sends WeChat shares to Moments by switching the inherited sender to the timeline scene. It
 * reports itself available only when WeChat's supported API level reaches the threshold.
 */
package com.tencent.share.platform;

import android.content.Context;

public class WechatMomentsShare extends WechatShare {
	private static WechatMomentsShare instance = null;
	
	protected WechatMomentsShare(Context context){
		super(context);
		setTimelineScene();
	}

	private static synchronized void initInstance(Context context) {
		if (instance == null) {
			instance = new WechatMomentsShare(context);
		}
	}
	
	/**
	 * Declared as returning WechatShare, but it returns this class's own singleton, separate from
	 * the one in WechatShare.
	 */
	public static WechatShare getInstance(Context context) {
		if (instance == null) {
			initInstance(context);
		}
		return instance;
	}
	
	@Override
	public boolean isAvailable() {
		// minimum WeChat API level required for this scene
		return wxApi!=null && wxApi.getWXAppSupportAPI() >= 553779201;
	}	
}
