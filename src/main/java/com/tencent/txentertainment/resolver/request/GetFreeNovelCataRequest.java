/*
 * Request whose single field, novel_id, selects the novel being asked about.
 */
package com.tencent.txentertainment.resolver.request;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.IRequest;

public class GetFreeNovelCataRequest extends IRequest {
	
	public String novel_id; //小说id
}
