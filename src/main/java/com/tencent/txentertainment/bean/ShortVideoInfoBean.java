/*
 * Converts protobuf short-video data into a serializable bean. One constructor reads a whole
 * getShortVideoInfoResponse and the other reads a bare ShortVideoInfo; both map the same thirteen
 * video fields. Strings fall back to "" and numbers to the message defaults.
 */
package com.tencent.txentertainment.bean;

import com.squareup.wire.Wire;
import com.tencent.txentproto.contentserivice.ShortVideoInfo;
import com.tencent.txentproto.contentserivice.TagInfo;
import com.tencent.txentproto.contentserivice.getShortVideoInfoResponse;

import java.io.Serializable;
import java.util.List;

public class ShortVideoInfoBean implements Serializable{

	/**
	 * Not assigned by any constructor here, so it stays null unless set from outside.
	 */
	public ShareUserBean shareUserBean;
	public String sVideoTitle;
	public String sVideoId;
	public int duration;
	public String coverUrl;
	public int viewsNum;

	public String playUrl;
	public String appUrl;
	public int itemNum;
	public long userId;
	public String userName;
	public String headImgUrl;
	public int platform;
	public String platformId;

	public List<TagInfo> tag_vec;
	public List<IpBean> theme_info;

	/**
	 * response and response.svideo_info must both be non-null. The tag and theme lists are taken
	 * from the response as-is and are not copied or null-checked.
	 */
	public ShortVideoInfoBean(getShortVideoInfoResponse response) {

		tag_vec = response.tag_vec;
		theme_info = response.theme_info;
		ShortVideoInfo svideo_info = response.svideo_info;
		sVideoId = Wire.get(svideo_info.svideo_id, "");
		sVideoTitle = Wire.get(svideo_info.svideo_title, "");
		coverUrl = Wire.get(svideo_info.cover_url, "");
		duration = Wire.get(svideo_info.duration, ShortVideoInfo.DEFAULT_DURATION).intValue();
		itemNum = Wire.get(svideo_info.item_num, ShortVideoInfo.DEFAULT_ITEM_NUM).intValue();
		playUrl = Wire.get(svideo_info.play_url, "");
		appUrl = Wire.get(svideo_info.app_url, "");
		viewsNum = Wire.get(svideo_info.views_num, ShortVideoInfo.DEFAULT_VIEWS_NUM).intValue();
		userId = Wire.get(svideo_info.user_id, ShortVideoInfo.DEFAULT_USER_ID).longValue();
		userName = Wire.get(svideo_info.user_name, "");
		headImgUrl = Wire.get(svideo_info.headimg_url, "");
		platform = Wire.get(svideo_info.platform, ShortVideoInfo.DEFAULT_PLATFORM).intValue();
		platformId = Wire.get(svideo_info.platform_id, "");
	}

	/**
	 * Maps the same fields as the response constructor but leaves tag_vec and theme_info null.
	 */
	public ShortVideoInfoBean(ShortVideoInfo shortVideoInfo) {

		sVideoId = Wire.get(shortVideoInfo.svideo_id, "");
		sVideoTitle = Wire.get(shortVideoInfo.svideo_title, "");
		coverUrl = Wire.get(shortVideoInfo.cover_url, "");
		duration = Wire.get(shortVideoInfo.duration, ShortVideoInfo.DEFAULT_DURATION).intValue();
		itemNum = Wire.get(shortVideoInfo.item_num, ShortVideoInfo.DEFAULT_ITEM_NUM).intValue();
		playUrl = Wire.get(shortVideoInfo.play_url, "");
		appUrl = Wire.get(shortVideoInfo.app_url, "");
		viewsNum = Wire.get(shortVideoInfo.views_num, ShortVideoInfo.DEFAULT_VIEWS_NUM).intValue();
		userId = Wire.get(shortVideoInfo.user_id, ShortVideoInfo.DEFAULT_USER_ID).longValue();
		userName = Wire.get(shortVideoInfo.user_name, "");
		headImgUrl = Wire.get(shortVideoInfo.headimg_url, "");
		platform = Wire.get(shortVideoInfo.platform, ShortVideoInfo.DEFAULT_PLATFORM).intValue();
		platformId = Wire.get(shortVideoInfo.platform_id, "");
	}

	public ShortVideoInfoBean() {
	}

	/**
	 * Builds a bean with a fixed title, id, duration and cover link. Every other field keeps its
	 * Java default.
	 */
	public static ShortVideoInfoBean getTestBean(){
		ShortVideoInfoBean shortVideoInfoBean = new ShortVideoInfoBean();
		shortVideoInfoBean.sVideoTitle = "这个是测试用的小视频";
		shortVideoInfoBean.sVideoId = "n0146v9h4zx";
		shortVideoInfoBean.duration = 2000;
		shortVideoInfoBean.coverUrl = "https://images.example/tv/0/9370621_220123/0";
		// Math.random() lies in [0, 1), so the cast yields 0 to 999. For example, 0.4567 * 1000 =
		// 456.7 truncates to 456.
		shortVideoInfoBean.viewsNum = (int) (Math.random()*1000);
		return shortVideoInfoBean;
	}

	/**
	 * Private instance array of fourteen fixed id strings.
	 */
	private String[] mVideoId = new String[]{"t001469z2ma", "y0015vw2o7f","y0015vw2o7f", "j0015lqcpcu",
			"e0015jga0wp", "j0137p2txbs", "a0012p8g8cr", "9Wzab3vNJ8b","q0013te787c", "t0016jjsrri",
			"y0012j6s11e","100003600","100002500","r0016w5wxcw"};
}
