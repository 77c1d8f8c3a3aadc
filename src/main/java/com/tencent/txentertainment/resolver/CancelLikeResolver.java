/*
 * Builds a cancel-like request from a film id, an action id and an item type, and turns the JSON
 * reply into a true or false result for the listener. encodeParams stores the built request
 * through setOldRequestParams before buildJsonParams serializes it, so the store must come first.
 * send parses the reply and reports success only when the response and its base_res are both
 * present and the result code is 0.
 */
package com.tencent.txentertainment.resolver;

import android.util.Log;

import com.squareup.wire.Wire;
import com.tencent.txentertainment.apputils.RequestFactory;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageProcessor;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseMessager;
import com.tencent.txentproto.contentserivice.cancelLikeRequest;
import com.tencent.txentproto.contentserivice.cancelLikeResponse;
import com.tencent.txentproto.platcommon.BaseResponse;
import com.tencent.txentproto.platcommon.cmdId;

import java.io.IOException;

public class CancelLikeResolver extends BaseMessager<Object, Object, Boolean> {
    @Override
    public int getCmdId() {
        return cmdId.cancel_like_request.getValue();
    }
    /***
     *
     * params[0] film_id
     * params[1] action_id
     * params[2] item_type
     * @param params
     */
    @Override
    public String encodeParams(Object... params) {
        String film_id = (String) params[0];
        String action_id = (String) params[1];

        cancelLikeRequest.Builder builder = new cancelLikeRequest.Builder();
        builder.film_id = film_id;
        builder.action_id = action_id;
        builder.base_req = RequestFactory.createRequest();
        // The third argument is cast to int, so it must be a non-null Integer; a null there throws
        // NullPointerException on unboxing.
        builder.item_type = (int) params[2];
        Log.d("CLICKT", "发送取消点赞请求 action_id:"+action_id);
        setOldRequestParams(builder.build());
        return buildJsonParams();
    }

    @Override
    public int send(Object[] params, String jsonData, JsonMessageProcessor.ResultListener<Object, Boolean> rl, boolean isClear) throws IOException {
        cancelLikeResponse res = parseFrom(jsonData, cancelLikeResponse.class);
        // A missing response or base_res feeds null into Wire.get, so status falls back to
        // BaseResponse.DEFAULT_RESULT, and the check below still treats those cases as failure.
        int status = Wire.get(null == res || null == res.base_res ? null : res.base_res.result, BaseResponse.DEFAULT_RESULT);
        if (null == res || null == res.base_res || status != 0) {
            Log.e("CLICKT", "parseResponse|parse cancelLikeResponse error|status:" + status);
            Log.d("CLICKT", "取消点赞请求失败");
            rl.publishResult(false, null);
            return status;
        }
        Log.d("CLICKT", "取消点赞请求成功");
        rl.publishResult(true, null);
        return status;
    }
}
