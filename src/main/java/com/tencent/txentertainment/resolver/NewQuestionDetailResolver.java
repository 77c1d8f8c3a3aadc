/*
 * Fetches one question's detail page with a sort order and offset/limit paging, and delivers the
 * parsed NewQuestionDetailResponse to a listener. encodeParams fills a request object and a
 * BaseDbParams block, registers it with setRequestParams, and returns buildJsonParams. send does
 * not parse on the calling thread: it hands parsing and publishing to ThreadUtils.execute and
 * returns at once, so the listener is called later from that worker and the returned code says
 * nothing about the server result.
 */
package com.tencent.txentertainment.resolver;

import com.squareup.wire.Wire;
import com.tencent.log.LogUtil;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageProcessor;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.RequestUtils;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseDbParams;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseMessager;
import com.tencent.txentertainment.resolver.request.NewQuestionDetailRequest;
import com.tencent.txentertainment.resolver.response.NewQuestionDetailResponse;
import com.tencent.txentproto.platcommon.BaseResponse;
import com.tencent.txentproto.platcommon.cmdId;
import com.tencent.utils.ThreadUtils;

import java.io.IOException;

public class NewQuestionDetailResolver extends BaseMessager<Object, NewQuestionDetailResponse, Boolean> {

    @Override
    public int getCmdId() {
        return cmdId.get_new_question_detail.getValue();
    }

    @Override
    public String encodeParams(Object[] params) {
        NewQuestionDetailRequest request = new NewQuestionDetailRequest();
        request.question_id = (String) params[0];
        // params[1] must be an Integer; the same sort value is also used as the database order
        // below.
        request.sort = (Integer) params[1];

        // The (int) casts unbox Integer arguments, so params[2] and params[3] must be non-null
        // Integer values or a ClassCastException or NullPointerException is thrown.
        int offset = (int) params[2];
        int limit = (int) params[3];
        // For example offset 20 and limit 10 ask for the third page of ten entries, ordered by the
        // request's sort value.
        BaseDbParams dbParams = new BaseDbParams(offset, limit);
        dbParams.setOrder(request.sort);
        request.setBase_req(RequestUtils.createDbRequest(dbParams));
        // This resolver uses setRequestParams with a plain request object rather than
        // setOldRequestParams with a protobuf message.
        setRequestParams(request);
        return buildJsonParams();
    }

    @Override
    public int send(final Object[] params, final String buff, final JsonMessageProcessor.ResultListener listener, boolean fromCache) throws IOException {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    NewQuestionDetailResponse response = parseFrom(buff, NewQuestionDetailResponse.class);
                    if (response == null) {
                        listener.publishResult(false, null);
                        return;
                    }
                    LogUtil.debug("QuestionDetailResolver", response.toString());
                    // Any non-zero result, or DEFAULT_RESULT when result is unset and non-zero, is
                    // published as failure with null.
                    if (Wire.get(response.base_res.result, BaseResponse.DEFAULT_RESULT) != 0) {
                        listener.publishResult(false, null);
                        return;
                    }
                    // The parsed response is published as it is, with no bean wrapping.
                    listener.publishResult(true, response);
                } catch (IOException e) {
                    e.printStackTrace();
                    listener.publishResult(false, null);
                }
            }
        });
        // Returned before the worker has run, so it is the same value for every call, whatever the
        // server answered.
        return BaseResponse.DEFAULT_RESULT;
    }
}
