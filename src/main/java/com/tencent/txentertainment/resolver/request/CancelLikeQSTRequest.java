/*
 * Carries only the answer_id of the answer whose like is being cancelled.
 */
package com.tencent.txentertainment.resolver.request;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.IRequest;

public class CancelLikeQSTRequest extends IRequest {
	public String answer_id;
}
