/*
 * Requests a list of modules filtered by type and sub-type and delivers a ModuleListResponseBean
 * to a listener. encodeParams builds the protobuf request with the two type values, optional
 * paging and the global preference, registers it through setOldRequestParams and then serialises
 * it with buildJsonParams. send parses the reply, checks the status in base_res, and on status 0
 * builds the bean from vec_info, marks whether it came from cache and copies the total when the
 * server supplied one. The server status is returned either way.
 */
package com.tencent.txentertainment.resolver;

import com.squareup.wire.Wire;
import com.tencent.log.LogUtil;
import com.tencent.paging.request.PageRequest;
import com.tencent.txentertainment.GlobalInfo;
import com.tencent.txentertainment.apputils.RequestFactory;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageProcessor;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseMessager;
import com.tencent.txentertainment.bean.ModuleListResponseBean;
import com.tencent.txentproto.contentserivice.getModuleListRequest;
import com.tencent.txentproto.contentserivice.getModuleListResponse;
import com.tencent.txentproto.platcommon.BaseResponse;
import com.tencent.txentproto.platcommon.cmdId;

import java.io.IOException;

public class GetModuleListResolver extends BaseMessager {

    private static final String TAG = GetModuleListResolver.class.getSimpleName();

    @Override
    public int getCmdId() {
        return cmdId.get_module_list_request.getValue();
    }

    @Override
    public String encodeParams(Object[] params) {
        getModuleListRequest.Builder builder = new getModuleListRequest.Builder();
        // params[0] and params[1] must be Integer values for type and sub_type; other numeric
        // boxes such as Long throw ClassCastException.
        builder.type = (Integer) params[0];
        builder.sub_type = (Integer) params[1];
        // The optional paging argument sits at index 2: {type, subType} uses the default base
        // request, while {type, subType, page} builds it from the PageRequest.
        builder.base_req = params.length > 2 ? RequestFactory.createRequest((PageRequest) params[2]) : RequestFactory.createRequest();
        // The preference is taken from GlobalInfo.mSex when the request is encoded.
        builder.preference = GlobalInfo.mSex;
        setOldRequestParams(builder.build());

        return buildJsonParams();
    }

    @Override
    public int send(Object[] params, String buff, JsonMessageProcessor.ResultListener listener, boolean fromCache) throws IOException {

        getModuleListResponse response = parseFrom(buff, getModuleListResponse.class);
        // A reply that fails to parse is published as failure and answered with code -4.
        if (response == null) {
            listener.publishResult(false, null);
            return -4;
        }
        int status = Wire.get(response.base_res.result, BaseResponse.DEFAULT_RESULT);

        if (response != null && status == 0) {
            LogUtil.info(TAG, "GetModuleListResolver: parseResponse suc: status=" + status);
            // Only vec_info is handed to the bean; other response fields reach it only through the
            // assignments that follow.
            ModuleListResponseBean moduleListResponseBean = new ModuleListResponseBean(response.vec_info);
            moduleListResponseBean.isCacheData = fromCache;
            // db_param is optional in the reply; when it is absent, total keeps whatever value the
            // bean was constructed with.
            if (response.base_res.db_param != null) {
                moduleListResponseBean.total = response.base_res.db_param.total;
            }
            listener.publishResult(true, moduleListResponseBean);
        } else {
            String res_msg = Wire.get(response.base_res.result_msg, "");
            LogUtil.error(TAG, "GetModuleListResolver: parseResponse | error: " + "status=" + status + "| res_msg=" + res_msg);
            listener.publishResult(false, null);
        }
        return status;
    }
}
