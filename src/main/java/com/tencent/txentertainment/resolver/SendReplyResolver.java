/*
 * Posts a reply (a comment) of a given type on an object. encodeParams fills a SendReplyRequest
 * from three positional arguments plus the base header. send parses the body as
 * SendReplayResponse. It publishes (false, null) when parsing fails, (false, response) for a
 * nonzero result and (true, response) on success. getBasePath sends this call under "bikan_api".
 */
package com.tencent.txentertainment.resolver;

import com.squareup.wire.Wire;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseMessager;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageProcessor;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.RequestUtils;
import com.tencent.txentertainment.resolver.request.SendReplyRequest;
import com.tencent.txentertainment.resolver.response.SendReplayResponse;
import com.tencent.txentproto.platcommon.BaseResponse;
import com.tencent.txentproto.platcommon.cmdId;

import java.io.IOException;

/**
 * 发布评论/添加评论
 */
public class SendReplyResolver extends BaseMessager<Object, Object, Boolean> {
    @Override
    public int getCmdId() {
        return cmdId.send_reply.getValue();
    }

    @Override
    public String encodeParams(Object... request) {
        // Order is reply type as Integer, target object id, then the reply text.
        SendReplyRequest sendReplayRequest = new SendReplyRequest();
        sendReplayRequest.setBase_req(RequestUtils.createBaseRequest());
        sendReplayRequest.type = (Integer) request[0];
        sendReplayRequest.object_id = (String) request[1];
        sendReplayRequest.text = (String) request[2];
        setRequestParams(sendReplayRequest);
        return buildJsonParams();
    }



    @Override
    public int send(Object[] request, String body, JsonMessageProcessor.ResultListener<Object, Boolean> listener, boolean loadFromCache) throws IOException {
        final SendReplayResponse response = parseFrom(body, SendReplayResponse.class);
        Integer status;
        if(response==null){
            // A failed parse returns -4 and gives the listener no response object.
            status=-4;
            listener.publishResult(false, null);
        }else{
            status=Wire.get(response.base_res.result,BaseResponse.DEFAULT_RESULT);
            // With a nonzero result the listener still gets the parsed response, but the returned
            // value is replaced by -4. For example, a result of 7 publishes (false, response) and
            // returns -4.
            if(status!=0){
                listener.publishResult(false, response);
                status=-4;
            }else{
                listener.publishResult(true, response);
                // On success the returned value is re-read from getBase_res().result instead of
                // reusing the Wire-defaulted status.
                status=response.getBase_res().result;
            }
        }
        return status;
    }

    /**
     * This override replaces the base path inherited from BaseMessager for this command only.
     */
    @Override
    protected String getBasePath() {
        return "bikan_api";
    }

}
