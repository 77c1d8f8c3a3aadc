/*
 * Sends one key-value parameter, latest_data, under the get_eve_cnt command. The reply is handed,
 * with EveCntResponse, to the inherited publishResult, whose value is returned.
 */
package com.tencent.txentertainment.resolver;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageProcessor;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseMessager;
import com.tencent.txentertainment.resolver.response.EveCntResponse;
import com.tencent.txentproto.platcommon.cmdId;

import java.io.IOException;

public class GetEveCntResolver extends BaseMessager {

    @Override
    public int getCmdId() {
        return cmdId.get_eve_cnt.getValue();
    }

    @Override
    public String encodeParams(Object[] params) {
        // params[0] is passed through uncast, so its type is whatever the caller supplies.
        setRequestKVParams("latest_data", params[0]);
        return buildJsonParams();
    }

    @Override
    public int send(Object[] request, String response, JsonMessageProcessor.ResultListener listener, boolean isFromLocal) throws IOException {
        return publishResult(listener, response, EveCntResponse.class, isFromLocal);
    }
}
