/*
 * Response holding related ShortVideoInfo protocol objects in svideo_vec, which stays null when
 * not filled.
 */
package com.tencent.txentertainment.resolver.response;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.IResponse;
import com.tencent.txentproto.contentserivice.ShortVideoInfo;

import java.util.List;

public class GetRelativeShortVResponse extends IResponse {
	
	public List<ShortVideoInfo> svideo_vec;
}
