/*
 * Asks for the helper red-dot state with a fixed request and passes the reply to publishResult as
 * a HelperRedDotResponse, returning that call's int.
 */
package com.tencent.txentertainment.resolver.yszresolver;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageProcessor.ResultListener;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseMessager;
import com.tencent.txentertainment.bean.yszbean.HelperRedDotResponse;
import com.tencent.txentertainment.resolver.yszresolver.support.YszCmdId;

import java.io.IOException;

public class HelperRedDotMessager extends BaseMessager {
    @Override
    public int getCmdId() {
        return YszCmdId.get_helper_dot.getValue();
    }

    @Override
    public String encodeParams(Object[] objects) {
        // type is always sent as 3, whatever the caller passes in objects, so each request built
        // here is identical.
        setRequestKVParams("type", 3);
        return buildJsonParams();
    }

    @Override
    public int send(Object[] objects, String response, ResultListener listener, boolean isCache) throws IOException {
        return publishResult(listener, response, HelperRedDotResponse.class, isCache);
    }

    @Override
    protected String getBasePath() {
        return "bikan_api";
    }

}
