/*
 * Requests the user's Q&A summary with no request parameters and lets the shared publishResult
 * helper turn the reply into a MyQAInfoBean.
 */
package com.tencent.txentertainment.resolver;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageProcessor;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseMessager;
import com.tencent.txentertainment.bean.MyQAInfoBean;
import com.tencent.txentproto.platcommon.cmdId;

import java.io.IOException;

public class MyQAInfoResolver extends BaseMessager {

    private static final String TAG = MyQAInfoResolver.class.getSimpleName();

    @Override
    public int getCmdId() {
        return cmdId.get_my_qa_info.getValue();
    }

    @Override
    public String encodeParams(Object[] params) {
        // The params array is ignored; the body is whatever buildJsonParams produces with no
        // parameters set here.
        return buildJsonParams();
    }

    @Override
    public int send(Object[] params, String buff, JsonMessageProcessor.ResultListener listener, boolean fromCache) throws IOException {
        // The cache flag is passed on so the helper can mark the result.
        return publishResult(listener, buff, MyQAInfoBean.class, fromCache);
    }
}
