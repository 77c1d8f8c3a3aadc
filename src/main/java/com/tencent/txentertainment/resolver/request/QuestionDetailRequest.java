/*
 * Request carrying only the question_id whose detail is fetched.
 */
package com.tencent.txentertainment.resolver.request;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.IRequest;

public class QuestionDetailRequest extends IRequest {

    public String question_id;
}
