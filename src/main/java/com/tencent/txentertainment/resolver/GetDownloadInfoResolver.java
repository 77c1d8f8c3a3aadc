/*
 * Requests the download list for one item id. encodeParams puts params[0] as ysz_id into a
 * GetDownloadInfoRequest with a base request from RequestUtils. send parses the reply and
 * publishes only its vec_info list, or false with null data.
 */
package com.tencent.txentertainment.resolver;

import com.squareup.wire.Wire;
import com.tencent.log.LogUtil;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageProcessor;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.RequestUtils;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseMessager;
import com.tencent.txentertainment.resolver.request.GetDownloadInfoRequest;
import com.tencent.txentertainment.resolver.response.GetDownloadInfoResponse;
import com.tencent.txentproto.platcommon.BaseResponse;
import com.tencent.txentproto.platcommon.cmdId;

import java.io.IOException;

public class GetDownloadInfoResolver extends BaseMessager {

    @Override
    public int getCmdId() {
        return cmdId.get_download_list.getValue();
    }

    @Override
    public String encodeParams(Object[] params) {
        GetDownloadInfoRequest request = new GetDownloadInfoRequest();
        request.ysz_id = (String) params[0];
        request.setBase_req(RequestUtils.createBaseRequest());
        setRequestParams(request);
        return buildJsonParams();
    }

    @Override
    public int send(Object[] request, String response, JsonMessageProcessor.ResultListener listener, boolean isFromLocal) throws IOException {
        GetDownloadInfoResponse getDownloadInfoResponse = parseFrom(response, GetDownloadInfoResponse.class);
        // A reply without vec_info counts as unparsable and returns -4 before the server result is
        // read, even when that result holds an error code.
        if (getDownloadInfoResponse == null || getDownloadInfoResponse.vec_info == null) {
            listener.publishResult(false, null);
            return -4;
        }
        // Wire.get maps a null result to BaseResponse.DEFAULT_RESULT. Any nonzero status is logged
        // and published as false with null, and the status itself is returned.
        int status = Wire.get(getDownloadInfoResponse.base_res.result, BaseResponse.DEFAULT_RESULT);
        if (status != 0) {
            LogUtil.error("GetNovelResolver", "parseResponse|parse GetNovelResponse error|status:" + status);
            listener.publishResult(false, null);
        } else
            listener.publishResult(true, getDownloadInfoResponse.vec_info);
        return status;
    }
}
