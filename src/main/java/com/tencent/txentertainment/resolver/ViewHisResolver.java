/*
 * Sends a film id, channel id and episode to the viewing-history service and returns the server's
 * result code. encodeParams builds a ViewHisRequest with the base header set before the three
 * fields. In send, only a reply that fails to parse notifies the listener, with (false, null) and
 * a return of -4. A parsed reply returns its result without a listener call.
 */
package com.tencent.txentertainment.resolver;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseMessager;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageProcessor;
import com.tencent.txentertainment.resolver.request.ViewHisRequest;
import com.tencent.txentertainment.resolver.response.ViewHisResponse;
import com.tencent.txentproto.platcommon.cmdId;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.RequestUtils;

import java.io.IOException;

/**
 * 剧集观看记录
 */
public class ViewHisResolver extends BaseMessager {
    @Override
    public int getCmdId() {
        return cmdId.get_view_his.getValue();
    }

    @Override
    public String encodeParams(Object[] request) {
        ViewHisRequest viewHisRequest = new ViewHisRequest();
        viewHisRequest.setBase_req(RequestUtils.createBaseRequest());
        // Order is film id, then channel id and episode as boxed Integers.
        viewHisRequest.film_id=(String)request[0];
        viewHisRequest.channel_id=(Integer)request[1];
        viewHisRequest.episode=(Integer)request[2];
        setRequestParams(viewHisRequest);
        return buildJsonParams();
    }

    @Override
    public int send(Object[] request, String body, JsonMessageProcessor.ResultListener listener, boolean loadFromCache) throws IOException {
        final ViewHisResponse response = parseFrom(body, ViewHisResponse.class);
        Integer status;
        if(response==null){
            status=-4;
            // The response is null in this branch, so the listener receives (false, null).
            listener.publishResult(false, response);
        }else{
            // result is read directly, without a Wire default, and becomes the returned value.
            status=response.getBase_res().result;
        }
        return status;
    }

}
