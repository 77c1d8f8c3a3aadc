/*
 * Request carrying only the answer_id whose question-and-answer detail is fetched.
 */
package com.tencent.txentertainment.resolver.request;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.IRequest;

public class QuestionAnswerDetailRequest extends IRequest {

    public String answer_id;
}
