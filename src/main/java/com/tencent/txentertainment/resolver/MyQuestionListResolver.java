/*
 * Requests a page of questions using a paging base request built from offset and limit, and hands
 * the parsed QstListResponse to the listener. encodeParams wraps the paging values in an IRequest,
 * which is stored with setRequestParams before serialization. send reports success only for a
 * parsed reply whose base_res result is 0.
 */
package com.tencent.txentertainment.resolver;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageProcessor;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.RequestUtils;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseDbParams;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseMessager;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.IRequest;
import com.tencent.txentertainment.resolver.response.QstListResponse;
import com.tencent.txentproto.platcommon.cmdId;

import java.io.IOException;

public class MyQuestionListResolver extends BaseMessager {

    @Override
    public int getCmdId() {
        return cmdId.get_my_question_list.getValue();
    }

    @Override
    public String encodeParams(Object[] obj) {
        IRequest request = new IRequest();
        int offset = (int)obj[0];
        int limit = (int)obj[1];
        BaseDbParams baseDbParams = new BaseDbParams(offset, limit);
        request.setBase_req(RequestUtils.createDbRequest(baseDbParams));
        setRequestParams(request);
        return buildJsonParams();
    }

    @Override
    public int send(Object[] obj, String jsonData, JsonMessageProcessor.ResultListener rl, boolean isClear) throws IOException {
        QstListResponse res = parseFrom(jsonData, QstListResponse.class);
        // The status stays -4 on every failure path, including a nonzero server result, so the
        // server code is never returned to the caller.
        int status = -4;
        if(res != null && res.getBase_res().result == 0){
            status = res.getBase_res().result;
            rl.publishResult(true,res);
        } else{
            // On failure the listener still receives the parsed response, which is null when
            // parsing failed.
            rl.publishResult(false,res);
        }
        return status;
    }
}
