/*
 * Requests the profile info for one user. encodeParams sends a single user_id, and send hands the
 * reply to publishResult as a GetMineUserOpResponse, returning that call's int unchanged.
 */
package com.tencent.txentertainment.resolver.yszresolver;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageProcessor.ResultListener;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseMessager;
import com.tencent.txentertainment.resolver.response.GetMineUserOpResponse;
import com.tencent.txentertainment.resolver.yszresolver.support.YszCmdId;

import java.io.IOException;

public class PcInfoMessager extends BaseMessager {
    @Override
    public int getCmdId() {
        return YszCmdId.get_pc_info.getValue();
    }

    @Override
    public String encodeParams(Object[] params) {
        // Only params[0] is read, as user_id; an empty array throws
        // ArrayIndexOutOfBoundsException.
        setRequestKVParams("user_id", params[0]);
        return buildJsonParams();
    }

    @Override
    public int send(Object[] params, String response, ResultListener listener, boolean isCache) throws IOException {
        return publishResult(listener, response, GetMineUserOpResponse.class, isCache);
    }

    @Override
    protected String getBasePath() {
        return "bikan_api";
    }
}
