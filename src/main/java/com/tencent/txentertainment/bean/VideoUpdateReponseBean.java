/*
 * Reads an update count and the latest_data value from a getVideoUpdateResponse.
 */
package com.tencent.txentertainment.bean;

import com.squareup.wire.Wire;
import com.tencent.txentproto.contentserivice.getVideoUpdateResponse;

public class VideoUpdateReponseBean {
	public int cnt;
	public int latest_data;

	public VideoUpdateReponseBean(getVideoUpdateResponse videoUpdateResponse) {
		this.cnt = Wire.get(videoUpdateResponse.cnt, getVideoUpdateResponse.DEFAULT_CNT).intValue();
		// base_res must be non-null because it is dereferenced directly. A null latest_data
		// becomes 0, otherwise it is narrowed with intValue().
		this.latest_data = (videoUpdateResponse.base_res.latest_data == null) ? 0 : videoUpdateResponse.base_res.latest_data.intValue();
	}

	@Override
	public String toString() {
		return "VideoUpdateReponseBean{" +
				"cnt=" + cnt +
				", latest_data=" + latest_data +
				'}';
	}
}
