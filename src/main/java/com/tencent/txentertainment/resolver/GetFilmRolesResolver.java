/*
 * Fetches one page of a film's roles. encodeParams fills a getFilmRolesRequest with the film id,
 * offset and limit from three positional arguments, plus a base request from RequestFactory. send
 * parses the reply and publishes either a RolesResponseBean built from it or false with null. It
 * returns the status in both cases.
 */
package com.tencent.txentertainment.resolver;

import com.squareup.wire.Wire;
import com.tencent.log.LogUtil;
import com.tencent.txentertainment.apputils.RequestFactory;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageProcessor;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseMessager;
import com.tencent.txentertainment.bean.RolesResponseBean;
import com.tencent.txentproto.contentserivice.getFilmRolesRequest;
import com.tencent.txentproto.contentserivice.getFilmRolesResponse;
import com.tencent.txentproto.platcommon.BaseResponse;
import com.tencent.txentproto.platcommon.cmdId;

import java.io.IOException;

public class GetFilmRolesResolver extends BaseMessager<Object, RolesResponseBean, Boolean> {
    private static final String TAG = GetFilmRolesResolver.class.getSimpleName();

    @Override
    public int getCmdId() {
        return cmdId.get_film_role_request.getValue();
    }

    @Override
    public String encodeParams(Object... params) {
        // params[0] must be a String, and params[1] and params[2] Integer values. A null offset or
        // limit throws NullPointerException on unboxing.
        String filmId = (String) params[0];
        int offset = (int) params[1];
        int limit = (int) params[2];
        getFilmRolesRequest.Builder request = new getFilmRolesRequest.Builder();
        request.film_id = filmId;
        request.offset = offset;
        request.limit = limit;
        request.base_req = RequestFactory.createRequest();
        setOldRequestParams(request.build());
        return buildJsonParams();
    }

    @Override
    public int send(Object[] request, String response, JsonMessageProcessor.ResultListener<RolesResponseBean, Boolean> listener, boolean isFromLocal) throws IOException {

        getFilmRolesResponse responseBody = parseFrom(response, getFilmRolesResponse.class);
        // -4 marks an unparsable reply, and a null result falls back to
        // BaseResponse.DEFAULT_RESULT through Wire.get.
        int status = responseBody == null ? -4 : Wire.get(responseBody.base_res.result, BaseResponse.DEFAULT_RESULT);
        if (responseBody == null || status != 0) {
            LogUtil.error(TAG, "parseResponse|parse getFilmRolesResponse error|status:" + status);
            listener.publishResult(false, null);
            return status;
        }

        // All conversion of the protocol reply happens in the bean constructor, and only replies
        // with status 0 get here.
        RolesResponseBean rolesResponse = new RolesResponseBean(responseBody);


        listener.publishResult(true, rolesResponse);

        // status is 0 at this point, because a nonzero one returned above.
        return status;
    }


}
