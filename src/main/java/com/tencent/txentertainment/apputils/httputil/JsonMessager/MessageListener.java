/*
 * Receives the outcome of a JsonMessageRequest: either a status with a decoded result, or a
 * RequestError.
 */
package com.tencent.txentertainment.apputils.httputil.JsonMessager;

import com.tencent.net.RequestError;

public interface MessageListener<PARAM, RESULT, STATUS> {

    public void onResponse(JsonMessageRequest<PARAM, RESULT, STATUS> localRequest,  STATUS status,  RESULT result);

    public void onError(JsonMessageRequest<PARAM, RESULT, STATUS> localRequest, RequestError error);

}
