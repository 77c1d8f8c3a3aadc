/*
 * Adds channelid and vseq to the resource-check request for video resources.
 */
package com.tencent.txentertainment.resolver.request;

public class VideoReourceCheckRequest extends PanReourceCheckRequest {
	
	public int channelid;
	
	public int vseq;
}
