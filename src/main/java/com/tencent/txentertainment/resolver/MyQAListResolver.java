/*
 * Requests a page of the user's Q&A entries of one type, sending qa_type, offset and limit as
 * key-value parameters, and lets the shared publishResult helper parse the reply into
 * MyQAListBean.
 */
package com.tencent.txentertainment.resolver;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageProcessor;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseMessager;
import com.tencent.txentertainment.bean.MyQAListBean;
import com.tencent.txentproto.platcommon.cmdId;

import java.io.IOException;

public class MyQAListResolver extends BaseMessager {

    private static final String TAG = MyQAListResolver.class.getSimpleName();

    @Override
    public int getCmdId() {
        return cmdId.get_my_qa_list.getValue();
    }

    @Override
    public String encodeParams(Object[] params) {
        // The order is fixed: params[0] is qa_type, params[1] the offset and params[2] the limit.
        setRequestKVParams("qa_type", params[0]);
        setRequestKVParams("offset", params[1]);
        setRequestKVParams("limit", params[2]);
        return buildJsonParams();
    }

    @Override
    public int send(Object[] params, String buff, JsonMessageProcessor.ResultListener listener, boolean fromCache) throws IOException {
        return publishResult(listener, buff, MyQAListBean.class, fromCache);
    }
}
