/*
 * Requests a page of resources shared by one user. encodeParams maps four positional arguments to
 * request pairs, send hands the reply to publishResult as a GetUserShareResResponse, and the
 * nested RequestType holds one request code.
 */
package com.tencent.txentertainment.resolver.yszresolver;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageProcessor.ResultListener;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseMessager;
import com.tencent.txentertainment.resolver.response.GetUserShareResResponse;
import com.tencent.txentertainment.resolver.yszresolver.support.YszCmdId;

import java.io.IOException;

public class ShareUserResMessager extends BaseMessager {
    @Override
    public int getCmdId() {
        return YszCmdId.get_share_user_res.getValue();
    }

    @Override
    public String encodeParams(Object[] params) {
        // Unlike most siblings, type comes first here: type, user_id, offset, limit at indexes 0
        // to 3. Swapping type and user_id would still build a request, just with the values under
        // the wrong keys.
        setRequestKVParams("type", params[0]);
        setRequestKVParams("user_id", params[1]);
        setRequestKVParams("offset", params[2]);
        setRequestKVParams("limit", params[3]);
        return buildJsonParams();
    }

    @Override
    public int send(Object[] params, String response, ResultListener listener, boolean isCache) throws IOException {
        return publishResult(listener, response, GetUserShareResResponse.class, isCache);
    }

    @Override
    protected String getBasePath() {
        return "bikan_api";
    }

    public static class RequestType {
        public static int REQ_DOWNLOAD = 1;
    }
}
