/*
 * Uploads a batch of user action records to the report service and reduces the reply to a success
 * flag. encodeParams wraps the list passed as params[0] in a ReportUserActionRequest with a fresh
 * base header. send treats the call as successful only when the reply parses and its result is 0.
 * Otherwise it logs the status and publishes (false, null).
 */
package com.tencent.txentertainment.resolver;

import com.squareup.wire.Wire;
import com.tencent.log.LogUtil;
import com.tencent.txentertainment.apputils.RequestFactory;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseMessager;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageProcessor;
import com.tencent.txentproto.platcommon.BaseResponse;
import com.tencent.txentproto.platcommon.cmdId;
import com.tencent.txentproto.report.ReportUserActionRequest;
import com.tencent.txentproto.report.ReportUserActionResponse;

import java.io.IOException;
import java.util.List;

/**
 用户行为上报
 */
public class ReportUserActionResolver extends BaseMessager<Object, Object, Boolean> {

    String logTag = ReportUserActionResolver.class.getSimpleName();

    @Override
    public int getCmdId() {
        return cmdId.report_user_action_request.getValue();
    }



    @Override
    public String encodeParams(Object... params) {
        ReportUserActionRequest.Builder builder = new ReportUserActionRequest.Builder();
        builder.base_req = RequestFactory.createRequest();
        // The raw List cast does not check element types; the list goes into the builder as given.
        builder.action_data = (List) params[0];
        setOldRequestParams(builder.build());
        return buildJsonParams();
    }

    @Override
    public int send(Object[] request, String body, JsonMessageProcessor.ResultListener<Object, Boolean> listener, boolean loadFromCache)
            throws IOException {
        final ReportUserActionResponse response = parseFrom(body, ReportUserActionResponse.class);

        // A reply that fails to parse falls back to BaseResponse.DEFAULT_RESULT instead of reading
        // base_res.
        final int status = response == null ? BaseResponse.DEFAULT_RESULT
                : Wire.get(response.base_res.result, BaseResponse.DEFAULT_RESULT);

        // Both conditions are needed, so a default status of 0 on an unparsed reply cannot be
        // reported as success.
        if (response != null && status == 0) {
            listener.publishResult(true, null);
        } else {
            // The logged status is either the server's code or the default used when parsing
            // failed.
            LogUtil.error(logTag, "parseResponse|parse ReportResolver error|status:" + status);
            listener.publishResult(false, null);
        }
        return status;
    }

}
