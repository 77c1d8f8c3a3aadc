/*
 * Serializable set of launch parameters for a web view, including video, user, channel and item
 * details.
 */
package com.tencent.txentertainment.bean;

import java.io.Serializable;

public class WebviewLaunchBean implements Serializable{
	public boolean isToVideo;
	public String url; 
	public String title;
	public String videoName;
	public String videoUrl;
	public int vseq;
	public String userName;
	public int channelId;
	public String itemId;
}
