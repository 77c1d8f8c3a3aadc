package com.tencent.txentertainment.resolver.request;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.IRequest;

import java.util.ArrayList;

public class SendReplyRequest extends IRequest {
	
	public static final int TYPE_YSZ   = 1;    //类型 1.ysz 2.question
	public static final int TYPE_QUESTION       = 2;    //类型 1.ysz 2.question
	
	public int type = TYPE_YSZ;       //类型 1.ysz 2.question
	
	/**
	 * The comment lists three id kinds, yet type has only constants 1 and 2.
	 */
	public String object_id = "";     //对象id    ysz id／question id / reply id
	
	public String text = "";         //评论／回复的文字内容
	
	/**
	 * Spelled picrture_url and starts null, while text and object_id start empty.
	 */
	public ArrayList<String> picrture_url = null;
}
