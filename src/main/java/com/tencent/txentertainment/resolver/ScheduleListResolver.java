/*
 * Requests a page of schedule entries using only offset and limit, sent as an IRequest whose base
 * request carries the paging values. Parsing and delivery to the listener are left to the
 * inherited publishResult, with GetScheduleListResponse as the reply type and the isClear flag
 * passed through.
 */
package com.tencent.txentertainment.resolver;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageProcessor;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.RequestUtils;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseDbParams;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseMessager;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.IRequest;
import com.tencent.txentproto.platcommon.cmdId;

import java.io.IOException;

public class ScheduleListResolver extends BaseMessager {
    private final static String TAG = ScheduleListResolver.class.getSimpleName();

    @Override
    public int getCmdId() {
        return cmdId.get_schedule_list.getValue();
    }

    @Override
    public String encodeParams(Object[] obj) {
        // Both arguments must be non-null Integers, because the int casts unbox them.
        int offset = (int)obj[0];
        int limit = (int)obj[1];
        BaseDbParams baseDbParams = new BaseDbParams(offset, limit);
        IRequest iRequest = new IRequest();
        iRequest.setBase_req(RequestUtils.createDbRequest(baseDbParams));
        setRequestParams(iRequest);
        return buildJsonParams();
    }

    @Override
    public int send(Object[] obj, String jsonData, JsonMessageProcessor.ResultListener listener, boolean isClear) throws IOException {
        // The fully qualified name points at the GetScheduleListResponse in this same package.
        return publishResult(listener,jsonData, com.tencent.txentertainment.resolver.GetScheduleListResponse.class,isClear);
    }
}
