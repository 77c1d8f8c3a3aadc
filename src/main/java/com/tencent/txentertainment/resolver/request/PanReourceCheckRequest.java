/*
 * Request reporting a problem with a cloud-drive resource. VideoReourceCheckRequest extends it
 * with video-specific fields.
 */
package com.tencent.txentertainment.resolver.request;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.IRequest;

public class PanReourceCheckRequest extends IRequest {
	public int type;        //资源类型
	
	public String url;        //网盘地址
	
	public String cause;       //报错说明(选填）
	
	public String itemid;      //所属影视综id
	
}
