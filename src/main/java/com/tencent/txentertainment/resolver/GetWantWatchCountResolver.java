/*
 * Asks how many people want to watch one item and publishes the count in a WantWatchPeopleBean.
 * Unlike the proto-based resolvers here, it uses its own request and response classes with
 * setRequestParams and RequestUtils.createBaseRequest.
 */
package com.tencent.txentertainment.resolver;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageProcessor.ResultListener;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.RequestUtils;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseMessager;
import com.tencent.txentertainment.bean.WantWatchPeopleBean;
import com.tencent.txentertainment.resolver.request.GetWantWatchCountRequest;
import com.tencent.txentertainment.resolver.response.GetWantWatchResponse;
import com.tencent.txentproto.platcommon.cmdId;

import java.io.IOException;

public class GetWantWatchCountResolver extends BaseMessager<Object, WantWatchPeopleBean, Boolean> {


    @Override
    public int getCmdId() {
        return cmdId.get_want_watch_count.getValue();
    }

    @Override
    public String encodeParams(Object... args) {
        // args[0] is the item id as a String.
        String itemId = (String) args[0];
        GetWantWatchCountRequest request = new GetWantWatchCountRequest();
        request.setBase_req(RequestUtils.createBaseRequest());
        request.itemid = itemId;
        // setRequestParams is used instead of setOldRequestParams for this request class.
        setRequestParams(request);
        return buildJsonParams();
    }

    @Override
    public int send(Object args[], String result, ResultListener<WantWatchPeopleBean, Boolean> resultListener, boolean fromCache) throws IOException {
        GetWantWatchResponse response = parseFrom(result, GetWantWatchResponse.class);
        // -4 stays as the status only when the reply cannot be parsed.
        int status = -4;
        if (response == null) {
            resultListener.publishResult(false, null);
        } else {
            WantWatchPeopleBean peopleBean = new WantWatchPeopleBean();
            // cnt is copied before the code is checked.
            peopleBean.totalCount = response.cnt;
            // The server result is read first; success with cnt is published only for a zero code,
            // and any other code publishes false with no bean.
            status = response.getBase_res().result;
            resultListener.publishResult(status == 0, status == 0 ? peopleBean : null);

        }

        return status;
    }


}
