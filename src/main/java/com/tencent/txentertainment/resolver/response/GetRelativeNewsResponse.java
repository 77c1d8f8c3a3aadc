/*
 * Response holding a list of NewsInfoBean items in vec_info, which stays null when not filled.
 */
package com.tencent.txentertainment.resolver.response;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.IResponse;
import com.tencent.txentertainment.bean.NewsInfoBean;

import java.util.ArrayList;

public class GetRelativeNewsResponse extends IResponse {
	
	public ArrayList<NewsInfoBean> vec_info;
}
