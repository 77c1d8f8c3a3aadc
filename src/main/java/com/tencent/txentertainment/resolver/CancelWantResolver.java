/*
 * Withdraws a "want to watch" mark on a film or other item. encodeParams fills a cancelWantRequest
 * from three positional arguments through the Wire builder path. send reduces the reply to a
 * success flag with no payload. Success needs a parsed reply with a base_res whose result is 0;
 * every other case is logged as an error and published as (false, null).
 */
package com.tencent.txentertainment.resolver;

import com.squareup.wire.Wire;
import com.tencent.log.LogUtil;
import com.tencent.txentertainment.apputils.RequestFactory;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseMessager;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageProcessor;
import com.tencent.txentproto.contentserivice.cancelWantRequest;
import com.tencent.txentproto.contentserivice.cancelWantResponse;
import com.tencent.txentproto.platcommon.BaseResponse;
import com.tencent.txentproto.platcommon.cmdId;

import java.io.IOException;

/**
 取消想看某影视作品
 */
public class CancelWantResolver extends BaseMessager<Object, Object, Boolean> {

    private static final String logTag = CancelWantResolver.class.getSimpleName();

    @Override
    public int getCmdId() {
        return cmdId.cancel_want_request.getValue();
    }



    @Override
    public String encodeParams(Object... params) {
         // Order is film id, action id, then item type as a boxed Integer at params[2].
         String film_id = (String) params[0];
         String action_id = (String) params[1];
        cancelWantRequest.Builder builder = new cancelWantRequest.Builder();
        builder.film_id = film_id;
        builder.action_id = action_id;
        builder.base_req = RequestFactory.createRequest();
        builder.item_type = (Integer) params[2];
        setOldRequestParams(builder.build());
        return buildJsonParams();
    }

    @Override
    public int send(Object[] request, String body, JsonMessageProcessor.ResultListener<Object, Boolean> listener, boolean loadFromCache) throws IOException {
        final cancelWantResponse response = parseFrom(body, cancelWantResponse.class);
        // hasBase covers both a failed parse and a reply without base_res. Either way status
        // becomes BaseResponse.DEFAULT_RESULT, and the failure branch still runs because the
        // success test also requires hasBase.
        final boolean hasBase = response != null && response.base_res != null;
        final int status = !hasBase ? BaseResponse.DEFAULT_RESULT : Wire
                .get(response.base_res.result, BaseResponse.DEFAULT_RESULT);
        if (hasBase && status == 0) {
            listener.publishResult(true, null);
        } else {
            // The status is included so a log line can tell a server error code from the default
            // used for an unparsed reply.
            LogUtil.error(logTag, "parseResponse|parse cancelWantResponse error|status:" + status);
            listener.publishResult(false, null);
        }
        // The value returned is the same status that decided the branch, including the default on
        // a parse failure.
        return status;
    }
}
