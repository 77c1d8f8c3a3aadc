/*
 * Fetches content for a batch of ids and delivers a GetModuleContentBatchResponseBean, or a
 * failure, to a result listener. encodeParams builds the protobuf request and registers it with
 * setOldRequestParams before buildJsonParams serialises it. send parses the reply text, reads the
 * status from base_res, and publishes the wrapped response only when that status is 0. The class
 * extends the raw BaseMessager type, so listener results are not type-checked.
 */
package com.tencent.txentertainment.resolver;

import com.squareup.wire.Wire;
import com.tencent.log.LogUtil;
import com.tencent.paging.request.PageRequest;
import com.tencent.txentertainment.apputils.RequestFactory;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageProcessor;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseMessager;
import com.tencent.txentertainment.bean.GetModuleContentBatchResponseBean;
import com.tencent.txentproto.contentserivice.getModuleContentBatchRequest;
import com.tencent.txentproto.contentserivice.getModuleContentBatchResponse;
import com.tencent.txentproto.platcommon.BaseResponse;
import com.tencent.txentproto.platcommon.cmdId;

import java.io.IOException;
import java.util.List;

public class GetModuleContentBatchResolver extends BaseMessager {

    private static final String TAG = GetModuleContentBatchResolver.class.getSimpleName();

    @Override
    public int getCmdId() {
        return cmdId.get_module_content_batch_request.getValue();
    }

    @Override
    public String encodeParams(Object[] params) {
        getModuleContentBatchRequest.Builder builder = new getModuleContentBatchRequest.Builder();
        // params[0] must be a List<Long> of ids; a wrong element type is not caught by this
        // unchecked cast.
        builder.id_vec = (List<Long>) params[0];
        // The paging argument is optional: {ids} alone gets a default base request from
        // createRequest(), while {ids, page} builds the base request from that PageRequest.
        builder.base_req = params.length > 1 ? RequestFactory.createRequest((PageRequest) params[1]) : RequestFactory.createRequest();
        setOldRequestParams(builder.build());

        return buildJsonParams();
    }

    @Override
    public int send(Object[] params, String buff, JsonMessageProcessor.ResultListener listener, boolean fromCache) throws IOException {
        getModuleContentBatchResponse response = parseFrom(buff, getModuleContentBatchResponse.class);
        // An unparseable reply yields failure and code -4 without reading base_res.
        if (response == null) {
            listener.publishResult(false, null);
            return -4;
        }
        // An unset result falls back to BaseResponse.DEFAULT_RESULT, and any non-zero value takes
        // the failure branch.
        int status = Wire.get(response.base_res.result, BaseResponse.DEFAULT_RESULT);

        if (response != null && status == 0) {
            GetModuleContentBatchResponseBean contentResponseBean = new GetModuleContentBatchResponseBean(response);
            listener.publishResult(true, contentResponseBean);
        } else {
            // The server message defaults to an empty string so the error log never prints null.
            String res_msg = Wire.get(response.base_res.result_msg, "");
            LogUtil.error(TAG, "GetModuleContentResolver: parseResponse | error: " + "status=" + status + "| res_msg=" + res_msg);
            listener.publishResult(false, null);
        }
        return status;
    }
}
