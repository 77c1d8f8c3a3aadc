/*
 * Publishes a new question with one picture URL and a ysz_type, and optionally lists of related
 * ysz items and tags. encodeParams builds a PublishQuestionRequest with the base header set first,
 * stores it and returns the JSON string. send leaves reply handling to publishResult, with
 * PublishQuestionsResponse as the parse type.
 */
package com.tencent.txentertainment.resolver;

import com.tencent.log.LogUtil;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseMessager;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageProcessor;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.RequestUtils;
import com.tencent.txentertainment.resolver.request.PublishQuestionRequest;
import com.tencent.txentertainment.resolver.response.PublishQuestionsResponse;
import com.tencent.txentproto.platcommon.cmdId;

import java.io.IOException;
import java.util.ArrayList;

public class PublishQuestionResolver extends BaseMessager {


    @Override
    public int getCmdId() {
        return cmdId.publish_questions.getValue();
    }

    @Override
    public String encodeParams(Object[] request) {
        PublishQuestionRequest publishQuestionRequest = new PublishQuestionRequest();
        publishQuestionRequest.setBase_req(RequestUtils.createBaseRequest());
        publishQuestionRequest.question = (String) request[0];
        // The single URL at request[1] is wrapped in a one-element list. A null there still gives
        // a list of size 1 holding null.
        ArrayList<String> picUrls = new ArrayList();
        picUrls.add((String) request[1]);
        publishQuestionRequest.picture_url = picUrls;
        // request[2] must be a boxed Integer; a value of another type throws ClassCastException.
        publishQuestionRequest.ysz_type = (Integer) request[2];
        // The related lists are read only when the array has exactly five elements. With three or
        // four elements they stay unset, and a fourth element is ignored.
        if (request.length == 5) {
            publishQuestionRequest.ysz_related = (ArrayList<String>) request[3];
            publishQuestionRequest.tag_related = (ArrayList<String>) request[4];
        }
        LogUtil.debug(logTag, "buildRequestData|" + publishQuestionRequest.toString());
        setRequestParams(publishQuestionRequest);
        return buildJsonParams();
    }

    private static final String logTag = PublishQuestionResolver.class.getSimpleName();

    @Override
    public int send(Object[] request, String body, JsonMessageProcessor.ResultListener listener, boolean loadFromCache) throws IOException {
        // Unlike the answer resolvers, this send does not log the body before delegating.
        return publishResult(listener, body, PublishQuestionsResponse.class, loadFromCache);
    }
}
