/*
 * Requests a film list by condition type, with paging. encodeParams reads the condition type, a
 * value passed to RequestFactory.createRequest, and a PageRequest built from two more arguments.
 * send parses the reply and publishes false with null on failure. Otherwise it wraps the reply in
 * a FriendsFilmListResponseBean.
 */
package com.tencent.txentertainment.resolver;

import com.squareup.wire.Wire;
import com.tencent.log.LogUtil;
import com.tencent.paging.request.PageRequest;
import com.tencent.txentertainment.apputils.RequestFactory;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageProcessor;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseMessager;
import com.tencent.txentertainment.bean.FriendsFilmListResponseBean;
import com.tencent.txentproto.contentserivice.getFilmListRequest;
import com.tencent.txentproto.contentserivice.getFilmListResponse;
import com.tencent.txentproto.platcommon.BaseResponse;
import com.tencent.txentproto.platcommon.cmdId;

import java.io.IOException;

public class GetFilmListResolver extends BaseMessager<Object, FriendsFilmListResponseBean, Boolean> {
    private static final String TAG = GetFilmListResolver.class.getSimpleName();

    @Override
    public int getCmdId() {
        // The command id is logged at info level on every call.
        LogUtil.info(TAG, "onGetCommandId|:" + cmdId.get_film_list_request.getValue());
        return cmdId.get_film_list_request.getValue();
    }

    @Override
    public String encodeParams(Object... params) {
        getFilmListRequest.Builder request = new getFilmListRequest.Builder();
        // Four positional Integer arguments are needed: 0 is the condition type, 1 is passed first
        // to createRequest, and 2 and 3 are the two PageRequest constructor values.
        request.cond_type = (Integer) params[0];
        PageRequest page = new PageRequest((Integer) params[2], (Integer) params[3]);
        request.base_req = RequestFactory.createRequest((Integer) params[1], page);
        setOldRequestParams(request.build());
        return buildJsonParams();
    }

    @Override
    public int send(Object[] request, String response, JsonMessageProcessor.ResultListener listener, boolean isFromLocal) throws IOException {
        getFilmListResponse getFilmListResponse = parseFrom(response, getFilmListResponse.class);
        // -4 marks an unparsable reply, and otherwise a null result becomes
        // BaseResponse.DEFAULT_RESULT. This status is returned in every branch.
        int status = getFilmListResponse == null ? -4 : Wire.get(getFilmListResponse.base_res.result, BaseResponse.DEFAULT_RESULT);


        // The parsed object, possibly null, is logged at info level before the outcome is decided.
        LogUtil.info(TAG, "parseResponse|parse getFilmRankResponse error|getFilmRankResponse:" + getFilmListResponse);
        if (getFilmListResponse == null || status != 0) {
            LogUtil.error(TAG, "parseResponse|parse getFilmRankResponse error|status:" + status);
            listener.publishResult(false, null);
        } else {
            // Reaching here requires a parsed reply with status 0, and the whole reply goes to the
            // bean constructor for conversion.
            FriendsFilmListResponseBean tempBean = new FriendsFilmListResponseBean(getFilmListResponse);
            listener.publishResult(true, tempBean);
        }

        return status;

    }
}
