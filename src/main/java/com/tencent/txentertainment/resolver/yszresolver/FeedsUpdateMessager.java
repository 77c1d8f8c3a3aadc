/*
 * Sends the feeds-update command with no request parameters and hands the reply to publishResult
 * typed as the base IResponse class. As a result, the published object carries no command-specific
 * fields.
 */
package com.tencent.txentertainment.resolver.yszresolver;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageProcessor.ResultListener;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseMessager;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.IResponse;
import com.tencent.txentertainment.resolver.yszresolver.support.YszCmdId;

import java.io.IOException;

public class FeedsUpdateMessager extends BaseMessager {
    @Override
    public int getCmdId() {
        return YszCmdId.get_feeds_update.getValue();
    }

    @Override
    public String encodeParams(Object[] params) {
        // No key/value pairs are set, so the contents of params do not affect the request.
        return buildJsonParams();
    }

    @Override
    public int send(Object[] objects, String response, ResultListener listener, boolean isCache) throws IOException {
        return publishResult(listener, response, IResponse.class, isCache);
    }

    @Override
    protected String getBasePath() {
        return "bikan_api";
    }
}
