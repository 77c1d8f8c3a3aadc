/*
 * Request to like or unlike a reply or an answer. Its int constants give the two allowed values of
 * op_type and the two allowed values of topic_type.
 */
package com.tencent.txentertainment.resolver.request;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.IRequest;

public class LikeReplyRequest extends IRequest {
	
	public static final int OP_TYPE_LIKE    = 1;
	public static final int OP_TYPE_UNLIKE  = 2;
	
	public static final int TOPIC_TYPE_YSZ      = 6;
	public static final int TOPIC_TYPE_QUESTION = 7;
	
	public String topic_id;   //ysz id ／ 问题 id
	
	/**
	 * Left uninitialised, so it is 0 unless set, which matches neither TOPIC_TYPE constant.
	 */
	public int topic_type;      //6 ysz，7 问题
	
	/**
	 * Also 0 by default; set it to OP_TYPE_LIKE or OP_TYPE_UNLIKE.
	 */
	public int op_type;        //1 点赞，2取消点赞
	
	public String object_id;   //点赞对象id，回复id，回答id
}
