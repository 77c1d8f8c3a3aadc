/*
 * Request for a question's detail, with a sort order.
 */
package com.tencent.txentertainment.resolver.request;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.IRequest;

public class NewQuestionDetailRequest extends IRequest {
	
	/**
	 * Here 0 means hot, while GetReplyRequest's sort_type uses 1 for hot.
	 */
	public int sort = 0;        //默认 0 Hot, 1 New
	
	public String question_id;  //问题id
}
