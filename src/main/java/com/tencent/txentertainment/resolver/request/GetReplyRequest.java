package com.tencent.txentertainment.resolver.request;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.IRequest;

/**
 * With nothing set, this carries sort_type 1, type 1 and an empty object_id.
 */
public class GetReplyRequest extends IRequest {
	
	public int sort_type = 1;//默认 1 Hot, 2 New
	
	public int type = 1;       //类型 默认为1
	
	public String object_id = "";     //评论对象id 当前是影视综id
}
