/*
 * Request naming the answer_id to delete; the id defaults to an empty string, not null.
 */
package com.tencent.txentertainment.resolver.request;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.IRequest;

public class QuestionAnswerDeleteRequest extends IRequest {

    public String answer_id = "";
}
