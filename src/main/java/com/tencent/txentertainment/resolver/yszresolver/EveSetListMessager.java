/*
 * Requests one page of the eve set list. Unlike most sibling messagers, send decodes the reply
 * itself with parseFrom into GetEveSetListResponse and decides success before it notifies the
 * listener.
 */
package com.tencent.txentertainment.resolver.yszresolver;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageProcessor.ResultListener;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseMessager;
import com.tencent.txentertainment.resolver.response.GetEveSetListResponse;
import com.tencent.txentertainment.resolver.yszresolver.support.YszCmdId;

import java.io.IOException;

public class EveSetListMessager extends BaseMessager {
    @Override
    public int getCmdId() {
        return YszCmdId.get_eve_set_list.getValue();
    }

    @Override
    public String encodeParams(Object[] params) {
        // params[0] is offset and params[1] is limit; both are passed through unchanged.
        setRequestKVParams("offset", params[0]);
        setRequestKVParams("limit", params[1]);
        return buildJsonParams();
    }

    @Override
    public int send(Object[] params, String response, ResultListener listener, boolean isCache) throws IOException {
        int rst = -4;
        GetEveSetListResponse resp = parseFrom(response, GetEveSetListResponse.class);
        // Success needs a parsed response whose base_res.result is 0. The listener then gets true
        // and the method returns that result, which is 0. In every other case, including a null
        // parse, the listener gets false with resp, which may be null, and the method returns -4.
        if (resp != null
            && resp.getBase_res().result == 0) {
            listener.publishResult(true, resp);
            rst = resp.getBase_res().result;
        } else {
            listener.publishResult(false, resp);
            rst = -4;
        }
        return rst;
    }

}
