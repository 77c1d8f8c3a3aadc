/*
 * Loads one page of a hot set's details. encodeParams takes the offset, the limit and the set id,
 * in that order, and builds a GetHotSetDetailRequest with a paged database request. send treats
 * the reply as usable only when its qa_list has entries, and publishes the parsed object either
 * way.
 */
package com.tencent.txentertainment.resolver;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageProcessor;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.RequestUtils;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseDbParams;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseMessager;
import com.tencent.txentertainment.resolver.request.GetHotSetDetailRequest;
import com.tencent.txentertainment.resolver.response.HotSetDetailResponse;
import com.tencent.txentproto.platcommon.cmdId;

import java.io.IOException;

public class GetHotSetDetailResolver extends BaseMessager{


    @Override
    public int getCmdId() {
        return cmdId.get_hot_detail.getValue();
    }

    @Override
    public String encodeParams(Object[] params) {

        GetHotSetDetailRequest request = new GetHotSetDetailRequest();

        // Argument order differs from the other paged resolvers here: offset and limit come first
        // as Integer values, and the id is third as a String.
        int offset = (int)params[0];
        int limit = (int)params[1];
        request.id = (String)params[2];

        // The paging values go only into the database request, while the request object itself
        // holds just the id.
        request.setBase_req(RequestUtils.createDbRequest(new BaseDbParams(offset, limit)));

        setRequestParams(request);

        return buildJsonParams();

    }

    @Override
    public int send(Object[] request, String response, JsonMessageProcessor.ResultListener listener, boolean isFromLocal) throws IOException {
        // Stays -4 when nothing usable is parsed, including a parsed reply with an empty qa_list. The
        // server result is not read then.
        int result = -4;
        HotSetDetailResponse hotSetDetailResponse = parseFrom(response, HotSetDetailResponse.class);

        if(hotSetDetailResponse == null || hotSetDetailResponse.qa_list == null || hotSetDetailResponse.qa_list.size() == 0){
            // The listener gets false together with whatever was parsed, so it may receive null or
            // a reply with an empty list.
            listener.publishResult(false, hotSetDetailResponse);
        }else{
            // The server result is read first and success is published only when it is zero.
            result = hotSetDetailResponse.getBase_res().result;
            listener.publishResult(result == 0, hotSetDetailResponse);
        }

        return result;
    }
}
