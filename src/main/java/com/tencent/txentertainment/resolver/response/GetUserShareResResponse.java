/*
 * Response holding a user's shared download sources and wrapping each one in a ShareUser2ResBean
 * on request.
 */
package com.tencent.txentertainment.resolver.response;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.IResponse;
import com.tencent.txentertainment.bean.DownloadSourceInfoBean;
import com.tencent.txentertainment.bean.ShareUser2ResBean;

import java.util.ArrayList;
import java.util.List;

public class GetUserShareResResponse extends IResponse {
	
	public ArrayList<DownloadSourceInfoBean> download_info_vec;
	
	/**
	 * Returns a fresh list on each call, wrapping each DownloadSourceInfoBean in order through the
	 * ShareUser2ResBean constructor. When download_info_vec is null the list is empty.
	 */
	public List<ShareUser2ResBean> getShareResList() {
		List<ShareUser2ResBean> list = new ArrayList<>();
		if (download_info_vec != null) {
			for (int i = 0; i < download_info_vec.size(); i++) {
				DownloadSourceInfoBean dInfo = download_info_vec.get(i);
				ShareUser2ResBean info = new ShareUser2ResBean(dInfo);
				
				list.add(info);
			}
		}
		return list;
	}
}
