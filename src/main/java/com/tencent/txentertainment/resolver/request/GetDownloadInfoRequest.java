/*
 * Request carrying one ysz_id for which download information is requested.
 */
package com.tencent.txentertainment.resolver.request;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.IRequest;

public class GetDownloadInfoRequest extends IRequest {
	public String ysz_id;
}
