/*
 * Request with one id field that selects the entry whose detail is fetched.
 */
package com.tencent.txentertainment.resolver.request;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.IRequest;

public class GetHotSetDetailRequest extends IRequest {
	
	public String id; //精选ID
}
