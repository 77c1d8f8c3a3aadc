/*
 * Posts a user's answer to a question and passes the reply to the shared result publisher.
 * encodeParams reads a five-element array in a fixed order into a PublishAnswerRequest. It adds
 * the base request header, stores the object with setRequestParams and returns buildJsonParams'
 * output. send only logs the body, then relies on publishResult to parse it as IResponse and
 * notify the listener.
 */
package com.tencent.txentertainment.resolver;

import com.tencent.log.LogUtil;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseMessager;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.IResponse;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageProcessor;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.RequestUtils;
import com.tencent.txentertainment.resolver.request.PublishAnswerRequest;
import com.tencent.txentproto.platcommon.cmdId;

import java.io.IOException;
import java.util.ArrayList;

/**
 * 用户回答问题
 */
public class AnswerPublishResolver extends BaseMessager {
    private static final String logTag = AnswerPublishResolver.class.getSimpleName();

    @Override
    public int getCmdId() {
        return cmdId.answer_question.getValue();
    }


    @Override
    public String encodeParams(Object[] request) {
        // Expected order is question id, answer text, picture URL list, ysz_related list and
        // tag_related list. A missing index or a wrongly typed element throws before anything is
        // stored.
        PublishAnswerRequest publishQuestionRequest = new PublishAnswerRequest();
        publishQuestionRequest.question_id = (String) request[0];
        publishQuestionRequest.answer = (String) request[1];
        publishQuestionRequest.picture_url = (ArrayList<String>) request[2];
        publishQuestionRequest.ysz_related = (ArrayList<String>) request[3];
        publishQuestionRequest.tag_related = (ArrayList<String>) request[4];
        LogUtil.debug(logTag, publishQuestionRequest.toString());
        // The header is set last, so the debug line above is written before the header is
        // attached.
        publishQuestionRequest.setBase_req(RequestUtils.createBaseRequest());
        setRequestParams(publishQuestionRequest);
        return buildJsonParams();
    }

    @Override
    public int send(Object[] request, String body, JsonMessageProcessor.ResultListener listener, boolean loadFromCache) throws IOException {
        // Parsing, the success test and the listener call all happen inside publishResult; this
        // method adds only the debug log.
        LogUtil.debug(logTag, body);
        return publishResult(listener, body, IResponse.class, loadFromCache);
    }
}
