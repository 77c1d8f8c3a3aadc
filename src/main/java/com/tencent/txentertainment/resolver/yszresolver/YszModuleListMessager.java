/*
 * Requests a page of modules for a type and sub-type. encodeParams maps four positional arguments
 * to request pairs, and send hands the reply to publishResult as a YszModuleListBean, passing its
 * int back unchanged.
 */
package com.tencent.txentertainment.resolver.yszresolver;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageProcessor.ResultListener;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseMessager;
import com.tencent.txentertainment.bean.yszbean.YszModuleListBean;
import com.tencent.txentertainment.resolver.yszresolver.support.YszCmdId;

import java.io.IOException;

public class YszModuleListMessager extends BaseMessager {
    @Override
    public int getCmdId() {
        return YszCmdId.get_ysz_module_list.getValue();
    }

    @Override
    public String encodeParams(Object[] params) {
        // The order is type, sub_type, offset, limit at indexes 0 to 3; an array shorter than four
        // throws ArrayIndexOutOfBoundsException.
        setRequestKVParams("type", params[0]);
        setRequestKVParams("sub_type", params[1]);
        setRequestKVParams("offset", params[2]);
        setRequestKVParams("limit", params[3]);
        return buildJsonParams();
    }

    @Override
    public int send(Object[] objects, String response, ResultListener listener, boolean isCache) throws IOException {
        return publishResult(listener, response, YszModuleListBean.class, isCache);
    }

    @Override
    protected String getBasePath() {
        return "bikan_api";
    }
}
