/*
 * Sends a like for a film id, optionally with an item type, and publishes the action id from the
 * reply.
 */
package com.tencent.txentertainment.resolver;

import android.util.Log;

import com.squareup.wire.Wire;
import com.tencent.txentertainment.apputils.RequestFactory;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageProcessor.ResultListener;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseMessager;
import com.tencent.txentproto.contentserivice.LikeRequest;
import com.tencent.txentproto.contentserivice.LikeResponse;
import com.tencent.txentproto.platcommon.BaseResponse;
import com.tencent.txentproto.platcommon.cmdId;

import java.io.IOException;

/**
 * 点赞请求
 */
public class LikeResolver extends BaseMessager<Object, Object, Boolean> {

    @Override
    public int getCmdId() {
        return cmdId.like_request.getValue();
    }

    @Override
    public String encodeParams(Object... args) {
       String filmId = (String) args[0];
       LikeRequest.Builder builder = new LikeRequest.Builder();
       builder.film_id = filmId;
       builder.base_req = RequestFactory.createRequest();
        // The item type is optional: with one argument the field stays unset, and with two args[1]
        // must be an Integer.
        if (args.length > 1) {
            builder.item_type = (Integer) args[1];
        }
       Log.d("CLICKT", "发送点赞请求");
       setOldRequestParams(builder.build());
       return buildJsonParams();
    }

    @Override
    public int send(Object args[], String result, ResultListener<Object, Boolean> resultListener, boolean fromCache) throws IOException {
        LikeResponse response = parseFrom(result, LikeResponse.class);
        // A reply that parses to null gives status -1. Otherwise the server code is used, with the
        // proto default when it is absent.
        int status = response != null ? Wire.get(response.base_res.result, BaseResponse.DEFAULT_RESULT) : -1;
        if (response != null && status == 0) {
            // A missing action_id becomes the empty string, so success always publishes a non-null
            // String.
            String actionId = Wire.get(response.action_id, "");
            Log.d("CLICKT", "点赞请求成功");
            resultListener.publishResult(true, actionId);

        }
        else {
            Log.e("CLICKT", "parseResponse|parse LikeResponse error|status:" + status);
            Log.d("CLICKT", "点赞请求失败");
            // A null parse and a non-zero code both publish false with a null payload.
            resultListener.publishResult(false, null);
        }
        return status;
    }
}
