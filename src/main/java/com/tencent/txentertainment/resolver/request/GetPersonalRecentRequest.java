/*
 * Extends IRequest yet holds response-shaped data: a platform-common BaseResponse status, a total
 * count and a list of PersonalUserRecentBean entries.
 */
package com.tencent.txentertainment.resolver.request;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.IRequest;
import com.tencent.txentertainment.bean.PersonalUserRecentBean;
import com.tencent.txentproto.platcommon.BaseResponse;

import java.util.List;

public class GetPersonalRecentRequest extends IRequest {
	
	public BaseResponse base_res;
	
	/**
	 * Boxed Integer, so it stays null rather than 0 when never set.
	 */
	public Integer total;
	
	public List<PersonalUserRecentBean> vec_info;
}
