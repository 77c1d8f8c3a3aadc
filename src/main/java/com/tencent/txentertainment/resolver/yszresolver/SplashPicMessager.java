/*
 * Requests splash pictures newer than a given time stamp and passes the reply to publishResult as
 * a SpalshResponse. The command id is taken from the platcommon cmdId enum rather than YszCmdId.
 */
package com.tencent.txentertainment.resolver.yszresolver;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageProcessor.ResultListener;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseMessager;
import com.tencent.txentertainment.resolver.response.SpalshResponse;
import com.tencent.txentproto.platcommon.cmdId;

import java.io.IOException;

public class SplashPicMessager extends BaseMessager {
    @Override
    public int getCmdId() {
        return cmdId.get_splash_pic.getValue();
    }

    @Override
    public String encodeParams(Object[] params) {
        // params[0] is cast to String before it is stored, so a non-String argument throws
        // ClassCastException here; a null passes the cast.
        setRequestKVParams("time_stamp", (String) params[0]);
        return buildJsonParams();
    }

    @Override
    public int send(Object[] objects, String response, ResultListener listener, boolean isCache) throws IOException {
        return publishResult(listener, response, SpalshResponse.class, isCache);
    }

    @Override
    protected String getBasePath() {
        return "bikan_api";
    }
}
