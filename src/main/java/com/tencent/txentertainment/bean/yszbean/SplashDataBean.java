/*
 * Splash-screen data parsed from a JSON string, holding an update time and a list of random image
 * URLs.
 */
package com.tencent.txentertainment.bean.yszbean;

import com.tencent.utils.StringUtils;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseMessager;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.IResponse;

import java.io.IOException;
import java.util.List;

/**
 * Description： 看看闪屏页数据
 */

public class SplashDataBean extends IResponse {


	public String updateTime = "";
	public List<String> randomImgUrls;


	public String toJson() {
		return "";
	}



	/**
	 * Returns null for input that StringUtils.isEmpty rejects, and also when
	 * BaseMessager.parseFrom throws IOException, so callers must null-check the result.
	 */
	public static SplashDataBean getInstanceFromJson(String json) {
		SplashDataBean splashDataBean = null;

		if (!StringUtils.isEmpty(json)) {
			try {
				splashDataBean = BaseMessager.parseFrom(json, SplashDataBean.class);
			} catch (IOException e) {
				splashDataBean = null;
				e.printStackTrace();
			}
		}
		return splashDataBean;
	}
	public List<String> getTimeLineSplashData() {
		return null;
	}
}
