/*
 * Sends an edit of an existing answer and hands the server's reply to the shared result publisher.
 * The caller passes a five-element array in a fixed order. encodeParams copies it into an
 * EditAnswerRequest, attaches the base request header, stores the object with setRequestParams and
 * returns the JSON that buildJsonParams produces. send logs the raw body and leaves parsing and
 * listener notification to publishResult, with IResponse as the target type.
 */
package com.tencent.txentertainment.resolver;

import com.tencent.log.LogUtil;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseMessager;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.IResponse;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageProcessor;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.RequestUtils;
import com.tencent.txentertainment.resolver.request.EditAnswerRequest;
import com.tencent.txentproto.platcommon.cmdId;

import java.io.IOException;
import java.util.ArrayList;

/**
 * 修改答案
 */
public class AnswerEditRequest extends BaseMessager {
    private static final String logTag = AnswerEditRequest.class.getSimpleName();

    @Override
    public int getCmdId() {
        return cmdId.modify_answer.getValue();
    }



    @Override
    public String encodeParams(Object[] request) {
        // The array order is answer id, answer text, picture URL list, ysz_related list and
        // tag_related list. A shorter array throws ArrayIndexOutOfBoundsException, and an element
        // of another type throws ClassCastException.
        EditAnswerRequest editAnswerRequest = new EditAnswerRequest();
        editAnswerRequest.answer_id=(String) request[0];
        editAnswerRequest.answer=(String) request[1];
        editAnswerRequest.picture_url=(ArrayList<String>) request[2];
        editAnswerRequest.ysz_related=(ArrayList<String>) request[3];
        editAnswerRequest.tag_related=(ArrayList<String>) request[4];
        LogUtil.debug(logTag, editAnswerRequest.toString());
        // The header is attached after the debug log line, and before the object is handed to
        // setRequestParams and encoded.
        editAnswerRequest.setBase_req(RequestUtils.createBaseRequest());
        setRequestParams(editAnswerRequest);
        return buildJsonParams();
    }



    @Override
    public  int send(Object[] request, String body, JsonMessageProcessor.ResultListener listener, boolean loadFromCache) throws IOException {
        // The request array is not read here; publishResult's return value is passed back
        // unchanged.
        LogUtil.debug(logTag, body);
        return publishResult(listener, body, IResponse.class, loadFromCache);
    }
}
