/*
 * Response holding a list of DownLoadBean entries, which stays null when not filled.
 */
package com.tencent.txentertainment.resolver.response;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.IResponse;
import com.tencent.txentertainment.bean.DownLoadBean;

import java.util.ArrayList;

public class GetDownloadInfoResponse extends IResponse {
	public ArrayList<DownLoadBean> vec_info;
}
