/*
 * Requests the content of one module and delivers a ModuleContentResponseBean to a listener,
 * marking whether the data came from cache. encodeParams fills a protobuf request with the module
 * id, optional paging and the global preference value, registers it with setOldRequestParams, then
 * serialises it with buildJsonParams. send parses the reply, treats status 0 as success and
 * publishes either the bean or null. The fromCache flag passed to send is copied onto the bean so
 * callers can tell cached replies from fresh ones.
 */
package com.tencent.txentertainment.resolver;

import com.squareup.wire.Wire;
import com.tencent.log.LogUtil;
import com.tencent.paging.request.PageRequest;
import com.tencent.txentertainment.GlobalInfo;
import com.tencent.txentertainment.apputils.RequestFactory;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageProcessor;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseMessager;
import com.tencent.txentertainment.bean.ModuleContentResponseBean;
import com.tencent.txentproto.contentserivice.getModuleContentRequest;
import com.tencent.txentproto.contentserivice.getModuleContentResponse;
import com.tencent.txentproto.platcommon.BaseResponse;
import com.tencent.txentproto.platcommon.cmdId;

import java.io.IOException;

public class GetModuleContentResolver extends BaseMessager {

    private static final String TAG = GetModuleContentResolver.class.getSimpleName();

    @Override
    public int getCmdId() {
        return cmdId.get_module_content_request.getValue();
    }

    @Override
    public String encodeParams(Object[] params) {
        getModuleContentRequest.Builder builder = new getModuleContentRequest.Builder();
        // params[0] must be a Long; an Integer argument throws ClassCastException here.
        builder.module_id = (Long) params[0];
        // With only the module id the default base request is used; a second PageRequest argument
        // replaces it with a paged base request.
        builder.base_req = params.length > 1 ? RequestFactory.createRequest((PageRequest) params[1]) : RequestFactory.createRequest();
        // GlobalInfo.mSex is read at encode time, so a change to it only affects requests encoded
        // afterwards.
        builder.preference = GlobalInfo.mSex;

        setOldRequestParams(builder.build());

        return buildJsonParams();
    }

    @Override
    public int send(Object[] params, String buff, JsonMessageProcessor.ResultListener listener, boolean fromCache) throws IOException {

        getModuleContentResponse response = parseFrom(buff, getModuleContentResponse.class);
        if (response == null) {
            listener.publishResult(false, null);
            return -4;
        }
        int status = Wire.get(response.base_res.result, BaseResponse.DEFAULT_RESULT);

        if (response != null && status == 0) {
            // params[0] is the module id from encodeParams, logged with the cache flag for
            // tracing.
            LogUtil.info(TAG, "GetModuleContentResolver: parseResponse suc: status=" + status + " | ModuleId: " + params[0] + " | isCacheData: " + fromCache);
            ModuleContentResponseBean contentResponseBean = new ModuleContentResponseBean(response);
            // Set after construction, so the bean constructor never sees the flag.
            contentResponseBean.isCacheData = fromCache;
            listener.publishResult(true, contentResponseBean);
        } else {
            String res_msg = Wire.get(response.base_res.result_msg, "");
            LogUtil.error(TAG, "GetModuleContentResolver: parseResponse | error: " + "status=" + status + "| res_msg=" + res_msg);
            listener.publishResult(false, null);
        }
        // The server status is returned in both branches; -4 is returned only for a parse failure.
        return status;
    }
}
