/*
 * Requests a page of recommendations related to one ysz item. encodeParams maps three positional
 * arguments to request pairs, and send passes the reply to publishResult as a
 * YszRelatedRecommendResponseBean, returning that call's int.
 */
package com.tencent.txentertainment.resolver.yszresolver;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageProcessor.ResultListener;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseMessager;
import com.tencent.txentertainment.bean.yszbean.YszRelatedRecommendResponseBean;
import com.tencent.txentertainment.resolver.yszresolver.support.YszCmdId;

import java.io.IOException;

public class RelatedRecommendListMessager extends BaseMessager {
    @Override
    public int getCmdId() {
        return YszCmdId.get_related_recommendList.getValue();
    }

    @Override
    public String encodeParams(Object[] params) {
        // params[0] is ysz_id, [1] is offset and [2] is limit; fewer than three elements throws
        // ArrayIndexOutOfBoundsException.
        setRequestKVParams("ysz_id", params[0]);
        setRequestKVParams("offset", params[1]);
        setRequestKVParams("limit", params[2]);
        return buildJsonParams();
    }

    @Override
    public int send(Object[] objects, String response, ResultListener listener, boolean isCache) throws IOException {
        return publishResult(listener, response, YszRelatedRecommendResponseBean.class, isCache);
    }

    @Override
    protected String getBasePath() {
        return "bikan_api";
    }
}
