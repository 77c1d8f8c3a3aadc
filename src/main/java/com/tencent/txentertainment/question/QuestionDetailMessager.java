/*
 * Turns a question-detail request into JSON and turns the JSON reply back into a result for a
 * listener. encodeParams reads the question id and paging values from the argument array, wraps
 * the paging in a database base request, and lets the base class build the JSON. send parses the
 * reply, reads the result code from base_res, and reports success only when that code is 0,
 * returning the code either way.
 */
package com.tencent.txentertainment.question;

import com.squareup.wire.Wire;
import com.tencent.log.LogUtil;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageProcessor;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.RequestUtils;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseDbParams;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseMessager;
import com.tencent.txentertainment.resolver.request.QuestionDetailRequest;
import com.tencent.txentertainment.resolver.response.QuestionDetailResponse;
import com.tencent.txentproto.platcommon.BaseResponse;
import com.tencent.txentproto.platcommon.cmdId;

import java.io.IOException;

public class QuestionDetailMessager extends BaseMessager {

    @Override
    public int getCmdId() {
        return cmdId.get_question_detail.getValue();
    }

    @Override
    public String encodeParams(Object[] objs) {
        QuestionDetailRequest req = new QuestionDetailRequest();
        // objs must hold the question id, page number and page size in that order, which is the
        // order fetchQuestionDetail passes after its listener; any other types fail these casts.
        String questionId = (String) objs[0];
        int pageNo = (Integer) objs[1];
        int pageSize = (Integer) objs[2];
        req.question_id = questionId;
        req.setBase_req(RequestUtils.createDbRequest(new BaseDbParams(pageNo, pageSize)));
        setRequestParams(req);
        return buildJsonParams();
    }

    @Override
    public int send(Object[] objs, String responseStr, JsonMessageProcessor.ResultListener listener, boolean isSuccess) throws IOException {
        QuestionDetailResponse rsp = parseFrom(responseStr, QuestionDetailResponse.class);
        LogUtil.debug("QuestionDetailResolver", rsp.toString());
        // A missing result falls back to BaseResponse.DEFAULT_RESULT, so whether an empty result
        // counts as success depends on that default.
        int errorCode = Wire.get(rsp.base_res.result, BaseResponse.DEFAULT_RESULT).intValue();
        if (errorCode != 0) {
            listener.publishResult(false, null);
        } else {
            listener.publishResult(true, rsp);
        }
        // The code is returned even after the listener has been told, so a nonzero value reaches
        // both places.
        return errorCode;
    }
}
