/*
 * Requests the details of one answer. encodeParams wraps the answer id in a GetAnswerDetailRequest
 * with a base request from RequestUtils, hands it to setRequestParams, then calls buildJsonParams.
 * send logs the raw reply at debug level and passes it, with AnswerDetailResponse, to the
 * inherited publishResult.
 */
package com.tencent.txentertainment.resolver;

import com.tencent.log.LogUtil;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageProcessor;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.RequestUtils;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseMessager;
import com.tencent.txentertainment.resolver.request.GetAnswerDetailRequest;
import com.tencent.txentertainment.resolver.response.AnswerDetailResponse;
import com.tencent.txentproto.platcommon.cmdId;

import java.io.IOException;

/**
 * 获取回答详细列表
 */
public class GetAnswerDetailResolver extends BaseMessager {
    private final static String TAG = GetAnswerDetailResolver.class.getSimpleName();
    @Override
    public int getCmdId() {
        return cmdId.get_answer_detail.getValue();
    }

    @Override
    public String encodeParams(Object[] params) {
        GetAnswerDetailRequest request = new GetAnswerDetailRequest();
        // The cast needs params[0] to be a String or null, and any other type throws
        // ClassCastException.
        request.answer_id = (String) params[0];
        request.setBase_req(RequestUtils.createBaseRequest());
        setRequestParams(request);
        return buildJsonParams();
    }

    @Override
    public int send(Object[] request, String response, JsonMessageProcessor.ResultListener listener, boolean isFromLocal) throws IOException {
        // The whole reply text is logged unchanged under the class-name tag before publishing.
        LogUtil.debug(TAG, response);
        return publishResult(listener, response, AnswerDetailResponse.class, isFromLocal);
    }


}
