/*
 * Requests a page of the user's Q&A feed with offset and limit key-value parameters, then hands
 * the reply text to the shared publishResult helper, which parses it as QAFeedsListResponse and
 * passes along the cache flag.
 */
package com.tencent.txentertainment.resolver;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageProcessor;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseMessager;
import com.tencent.txentertainment.bean.QAFeedsListResponse;
import com.tencent.txentproto.platcommon.cmdId;

import java.io.IOException;

public class MyQAFeedsListResolver extends BaseMessager {

    private static final String TAG = MyQAFeedsListResolver.class.getSimpleName();

    @Override
    public int getCmdId() {
        return cmdId.get_my_qa_feed_list.getValue();
    }

    @Override
    public String encodeParams(Object[] params) {
        // params[0] is the offset and params[1] the limit; both are passed through as given, with
        // no type check.
        setRequestKVParams("offset", params[0]);
        setRequestKVParams("limit", params[1]);
        return buildJsonParams();
    }

    @Override
    public int send(Object[] params, String buff, JsonMessageProcessor.ResultListener listener, boolean fromCache) throws IOException {
        return publishResult(listener, buff, QAFeedsListResponse.class, fromCache);
    }
}
