/*
 * Requests a page of download sources for one ysz item. send decodes the reply itself with
 * parseFrom into GetYszDownloadInfoResponse, checks the server result code, and publishes only the
 * vec_info list rather than the whole response.
 */
package com.tencent.txentertainment.resolver.yszresolver;

import com.tencent.log.LogUtil;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageProcessor.ResultListener;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseMessager;
import com.tencent.txentertainment.resolver.response.GetYszDownloadInfoResponse;
import com.tencent.txentertainment.resolver.yszresolver.support.YszCmdId;
import com.tencent.txentproto.platcommon.BaseResponse;

import java.io.IOException;

public class YszDownloadSourceListMessager extends BaseMessager {
    @Override
    public int getCmdId() {
        return YszCmdId.get_ysz_download_source_list.getValue();
    }

    @Override
    public String encodeParams(Object[] params) {
        // params[0] is ysz_id, [1] is offset and [2] is limit; an array shorter than three throws
        // ArrayIndexOutOfBoundsException.
        setRequestKVParams("ysz_id", params[0]);
        setRequestKVParams("offset", params[1]);
        setRequestKVParams("limit", params[2]);
        return buildJsonParams();
    }

    @Override
    public int send(Object[] objects, String response, ResultListener listener, boolean isCache) throws IOException {
        int rst;
        GetYszDownloadInfoResponse resp = parseFrom(response, GetYszDownloadInfoResponse.class);
        // A failed parse or an absent vec_info list both count as failure: the listener gets false
        // with null and the method returns -4 without reading base_res.
        if (resp == null || resp.vec_info == null) {
            listener.publishResult(false, null);
            return -4;
        } else {
            // Wire.get returns the result field when it is non-null and
            // BaseResponse.DEFAULT_RESULT otherwise.
            rst = com.squareup.wire.Wire.get(resp.base_res.result, BaseResponse.DEFAULT_RESULT);
            // A non-zero code is logged, reported to the listener as false with null, and also
            // returned to the caller. For example, a server result of 5 makes send return 5.
            if (rst != 0) {
                LogUtil.error("GetYszDownloadSourceResolver",
                    "parseResponse|parse GetNovelResponse error|status:" + rst);
                listener.publishResult(false, null);
            } else {
                // On a zero code the listener receives resp.vec_info itself, not resp.
                listener.publishResult(true, resp.vec_info);
            }
            return rst;
        }
    }

    @Override
    protected String getBasePath() {
        return "bikan_api";
    }
}
