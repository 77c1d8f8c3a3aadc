/*
 * Plain response class, not an IResponse, holding a support-package BaseResponse status and an int
 * cnt that is 0 if unset.
 */
package com.tencent.txentertainment.resolver.response;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseResponse;

public class GetWantWatchResponse {
	
	public BaseResponse base_res;
	public int cnt;
	
	public BaseResponse getBase_res() {
		return base_res;
	}
	
	public void setBase_res(BaseResponse base_res) {
		this.base_res = base_res;
	}
}
