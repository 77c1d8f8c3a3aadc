/*
 * Request carrying a news_id, plus a BaseResponse field of the platform-common type.
 */
package com.tencent.txentertainment.resolver.request;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.IRequest;
import com.tencent.txentproto.platcommon.BaseResponse;

public class NewsDetailRequest extends IRequest {
	
	public BaseResponse base_res;
	
	public String news_id;     //资讯ID
}
