/*
 * Response holding a single int count, num, which is 0 if never set.
 */
package com.tencent.txentertainment.resolver.response;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.IResponse;

public class EveCntResponse extends IResponse {
	public int      num;
}
