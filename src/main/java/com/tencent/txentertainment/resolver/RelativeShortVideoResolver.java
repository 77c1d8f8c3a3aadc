/*
 * Requests the short videos related to one film id and converts each returned ShortVideoInfo into
 * a ShortVideoInfoBean for the listener. encodeParams sets a plain base request and the film id,
 * stores the request with setRequestParams and then serializes it. send publishes false for an
 * unparsed reply, a nonzero status or an empty video list, and true with the bean list otherwise.
 */
package com.tencent.txentertainment.resolver;

import com.tencent.log.LogUtil;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageProcessor;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.RequestUtils;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseMessager;
import com.tencent.txentertainment.bean.ShortVideoInfoBean;
import com.tencent.txentertainment.resolver.request.GetRelativeShortVRequest;
import com.tencent.txentertainment.resolver.response.GetRelativeShortVResponse;
import com.tencent.txentproto.contentserivice.ShortVideoInfo;
import com.tencent.txentproto.platcommon.cmdId;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class RelativeShortVideoResolver extends BaseMessager {
    private static final String TAG = RelativeShortVideoResolver.class.getSimpleName();

    @Override
    public int getCmdId() {
        return cmdId.get_svideo_by_item_request.getValue();
    }

    @Override
    public String encodeParams(Object[] obj) {
        GetRelativeShortVRequest request = new GetRelativeShortVRequest();
        request.setBase_req(RequestUtils.createBaseRequest());
        request.film_id = (String) obj[0];
        setRequestParams(request);
        return buildJsonParams();
    }

    @Override
    public int send(Object[] obj, String jsonData, JsonMessageProcessor.ResultListener rl, boolean isClear) throws IOException {
        GetRelativeShortVResponse res = parseFrom(jsonData, GetRelativeShortVResponse.class);
        if(null == res){
            rl.publishResult(false, res);
            return -4;
        }
        // base_res is read directly; result_msg is used only for the log line below.
        int status = res.getBase_res().result;
        if (status != 0) {
            String res_msg = res.getBase_res().result_msg;
            LogUtil.error(TAG, "GetRelativeShortVResolver: parseResponse | error: status=" + status
                    + "| res_msg=" + res_msg);

            rl.publishResult(false, null);
            return status;
        } else if (res.svideo_vec == null || res.svideo_vec.isEmpty()) {
            rl.publishResult(false, null);
            return status;
        }

        // The beans keep the order in which svideo_vec lists the videos.
        List<ShortVideoInfoBean> videoList = new ArrayList<>();
        for (ShortVideoInfo item : res.svideo_vec) {
            videoList.add(new ShortVideoInfoBean(item));
        }
        rl.publishResult(true, videoList);
        return status;
    }
}
