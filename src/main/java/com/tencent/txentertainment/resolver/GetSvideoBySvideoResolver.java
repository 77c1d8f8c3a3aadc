/*
 * Requests the short videos linked to one short video id and turns the reply into a list of
 * ShortVideoInfoBean for the listener. getBasePath overrides the path to bikan_api.
 */
package com.tencent.txentertainment.resolver;

import com.squareup.wire.Wire;
import com.tencent.log.LogUtil;
import com.tencent.txentertainment.apputils.RequestFactory;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageProcessor.ResultListener;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseMessager;
import com.tencent.txentertainment.bean.ShortVideoInfoBean;
import com.tencent.txentproto.contentserivice.ShortVideoInfo;
import com.tencent.txentproto.contentserivice.getSvideoBySvideoRequest;
import com.tencent.txentproto.contentserivice.getSvideoBySvideoResponse;
import com.tencent.txentproto.platcommon.BaseResponse;
import com.tencent.txentproto.platcommon.cmdId;
import com.tencent.paging.request.PageRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 获取短视频相关请求
 */
public class GetSvideoBySvideoResolver extends BaseMessager<Object, Object, Boolean> {

    @Override
    public int getCmdId() {
        return cmdId.get_svideo_by_svideo_request.getValue();
    }

    @Override
    public String encodeParams(Object... args) {
        getSvideoBySvideoRequest.Builder builder = new getSvideoBySvideoRequest.Builder();
        // args[0] must be the source short video id as a String.
        builder.svideo_id = (String) args[0];
        // The base request carries a PageRequest built from 0 and 500, so paging is fixed here and
        // not taken from the caller.
        builder.base_req = RequestFactory.createRequest(new PageRequest(0, 500));
        setOldRequestParams(builder.build());
        return buildJsonParams();
    }

    @Override
    public int send(Object args[], String result, ResultListener<Object, Boolean> resultListener, boolean fromCache) throws IOException {
        getSvideoBySvideoResponse response = parseFrom(result, getSvideoBySvideoResponse.class);
        // A reply that parses to null is reported as status -1. Otherwise the server code is used,
        // with the proto default when it is absent.
        int status = response != null ? Wire.get(response.base_res.result, BaseResponse.DEFAULT_RESULT) : -1;
        if (response != null && status == 0) {
            List<ShortVideoInfoBean> svideoBeans = new ArrayList<ShortVideoInfoBean>();
            // A null svideo_vec still publishes success, with an empty list.
            if (response.svideo_vec != null) {
                for (ShortVideoInfo info : response.svideo_vec) {
                    svideoBeans.add(new ShortVideoInfoBean(info));
                }
            }
            resultListener.publishResult(true, svideoBeans);
        } else {
            LogUtil.error("GetSvideoBySvideoResolver", "parseResponse|parse parseResponse error|status:" + status);
            // A null parse and a non-zero code both publish false with a null payload.
            resultListener.publishResult(false, null);
        }

        return status;
    }

    @Override
    protected String getBasePath() {
        return "bikan_api";
    }
}
