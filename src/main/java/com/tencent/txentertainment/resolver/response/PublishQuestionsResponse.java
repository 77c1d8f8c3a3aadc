/*
 * Adds no fields to IResponse, so callers get only what IResponse defines.
 */
package com.tencent.txentertainment.resolver.response;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.IResponse;

public class PublishQuestionsResponse extends IResponse {
}
