/*
 * Response pairing one QAInfo in question_info with a list of QuestionAnswerlistBean entries in
 * answer_list.
 */
package com.tencent.txentertainment.resolver.response;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.IResponse;
import com.tencent.txentertainment.bean.QAInfo;
import com.tencent.txentertainment.bean.QuestionAnswerlistBean;

import java.util.List;

public class NewQuestionDetailResponse extends IResponse {
	
	public QAInfo question_info;
	
	public List<QuestionAnswerlistBean> answer_list;
	
}
