/*
 * Serializable copy of one FilmSalesInfo proto: channel title, links, icon, package name and track
 * id.
 */
package com.tencent.txentertainment.bean;

import com.squareup.wire.Wire;
import com.tencent.txentproto.contentserivice.FilmSalesInfo;

import java.io.Serializable;

public class FilmSalesInfoBean implements Serializable {
	public String channelTitle;
	public String appUrl;
	public String playUrl;
	public String icon;
	public String packageStr;
	public int trackId;

	/**
	 * Prints all six fields and quotes the strings.
	 */
	@Override
	public String toString() {
		return "FilmSalesInfoBean{" +
				"channelTitle='" + channelTitle + '\'' +
				", appUrl='" + appUrl + '\'' +
				", playUrl='" + playUrl + '\'' +
				", icon='" + icon + '\'' +
				", packageStr='" + packageStr + '\'' +
				", trackId=" + trackId +
				'}';
	}

	/**
	 * Leaves every string null and trackId at 0, whereas the proto constructor never leaves a
	 * string null.
	 */
	public FilmSalesInfoBean() {

	}

	/**
	 * bean must be non-null. Strings go through Wire.get with "", and track_id goes through Wire.get with
	 * DEFAULT_TRACK_ID.
	 */
	public FilmSalesInfoBean(FilmSalesInfo bean) {

		this.channelTitle = Wire.get(bean.channel_title, "");
		this.appUrl = Wire.get(bean.app_url, "");
		this.playUrl = Wire.get(bean.play_url, "");
		this.icon = Wire.get(bean.icon, "");
		// The proto field is named _package, and its value lands in packageStr.
		this.packageStr = Wire.get(bean._package, "");
		this.trackId = Wire.get(bean.track_id, FilmSalesInfo.DEFAULT_TRACK_ID);
	}

}
