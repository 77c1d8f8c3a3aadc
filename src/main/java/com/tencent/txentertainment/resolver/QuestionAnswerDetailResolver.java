/*
 * Requests the detail of one answer, paged by offset and limit, and publishes the whole parsed
 * QuestionAnswerDetailResponse on success. encodeParams takes the answer id, offset and limit,
 * puts the paging values into a base request and stores the request with setRequestParams before
 * serializing. send returns -4 when the reply cannot be parsed and the server result otherwise.
 */
package com.tencent.txentertainment.resolver;

import com.squareup.wire.Wire;
import com.tencent.log.LogUtil;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageProcessor;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.RequestUtils;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseDbParams;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseMessager;
import com.tencent.txentertainment.resolver.request.QuestionAnswerDetailRequest;
import com.tencent.txentertainment.resolver.response.QuestionAnswerDetailResponse;
import com.tencent.txentproto.platcommon.BaseResponse;
import com.tencent.txentproto.platcommon.cmdId;

import java.io.IOException;

public class QuestionAnswerDetailResolver extends BaseMessager<Object, QuestionAnswerDetailResponse, Boolean> {
    @Override
    public int getCmdId() {
        return cmdId.get_answer_detail.getValue();
    }

    @Override
    public String encodeParams(Object... obj) {
        QuestionAnswerDetailRequest request = new QuestionAnswerDetailRequest();
        request.answer_id = (String) obj[0];
        // Offset and limit must be non-null Integer values, because the int casts unbox them.
        int offset = (int)obj[1];
        int limit = (int)obj[2];
        BaseDbParams baseDbParams = new BaseDbParams(offset, limit);
        request.setBase_req(RequestUtils.createDbRequest(baseDbParams));
        setRequestParams(request);
        return buildJsonParams();
    }

    @Override
    public int send(Object[] params, String jsonData, JsonMessageProcessor.ResultListener<QuestionAnswerDetailResponse, Boolean> rl, boolean isClear) throws IOException {
        QuestionAnswerDetailResponse res = parseFrom(jsonData, QuestionAnswerDetailResponse.class);
        if (res == null) {
            rl.publishResult(false, null);
            return -4;
        }
        LogUtil.debug("tQuestionAnswerDetailResolver", res.toString());
        // A null result field falls back to BaseResponse.DEFAULT_RESULT through Wire.get. The
        // method returns this result whether or not it is 0.
        int result = Wire.get(res.base_res.result, BaseResponse.DEFAULT_RESULT);
        if(result != 0){
            rl.publishResult(false,null);
        } else {
            rl.publishResult(true,res);
        }
        return result;
    }

}
