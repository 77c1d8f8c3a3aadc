/*
 * Adds no fields to IResponse, so callers read only what IResponse defines.
 */
package com.tencent.txentertainment.resolver.response;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.IResponse;

public class QuestionDeleteResponse extends IResponse {
}
