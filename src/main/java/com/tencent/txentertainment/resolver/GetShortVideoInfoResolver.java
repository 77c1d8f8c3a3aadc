/*
 * Requests extra info for one short video by its id and passes the decoded svideo_ext_info to the
 * listener on success. encodeParams builds the request, stores it with setOldRequestParams and
 * then serializes it. send parses the reply into the nested SVideoInfoResponse and publishes false
 * with no data on any nonzero status.
 */
package com.tencent.txentertainment.resolver;

import com.squareup.wire.Wire;
import com.tencent.log.LogUtil;
import com.tencent.txentertainment.apputils.RequestFactory;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageProcessor;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseMessager;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.IResponse;
import com.tencent.txentertainment.bean.yszbean.SvideoExtInfoBean;
import com.tencent.txentproto.contentserivice.getShortVideoInfoRequest;
import com.tencent.txentproto.platcommon.BaseResponse;
import com.tencent.txentproto.platcommon.cmdId;

import java.io.IOException;

public class GetShortVideoInfoResolver extends BaseMessager<Object, Object, Boolean> {
    @Override
    public int getCmdId() {
        return cmdId.get_svideo_info_request.getValue();
    }


    /***
     *
     * @param params
     * params[0] svideo_id
     */
    @Override
    public String encodeParams(Object... params) {

        String svideo_id = (String) params[0];

        getShortVideoInfoRequest.Builder builder = new getShortVideoInfoRequest.Builder();
        builder.svideo_id = svideo_id;
        builder.base_req = RequestFactory.createRequest();

        setOldRequestParams(builder.build());
        return buildJsonParams();
    }

    @Override
    public int send(Object[] params, String jsonData, JsonMessageProcessor.ResultListener<Object, Boolean> rl, boolean isClear) throws IOException {
        SVideoInfoResponse res = parseFrom(jsonData, SVideoInfoResponse.class);
        // A null response gives BaseResponse.DEFAULT_RESULT as the status; otherwise
        // base_res.result is read, with the same default if that field is null.
        int status = Wire.get(res == null ? null : res.base_res.result, BaseResponse.DEFAULT_RESULT);
        if (null == res || status != 0) {
            LogUtil.error("GetShortVideoInfoResolver", "parseResponse|parse parseResponse error|status:" + status);
            rl.publishResult(false, null);
            return status;
        }
        rl.publishResult(true,res.svideo_ext_info);
        return status;
    }

    /**
     * Routes this command under the bikan_api base path instead of the inherited one.
     */
    @Override
    protected String getBasePath() {
        return "bikan_api";
    }

    /**
     * Reply shape for this command: the IResponse fields plus the extra info that is handed to the
     * listener.
     */
    class SVideoInfoResponse extends IResponse{
        SvideoExtInfoBean svideo_ext_info;
    }
}
