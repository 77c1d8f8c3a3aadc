/*
 * Request carrying the answer_id to be liked; it is the counterpart of CancelLikeQSTRequest.
 */
package com.tencent.txentertainment.resolver.request;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.IRequest;

public class LikeQSTRequest extends IRequest {
	
	public String answer_id;   //答案id
}
