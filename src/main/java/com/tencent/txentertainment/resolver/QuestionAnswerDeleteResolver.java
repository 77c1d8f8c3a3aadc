/*
 * Deletes one answer to a question by its id. encodeParams sends only request[0] with the base
 * header. send logs the body and parses it as QuestionAnswerDeleteResponse. It reports failure for
 * an unparsed reply (returning -4) or a nonzero result. On success it hands the parsed response
 * object itself to the listener.
 */
package com.tencent.txentertainment.resolver;

import com.squareup.wire.Wire;
import com.tencent.log.LogUtil;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseMessager;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageProcessor;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.RequestUtils;
import com.tencent.txentertainment.resolver.request.QuestionAnswerDeleteRequest;
import com.tencent.txentertainment.resolver.response.QuestionAnswerDeleteResponse;
import com.tencent.txentproto.platcommon.BaseResponse;
import com.tencent.txentproto.platcommon.cmdId;

import java.io.IOException;

/**
 * 删除问题的回答
 */
public class QuestionAnswerDeleteResolver extends BaseMessager {
    @Override
    public int getCmdId() {
        return cmdId.del_question_answer.getValue();
    }

    @Override
    public String encodeParams(Object[] request) {
        QuestionAnswerDeleteRequest questionAnswerDeleteRequest = new QuestionAnswerDeleteRequest();
        // Only request[0] is read; any further elements are ignored.
        questionAnswerDeleteRequest.answer_id = (String) request[0];
        questionAnswerDeleteRequest.setBase_req(RequestUtils.createBaseRequest());
        setRequestParams(questionAnswerDeleteRequest);
        return buildJsonParams();
    }

    /**
     * The tag is a fixed literal, so this class logs under QuestionDeleteResolver rather than its
     * own class name.
     */
    private static final String logTag = "QuestionDeleteResolver";

    @Override
    public int send(Object[] request, String body, JsonMessageProcessor.ResultListener listener, boolean loadFromCache) throws IOException {
        // The body is logged before parsing, so the debug log also shows replies that fail to
        // parse.
        LogUtil.debug(logTag, body);
        final QuestionAnswerDeleteResponse response = parseFrom(body, QuestionAnswerDeleteResponse.class);
        // A failed parse returns -4 right after notifying the listener, without touching base_res.
        if (response == null) {
            listener.publishResult(false, null);
            return -4;
        }
        final int status = Wire.get(response.base_res.result, BaseResponse.DEFAULT_RESULT);
        if (status != 0) {
            listener.publishResult(false, null);
        }else {
            // The listener receives the parsed response rather than a converted bean, so callers
            // read its fields directly.
            listener.publishResult(true, response);
        }
        return status;
    }
}
