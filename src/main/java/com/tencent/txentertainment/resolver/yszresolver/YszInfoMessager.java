/*
 * Requests the detail for one film. encodeParams sends a single film_id, and send hands the reply
 * to publishResult as a YszContentDetailBean, returning that call's int unchanged.
 */
package com.tencent.txentertainment.resolver.yszresolver;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageProcessor.ResultListener;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseMessager;
import com.tencent.txentertainment.bean.yszbean.YszContentDetailBean;
import com.tencent.txentertainment.resolver.yszresolver.support.YszCmdId;

import java.io.IOException;

public class YszInfoMessager extends BaseMessager {
    @Override
    public int getCmdId() {
        return YszCmdId.get_ysz_info.getValue();
    }

    @Override
    public String encodeParams(Object[] params) {
        // Only params[0] is read, as film_id; an empty array throws
        // ArrayIndexOutOfBoundsException.
        setRequestKVParams("film_id", params[0]);
        return buildJsonParams();
    }

    @Override
    public int send(Object[] objects, String response, ResultListener listener, boolean isCache) throws IOException {
        return publishResult(listener, response, YszContentDetailBean.class, isCache);
    }

    @Override
    protected String getBasePath() {
        return "bikan_api";
    }
}
