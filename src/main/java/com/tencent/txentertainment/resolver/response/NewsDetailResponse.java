/*
 * Response for a news item that does not extend IResponse and uses the platform-common
 * BaseResponse. It holds the NewsInfoBean plus lists of FilmInfo and ShortVideoInfo.
 */
package com.tencent.txentertainment.resolver.response;

import com.tencent.txentertainment.bean.NewsInfoBean;
import com.tencent.txentproto.contentserivice.FilmInfo;
import com.tencent.txentproto.contentserivice.ShortVideoInfo;
import com.tencent.txentproto.platcommon.BaseResponse;

import java.util.List;

public class NewsDetailResponse  {
	
	public BaseResponse base_res;
	
	public NewsInfoBean news_info;
	
	public List<FilmInfo> film_info;
	
	public List<ShortVideoInfo> svideo_info;
	
}
