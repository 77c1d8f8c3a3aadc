/*
 * Maps a protobuf VideoInfo onto a serializable bean of channel, link, episode and poster fields.
 * Absent strings become "" and absent numbers become the message defaults.
 */
package com.tencent.txentertainment.bean;

import com.squareup.wire.Wire;
import com.tencent.txentproto.contentserivice.VideoInfo;

import java.io.Serializable;

public class VideoInfoBean implements Serializable{
	public String channelTitle;
	public String playUrl;
	public String appUrl;
	public String packageStr;
	public String icon;

	public int trackId;
	public int episode;
	/**
	 * No constructor here sets this, so it stays 0 unless assigned from outside.
	 */
	public int latesest_episode;
	public String title;
	public String summary;

	public String guest;
	public String posterUrl;
	public String vid;
	public int paid;
	public int channel_id;

	/**
	 * videoInfo must be non-null because its fields are read directly.
	 */
	public VideoInfoBean(VideoInfo videoInfo) {
		this.channelTitle = Wire.get(videoInfo.channel_title, "");
		this.playUrl = Wire.get(videoInfo.play_url, "");
		this.appUrl = Wire.get(videoInfo.app_url, "");
		// The message field _package is stored as packageStr.
		this.packageStr = Wire.get(videoInfo._package, "");
		this.icon = Wire.get(videoInfo.icon, "");

		this.trackId = Wire.get(videoInfo.track_id, VideoInfo.DEFAULT_TRACK_ID).intValue();
		this.episode = Wire.get(videoInfo.episode, VideoInfo.DEFAULT_EPISODE).intValue();

		this.title = Wire.get(videoInfo.title, "");
		this.summary = Wire.get(videoInfo.summary, "");

		this.guest = Wire.get(videoInfo.guest, "");

		this.posterUrl = Wire.get(videoInfo.poster_url, "");
		this.vid = Wire.get(videoInfo.vid, "");

		this.paid = Wire.get(videoInfo.paid, VideoInfo.DEFAULT_PAID).intValue();
		// Uses a literal 0 as the fallback instead of a declared VideoInfo default.
		this.channel_id = Wire.get(videoInfo.channel_id, 0).intValue();

	}

	public VideoInfoBean() {
	}
}
