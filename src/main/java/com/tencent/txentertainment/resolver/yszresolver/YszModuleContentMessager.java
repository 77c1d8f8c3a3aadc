/*
 * Requests a page of a module's content. encodeParams sends module_id as text plus offset and
 * limit, and send hands the reply to publishResult as a YszModuleContentBean, returning that
 * call's int.
 */
package com.tencent.txentertainment.resolver.yszresolver;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageProcessor.ResultListener;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseMessager;
import com.tencent.txentertainment.bean.yszbean.YszModuleContentBean;
import com.tencent.txentertainment.resolver.yszresolver.support.YszCmdId;

import java.io.IOException;

public class YszModuleContentMessager extends BaseMessager {
    @Override
    public int getCmdId() {
        return YszCmdId.get_ysz_module_content.getValue();
    }

    @Override
    public String encodeParams(Object[] params) {
        // String.valueOf turns params[0] into text, so an int 12 is sent as "12" and a null as
        // "null"; offset and limit keep their own types.
        setRequestKVParams("module_id", String.valueOf(params[0]));
        setRequestKVParams("offset", params[1]);
        setRequestKVParams("limit", params[2]);
        return buildJsonParams();
    }

    @Override
    public int send(Object[] objects, String response, ResultListener listener, boolean isCache) throws IOException {
        return publishResult(listener, response, YszModuleContentBean.class, isCache);
    }

    @Override
    protected String getBasePath() {
        return "bikan_api";
    }
}
