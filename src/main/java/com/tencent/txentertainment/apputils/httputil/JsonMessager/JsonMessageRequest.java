/*
 * Pairs a CommandRequest with its encoded JSON and a MessageListener; cancel and getParams
 * delegate to oriRequest, which must be set first or they throw NullPointerException.
 */
package com.tencent.txentertainment.apputils.httputil.JsonMessager;

import com.tencent.log.LogUtil;

public class JsonMessageRequest<PARAM, RESULT, STATUS> {

    public String jsonRequestParams;
    public MessageListener<PARAM, RESULT, STATUS> listener;
    public CommandRequest<PARAM> oriRequest;

    public PARAM[] getParams() {
        return oriRequest.params;
    }

    public void cancel() {
        LogUtil.info("DataAccess", "JsonMessageRequest canceled: oriRequest=" + oriRequest);
        oriRequest.cancel();
    }

    @Override
    public String toString() {
        return "JsonMessageRequest{" +
                "oriRequest=" + oriRequest +
                '}';
    }

}
