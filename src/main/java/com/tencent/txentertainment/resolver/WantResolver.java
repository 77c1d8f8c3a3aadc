/*
 * Marks a film or other item as wanted. encodeParams sends the film id and item type with a base
 * header through the Wire builder path. send publishes (true, action_id) when the reply parses
 * with result 0. In every other case it logs the status and publishes (false, null).
 */
package com.tencent.txentertainment.resolver;

import com.squareup.wire.Wire;
import com.tencent.log.LogUtil;
import com.tencent.txentertainment.apputils.RequestFactory;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseMessager;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageProcessor;
import com.tencent.txentproto.contentserivice.wantRequest;
import com.tencent.txentproto.contentserivice.wantResponse;
import com.tencent.txentproto.platcommon.BaseResponse;
import com.tencent.txentproto.platcommon.cmdId;

import java.io.IOException;

/**
 想看某影视作品
 */
public class WantResolver extends BaseMessager<Object, String, Boolean> {

    private static final String logTag = WantResolver.class.getSimpleName();

    @Override
    public int getCmdId() {
        return cmdId.want_request.getValue();
    }



    @Override
    public String encodeParams(Object... params) {
         // Order is film id, then item type as a boxed Integer at params[1].
         String film_id = (String) params[0];
        wantRequest.Builder builder = new wantRequest.Builder();
        builder.film_id = film_id;
        builder.base_req = RequestFactory.createRequest();
        builder.item_type= (Integer) params[1];
        setOldRequestParams(builder.build());
        return buildJsonParams();
    }

    @Override
    public int send(Object[] request, String body, JsonMessageProcessor.ResultListener<String, Boolean> listener, boolean loadFromCache) throws IOException {
        final wantResponse response = parseFrom(body, wantResponse.class);
        // A failed parse yields BaseResponse.DEFAULT_RESULT, and the success test below also
        // requires a non-null response.
        final int status = response == null ? BaseResponse.DEFAULT_RESULT : Wire
                .get(response.base_res.result, BaseResponse.DEFAULT_RESULT);
        if (response != null && status == 0) {
            // A missing action_id becomes "", so on success the listener never receives a null
            // string.
            String action_id = Wire.get(response.action_id,"");
            listener.publishResult(true, action_id);
        } else {
            LogUtil.error(logTag, "parseResponse|parse wantResponse error|status:" + status);
            // The failure path publishes no action id, whatever the server returned.
            listener.publishResult(false, null);
        }
        return status;
    }
}
