/*
 * Request carrying one film_id for which related short videos are asked.
 */
package com.tencent.txentertainment.resolver.request;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.IRequest;

public class GetRelativeShortVRequest extends IRequest {
	public String film_id;
}
