package com.tencent.txentertainment.bean.yszbean;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.IResponse;

import java.util.ArrayList;

//"error_info":{"ret":0, "msg":"ok"},
//        "timeStamp":"10.4.2",
//        "vec_info":[{"module_id":"module id",
// "type":"模块类型：业务自定义",
// "title":"title", "summary": "summary",
// "icon_url":"sheet icon",
// "cover_url" :"modulecover url",
// "user_id" : 老板id,
// "url":"跳转地址"}],
// "format_time":"2016-01-01 23:12:33"}
public class YszModuleListBean extends IResponse {
	/**
	 * Module headers. Each entry may carry a nested module_content, which is parsed as
	 * YszModuleContentBean.
	 */
	public ArrayList<YszModuleInfoBean> vec_info;
}
