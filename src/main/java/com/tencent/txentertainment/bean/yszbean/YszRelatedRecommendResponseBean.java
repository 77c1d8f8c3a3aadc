package com.tencent.txentertainment.bean.yszbean;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.IResponse;

import java.util.ArrayList;

//    "error_info":{"ret":0, "msg":"ok"},
//        "ysz_vec":[{"basic_info":{"movie_id":"cpid hash value","movie_title":"title","cover_url":"封面图地址","grade":100,//1:"无评分",false 其它:实际分数10倍
//        "language":language,
// "date":"上映时间",
// "duration":"片长",
// "summary":"摘要",
// "episodes":"N集全/NHK...
// NHK-N集全",type":"类型，格式戏剧/喜剧",,serial_episodes":连载集数}}],
//        "a":"a",
//        "format_time":"2016-01-01 23:12:33"}
public class YszRelatedRecommendResponseBean extends IResponse{
	/**
	 * Basic info only, with no focus or video lists. grade uses the same coding, where 1 means no
	 * score and 92 means 9.2.
	 */
	public ArrayList<YszBasicInfoBean> ysz_vec;
}
