/*
 * Looks up the items linked to one short video. encodeParams sends params[0] as svideo_id in a
 * getItemBySvideoRequest with a base request from RequestFactory. send publishes a list of
 * FilmInfoBean built from film_vec. When parsing fails or the result is nonzero, it publishes
 * false with null data instead.
 */
package com.tencent.txentertainment.resolver;

import com.squareup.wire.Wire;
import com.tencent.log.LogUtil;
import com.tencent.txentertainment.apputils.RequestFactory;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageProcessor;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseMessager;
import com.tencent.txentertainment.bean.FilmInfoBean;
import com.tencent.txentproto.contentserivice.FilmInfo;
import com.tencent.txentproto.contentserivice.getItemBySvideoRequest;
import com.tencent.txentproto.contentserivice.getItemBySvideoResponse;
import com.tencent.txentproto.platcommon.BaseResponse;
import com.tencent.txentproto.platcommon.cmdId;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GetItemBySvideoResolver extends BaseMessager<Object, Object, Boolean> {

    @Override
    public int getCmdId() {
        return cmdId.get_item_by_svideo_request.getValue();
    }

    @Override
    public String encodeParams(Object... params) {
        getItemBySvideoRequest.Builder request = new getItemBySvideoRequest.Builder();
        // params[0] must be a String or null, and any other type throws ClassCastException.
        request.svideo_id = (String) params[0];
        request.base_req = RequestFactory.createRequest();
        setOldRequestParams(request.build());
        return buildJsonParams();
    }

    @Override
    public int send(Object[] request, String response, JsonMessageProcessor.ResultListener<Object, Boolean> listener, boolean isFromLocal) throws IOException {
        getItemBySvideoResponse getItemBySvideoResponse = parseFrom(response, getItemBySvideoResponse.class);
        // -4 marks an unparsable reply, and Wire.get turns a null result into
        // BaseResponse.DEFAULT_RESULT. This status is returned whatever is published.
        int status = getItemBySvideoResponse == null ? -4 : Wire.get(getItemBySvideoResponse.base_res.result, BaseResponse.DEFAULT_RESULT);
        if (getItemBySvideoResponse == null || status != 0) {
            LogUtil.error("GetItemBySvideoResolver", "parseResponse|parse parseResponse error|status:" + status);
            listener.publishResult(false, null);
        } else {
            // The list keeps the film_vec order, one bean per FilmInfo. A missing film_vec still
            // publishes success, with an empty list.
            List<FilmInfoBean> tempBean = new ArrayList<FilmInfoBean>();
            if (getItemBySvideoResponse.film_vec!=null) {
                for (FilmInfo filmInfo : getItemBySvideoResponse.film_vec) {
                    tempBean.add(new FilmInfoBean(filmInfo));
                }
            }
            listener.publishResult(true, tempBean);
        }
        return status;

    }
}
