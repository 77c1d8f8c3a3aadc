/*
 * Request carrying only answer_id, the answer whose detail is asked for.
 */
package com.tencent.txentertainment.resolver.request;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.IRequest;

public class GetAnswerDetailRequest extends IRequest {
    public  String answer_id;
}
