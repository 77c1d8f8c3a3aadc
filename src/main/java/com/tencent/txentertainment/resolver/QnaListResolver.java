/*
 * Sends a paged Q&A list request as plain key-value parameters under a command id the caller picks
 * at construction. The inherited publishResult parses the reply as QNAResponse.
 */
package com.tencent.txentertainment.resolver;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageProcessor;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseMessager;
import com.tencent.txentertainment.resolver.response.QNAResponse;

import java.io.IOException;

public class QnaListResolver extends BaseMessager {

    int cmdId;

    public QnaListResolver(int cmdId) {
        this.cmdId = cmdId;
    }

    @Override
    public int getCmdId() {
        return this.cmdId;
    }

    @Override
    public String encodeParams(Object[] obj) {
        setRequestKVParams("offset", obj[0]);
        setRequestKVParams("limit", obj[1]);
        setRequestKVParams("qa_type", obj[2]);
        // filter_type is filled from the same argument as qa_type, so both keys carry the same
        // value and obj[3] is never read.
        setRequestKVParams("filter_type", obj[2]);
        return buildJsonParams();
    }

    @Override
    public int send(Object[] obj, String jsonData, JsonMessageProcessor.ResultListener listener, boolean isClear) throws IOException {
        return publishResult(listener,jsonData, QNAResponse.class,isClear);
    }
}
