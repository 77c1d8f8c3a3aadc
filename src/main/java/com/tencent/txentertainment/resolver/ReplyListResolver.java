/*
 * Hands the parsed GetReplyResponse for one object to the listener. encodeParams reads the object
 * id, sort type, type, offset and limit by position, wraps the paging values in a base request and
 * stores the request with setRequestParams before serializing. send returns -4 for an unparsed
 * reply and the server result otherwise, and publishes true only when that result is 0.
 */
package com.tencent.txentertainment.resolver;

import com.squareup.wire.Wire;
import com.tencent.log.LogUtil;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageProcessor;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.RequestUtils;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseDbParams;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseMessager;
import com.tencent.txentertainment.resolver.request.GetReplyRequest;
import com.tencent.txentertainment.resolver.response.GetReplyResponse;
import com.tencent.txentproto.platcommon.BaseResponse;
import com.tencent.txentproto.platcommon.cmdId;

import java.io.IOException;

/**
 * 获取回复列表,分页加载
 *
 */

public class ReplyListResolver extends BaseMessager<Object, GetReplyResponse, Boolean> {

    /**
     * Sends this command under the bikan_api base path instead of the inherited one.
     */
    @Override
    protected String getBasePath() {
        return "bikan_api";
    }

    @Override
    public int getCmdId() {
        return cmdId.get_reply.getValue();
    }

    @Override
    public String encodeParams(Object... params) {
        GetReplyRequest request = new GetReplyRequest();
        request.object_id = (String) params[0];
        // sort_type and type are cast to Integer and may be null. Offset and limit are unboxed to
        // int and must not be null.
        request.sort_type = (Integer) params[1];
        request.type = (Integer) params[2];
        int offset = (int) params[3];
        int limit = (int) params[4];
        BaseDbParams baseDbParams = new BaseDbParams(offset, limit);
        request.setBase_req(RequestUtils.createDbRequest(baseDbParams));
        setRequestParams(request);
        return buildJsonParams();
    }

    @Override
    public int send(Object[] params, String jsonData, JsonMessageProcessor.ResultListener<GetReplyResponse, Boolean> rl, boolean isClear) throws IOException {
        GetReplyResponse res = parseFrom(jsonData, GetReplyResponse.class);
        if (res == null) {
            rl.publishResult(false, null);
            return -4;
        }
        LogUtil.debug("tQuestionAnswerDetailResolver", res.toString());
        int result = Wire.get(res.base_res.result, BaseResponse.DEFAULT_RESULT);
        if (result != 0) {
            rl.publishResult(false, null);
        } else {
            rl.publishResult(true, res);
        }
        return result;
    }
}
