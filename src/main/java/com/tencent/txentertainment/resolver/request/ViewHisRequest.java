/*
 * Request recording a viewed film; episode and channel_id are ints that default to 0 unless set.
 */
package com.tencent.txentertainment.resolver.request;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.IRequest;

public class ViewHisRequest extends IRequest {
	
	public String film_id;   //影片id
	public int episode;  //集数id
	public int channel_id;  //channel id
}
