/*
 * Adds no fields to IResponse, so callers get nothing beyond what IResponse defines.
 */
package com.tencent.txentertainment.resolver.response;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.IResponse;

public class LikeReplyResponse extends IResponse {
}
