/*
 * Adds no fields to IResponse, so a delete returns only what IResponse carries.
 */
package com.tencent.txentertainment.resolver.response;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.IResponse;

public class QuestionAnswerDeleteResponse extends IResponse {
}
