/*
 * Builds a tag-lookup request from a tag list and a paging request, and turns the reply text into
 * a GetItemByTagResponseBean for a result listener. encodeParams stores the built protobuf message
 * with setOldRequestParams and then returns buildJsonParams, so the message must be set before the
 * JSON is built. send parses the reply, checks the status in base_res, and reports either success
 * with a bean or failure with null.
 */
package com.tencent.txentertainment.resolver;

import com.squareup.wire.Wire;
import com.tencent.log.LogUtil;
import com.tencent.paging.request.PageRequest;
import com.tencent.txentertainment.apputils.RequestFactory;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageProcessor;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseMessager;
import com.tencent.txentertainment.bean.GetItemByTagResponseBean;
import com.tencent.txentproto.contentserivice.getItemByTagRequest;
import com.tencent.txentproto.contentserivice.getItemByTagResponse;
import com.tencent.txentproto.platcommon.BaseResponse;
import com.tencent.txentproto.platcommon.cmdId;

import java.io.IOException;
import java.util.List;

public class GetItemByTagResolver extends BaseMessager<Object, GetItemByTagResponseBean, Boolean> {

    private static final String TAG = GetItemByTagResolver.class.getSimpleName();

    @Override
    public int getCmdId() {
        // The command id tells the shared messaging layer which request this resolver encodes and
        // which reply it expects.
        return cmdId.get_item_bytag_request.getValue();
    }

    @Override
    public String encodeParams(Object[] params) {
        getItemByTagRequest.Builder builder = new getItemByTagRequest.Builder();
        // params[0] must be a List<String> of tags and params[1] a PageRequest; there is no
        // fallback when the paging argument is absent, so a one-element array throws
        // ArrayIndexOutOfBoundsException.
        builder.tag_vec = (List<String>) params[0];
        builder.base_req = RequestFactory.createRequest((PageRequest) params[1]);
        setOldRequestParams(builder.build());

        return buildJsonParams();
    }


    @Override
    public int send(Object[] params, String buff, JsonMessageProcessor.ResultListener<GetItemByTagResponseBean, Boolean> listener, boolean fromCache) throws IOException {
        getItemByTagResponse response = parseFrom(buff, getItemByTagResponse.class);
        // A reply that does not parse is reported as failure with code -4 before base_res is read.
        if (response == null) {
            listener.publishResult(false, null);
            return -4;
        }
        // When the server leaves result unset, Wire.get supplies BaseResponse.DEFAULT_RESULT; only
        // 0 counts as success below.
        int status = Wire.get(response.base_res.result, BaseResponse.DEFAULT_RESULT);

        if (response != null && status == 0) {
            LogUtil.info(TAG, "GetModuleListResolver: parseResponse suc: status=" + status);
            GetItemByTagResponseBean moduleListResponseBean = new GetItemByTagResponseBean(response);
            listener.publishResult(true, moduleListResponseBean);
        } else {
            String res_msg = Wire.get(response.base_res.result_msg, "");
            LogUtil.error(TAG, "GetModuleListResolver: parseResponse | error: " + "status=" + status + "| res_msg=" + res_msg);
            listener.publishResult(false, null);
        }
        // The server status is returned for both outcomes, for example 0 after a successful
        // publish.
        return status;
    }
}
