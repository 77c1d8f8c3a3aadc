/*
 * Request carrying the itemid whose want-to-watch count is asked for.
 */
package com.tencent.txentertainment.resolver.request;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.IRequest;

public class GetWantWatchCountRequest extends IRequest {
	
	public String itemid;    //影视综id
}
