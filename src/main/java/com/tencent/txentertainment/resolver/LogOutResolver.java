/*
 * Sends a logout request carrying only the base request. Reply handling is handed to the inherited
 * publishResult, with the reply parsed as IResponse.
 */
package com.tencent.txentertainment.resolver;

import com.tencent.txentertainment.apputils.RequestFactory;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageProcessor.ResultListener;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseMessager;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.IResponse;
import com.tencent.txentproto.platcommon.cmdId;
import com.tencent.txentproto.userservice.LogOutRequest;

import java.io.IOException;

/**
 * 登出请求
 */

public class LogOutResolver extends BaseMessager<Object, Object, Boolean> {

    @Override
    public int getCmdId() {
        return cmdId.logout_request.getValue();
    }

    @Override
    public String encodeParams(Object... args) {
        LogOutRequest.Builder builder = new LogOutRequest.Builder();
        builder.base_req = RequestFactory.createRequest();

        setOldRequestParams(builder.build());
        return buildJsonParams();
    }

    @Override
    public int send(Object args[], String result, ResultListener<Object, Boolean> resultListener, boolean fromCache) throws IOException {
        // The returned status is whatever the inherited publishResult returns; the listener and
        // the fromCache flag are passed straight through to it.
        return publishResult(resultListener, result, IResponse.class, fromCache);
    }
}
