/*
 * Requests module content filtered by a time stamp, using the same command id as
 * YszModuleContentMessager. The reply goes to publishResult as a YszModuleContentBean.
 */
package com.tencent.txentertainment.resolver.yszresolver;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageProcessor.ResultListener;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseMessager;
import com.tencent.txentertainment.bean.yszbean.YszModuleContentBean;
import com.tencent.txentertainment.resolver.yszresolver.support.YszCmdId;

import java.io.IOException;

public class YszModuleContentByTimeMessager extends BaseMessager {
    @Override
    public int getCmdId() {
        return YszCmdId.get_ysz_module_content.getValue();
    }

    @Override
    public String encodeParams(Object[] params) {
        // module_id and time_stamp go through String.valueOf, so they are sent as text and a null
        // becomes the string "null".
        setRequestKVParams("module_id", String.valueOf(params[0]));
        setRequestKVParams("time_stamp", String.valueOf(params[1]));
        // offset is fixed at 0 and limit is read from params[3], so callers must pass at least
        // four elements, and each request starts from the first item.
        setRequestKVParams("offset", 0);
        setRequestKVParams("limit", params[3]);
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
