/*
 * Sends resource-report requests for video items and turns the reply into a success or failure
 * result. encodeParams maps positional arguments into a VideoReourceCheckRequest that carries a
 * base request. send logs the body, parses it as a ResourceCheckResponse and reports the outcome
 * to the listener.
 */
package com.tencent.txentertainment.webview.resourcecheck;

import com.squareup.wire.Wire;
import com.tencent.log.LogUtil;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.RequestUtils;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageProcessor;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseMessager;
import com.tencent.txentertainment.resolver.request.VideoReourceCheckRequest;
import com.tencent.txentertainment.resolver.response.ResourceCheckResponse;
import com.tencent.txentproto.platcommon.BaseResponse;
import com.tencent.txentproto.platcommon.cmdId;

import java.io.IOException;

public class VideoResourceCheckMessager extends BaseMessager {

    private static final String TAG = VideoResourceCheckMessager.class.getSimpleName();

    @Override
    public int getCmdId() {
        return cmdId.resource_report.getValue();
    }

    @Override
    public String encodeParams(Object[] args) {
        VideoReourceCheckRequest req = new VideoReourceCheckRequest();
        req.setBase_req(RequestUtils.createBaseRequest());
        // Arguments must come as itemid (String), channelid (Integer), vseq (Integer), cause
        // (String), type (Integer). A different order or type throws ClassCastException.
        req.itemid = (String) args[0];
        req.channelid = (Integer) args[1];
        req.vseq = (Integer) args[2];
        req.cause = (String) args[3];
        req.type = (Integer) args[4];
        setRequestParams(req);
        return buildJsonParams();
    }

    @Override
    public int send(Object[] args, String body, JsonMessageProcessor.ResultListener listener, boolean needCache) throws IOException {
        LogUtil.debug(TAG, body);
        ResourceCheckResponse response = parseFrom(body, ResourceCheckResponse.class);
        // A missing result falls back to BaseResponse.DEFAULT_RESULT, and only 0 counts as
        // success. A failure publishes no response object, but the raw code is still returned.
        int resultCode = Wire.get(response.base_res.result,
                BaseResponse.DEFAULT_RESULT);
        if (resultCode != 0) {
            listener.publishResult(false, null);
        } else {
            listener.publishResult(true, response);
        }
        return resultCode;
    }
}
