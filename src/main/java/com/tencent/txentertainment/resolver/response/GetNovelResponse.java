/*
 * Response holding a NovelInfoBean, plus int flags wanted and liked, each paired with an id
 * string.
 */
package com.tencent.txentertainment.resolver.response;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.IResponse;
import com.tencent.txentertainment.bean.NovelInfoBean;

public class GetNovelResponse extends IResponse {
	
	public NovelInfoBean novel_info;
	
	public int wanted;
	
	public String want_acid;
	
	public int liked;
	
	public String like_acid;
}
