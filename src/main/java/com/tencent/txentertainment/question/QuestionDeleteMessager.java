/*
 * Sends the delete-question command and interprets its reply. encodeParams puts the question id
 * from params[0] into a QuestionDetailRequest, together with a fresh base request, and serialises
 * it as JSON. send parses the JSON reply, takes the result code (BaseResponse.DEFAULT_RESULT when
 * the field is absent), reports success only for code 0, and returns the code.
 */
package com.tencent.txentertainment.question;

import com.squareup.wire.Wire;
import com.tencent.log.LogUtil;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageProcessor;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.RequestUtils;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseMessager;
import com.tencent.txentertainment.resolver.request.QuestionDetailRequest;
import com.tencent.txentertainment.resolver.response.QuestionDeleteResponse;
import com.tencent.txentproto.platcommon.BaseResponse;
import com.tencent.txentproto.platcommon.cmdId;

import java.io.IOException;

public class QuestionDeleteMessager extends BaseMessager {
    @Override
    public int getCmdId() {
        return cmdId.delete_question.getValue();
    }

    @Override
    public String encodeParams(Object[] params) {
        QuestionDetailRequest request = new QuestionDetailRequest();
        // params[0] must be the question id as a String, or the cast fails.
        request.question_id = (String) params[0];
        request.setBase_req(RequestUtils.createBaseRequest());
        setRequestParams(request);
        return buildJsonParams();
    }

    @Override
    public int send(Object[] params, String content, JsonMessageProcessor.ResultListener resultListener, boolean isIoThread) throws IOException {
        LogUtil.debug("QuestionDeleteResolver", content);
        QuestionDeleteResponse response = parseFrom(content, QuestionDeleteResponse.class);
        // Wire.get returns the default when result is null, but response.base_res itself is
        // dereferenced and must be present.
        int resultCode = Wire.get(response.base_res.result, BaseResponse.DEFAULT_RESULT);
        // A non-zero code reaches the listener as a failure with a null payload, so callers get no
        // response object to inspect.
        if (resultCode != 0) {
            resultListener.publishResult(false, null);
        } else {
            resultListener.publishResult(true, response);
        }

        return resultCode;
    }

}
