/*
 * Fetches the list of video source updates. encodeParams sends only a base header built from an
 * integer argument. send parses the reply as getVideoUpdateResponse. A failed parse gives (false,
 * null) and returns -4, and a nonzero result gives (false, null). Result 0 gives (true, bean),
 * where the bean is built from the whole response.
 */
package com.tencent.txentertainment.resolver;

import com.squareup.wire.Wire;
import com.tencent.txentertainment.apputils.RequestFactory;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseMessager;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageProcessor;
import com.tencent.txentertainment.bean.VideoUpdateReponseBean;
import com.tencent.txentproto.contentserivice.getVideoUpdateRequest;
import com.tencent.txentproto.contentserivice.getVideoUpdateResponse;
import com.tencent.txentproto.platcommon.BaseResponse;
import com.tencent.txentproto.platcommon.cmdId;

import java.io.IOException;

/**
 获取片源更新列表
 */
public class VideoUpdateResolver extends BaseMessager<Object, VideoUpdateReponseBean, Boolean> {


    @Override
    public int getCmdId() {
        return cmdId.get_video_update_list_request.getValue();
    }

    @Override
    public String encodeParams(Object... params) {
        getVideoUpdateRequest.Builder buidb = new getVideoUpdateRequest.Builder();
        // params[0] is cast to Integer and passed to the RequestFactory.createRequest overload
        // that takes it; no other request field is set.
        buidb.base_req = RequestFactory.createRequest((Integer)params[0]);
        setOldRequestParams(buidb.build());
        return buildJsonParams();
    }

    @Override
    public int send(Object[] request, String body, JsonMessageProcessor.ResultListener<VideoUpdateReponseBean, Boolean> listener, boolean loadFromCache)
            throws IOException {
        final getVideoUpdateResponse response = parseFrom(body, getVideoUpdateResponse.class);
        // The parse-failure branch returns -4 and never reads base_res.
        if (response == null) {
            listener.publishResult(false, null);
            return -4;
        }
        final int status = Wire
                .get(response.base_res.result, BaseResponse.DEFAULT_RESULT);
        if (status != 0) {
            listener.publishResult(false, null);
        } else {
            // All mapping from reply fields to bean fields happens in the VideoUpdateReponseBean
            // constructor.
            VideoUpdateReponseBean bean = new VideoUpdateReponseBean(response);
            listener.publishResult(true, bean);
        }
        // The server status is returned in both the success and failure branches.
        return status;
    }

}
