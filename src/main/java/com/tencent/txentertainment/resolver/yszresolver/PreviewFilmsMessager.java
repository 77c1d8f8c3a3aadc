/*
 * Requests a page of preview films. encodeParams accepts two argument layouts and writes the same
 * four request pairs from either, and send hands the reply to publishResult as a
 * PreviewFilmResponseBean.
 */
package com.tencent.txentertainment.resolver.yszresolver;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageProcessor.ResultListener;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseMessager;
import com.tencent.txentertainment.bean.yszbean.PreviewFilmResponseBean;
import com.tencent.txentertainment.resolver.yszresolver.support.YszCmdId;

import java.io.IOException;

public class PreviewFilmsMessager extends BaseMessager {
    @Override
    public int getCmdId() {
        return YszCmdId.get_preview_films.getValue();
    }

    @Override
    public String encodeParams(Object[] params) {
        // With a nested array first, {new Object[]{7, 2}, 0, 20} sends module_id 7, type 2, offset
        // 0, limit 20. The flat form {7, 2, 0, 20} takes the else branch and produces the same
        // four pairs.
        if (params[0] instanceof Object[]) {
            setRequestKVParams("module_id", ((Object[])params[0])[0]);
            setRequestKVParams("type", ((Object[])params[0])[1]);
            setRequestKVParams("offset", params[1]);
            setRequestKVParams("limit", params[2]);
        } else {
            setRequestKVParams("module_id", params[0]);
            setRequestKVParams("type", params[1]);
            setRequestKVParams("offset", params[2]);
            setRequestKVParams("limit", params[3]);
        }
        // Both branches set the same four keys, so the JSON built here has the same shape for
        // either layout.
        return buildJsonParams();
    }

    @Override
    public int send(Object[] objects, String response, ResultListener listener, boolean isCache) throws IOException {
        return publishResult(listener, response, PreviewFilmResponseBean.class, isCache);
    }

    @Override
    protected String getBasePath() {
        return "bikan_api";
    }
}
