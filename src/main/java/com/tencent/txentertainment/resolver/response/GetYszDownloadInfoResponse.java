/*
 * Response holding DownloadSourceInfoBean entries for a ysz item in vec_info, which stays null
 * when not filled.
 */
package com.tencent.txentertainment.resolver.response;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.IResponse;
import com.tencent.txentertainment.bean.DownloadSourceInfoBean;

import java.util.ArrayList;

public class GetYszDownloadInfoResponse extends IResponse {
	
	public ArrayList < DownloadSourceInfoBean > vec_info;
	
}
