/*
 * Requests the users tied to one film for a given operation type, with explicit offset and limit,
 * and delivers an OpUsersResponseBean to a listener. encodeParams builds the protobuf request,
 * registers it with setOldRequestParams and serialises it with buildJsonParams. send parses the
 * reply, publishes the wrapped response when the status is 0 and failure otherwise, and returns
 * that status.
 */
package com.tencent.txentertainment.resolver;

import com.squareup.wire.Wire;
import com.tencent.log.LogUtil;
import com.tencent.txentertainment.apputils.RequestFactory;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageProcessor;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseMessager;
import com.tencent.txentertainment.bean.OpUsersResponseBean;
import com.tencent.txentproto.contentserivice.getOpUsersRequest;
import com.tencent.txentproto.contentserivice.getOpUsersResponse;
import com.tencent.txentproto.platcommon.BaseResponse;
import com.tencent.txentproto.platcommon.cmdId;

import java.io.IOException;

public class OpUsersResolver extends BaseMessager<Object, OpUsersResponseBean, Boolean> {

    private static final String TAG = OpUsersResolver.class.getSimpleName();

    @Override
    public int getCmdId() {
        return cmdId.get_opusers_request.getValue();
    }

    @Override
    public String encodeParams(Object... params) {
        // The argument order is fixed: film id, offset, limit, operation type; the int casts need
        // non-null Integer values.
        String filmId = (String) params[0];
        int offset = (int) params[1];
        int limit = (int) params[2];

        int opType = (int) params[3];

        getOpUsersRequest.Builder builder = new getOpUsersRequest.Builder();
        builder.film_id = filmId;
        builder.offset = offset;
        builder.limit = limit;
        // Paging travels in the request's own offset and limit fields, so the base request is the
        // default one without a PageRequest.
        builder.base_req = RequestFactory.createRequest();
        builder.op_type = opType;
        setOldRequestParams(builder.build());

        return buildJsonParams();
    }

    @Override
    public int send(Object[] params, String buff, JsonMessageProcessor.ResultListener<OpUsersResponseBean, Boolean> listener, boolean fromCache) throws IOException {
        getOpUsersResponse response = parseFrom(buff, getOpUsersResponse.class);
        // A parse failure yields failure and -4 before base_res is read.
        if (response == null) {
            listener.publishResult(false, null);
            return -4;
        }
        // An unset result falls back to BaseResponse.DEFAULT_RESULT; only 0 is treated as success.
        int status = Wire.get(response.base_res.result, BaseResponse.DEFAULT_RESULT);
        if (response != null && status == 0) {
            OpUsersResponseBean responseBean = new OpUsersResponseBean(response);
            listener.publishResult(true, responseBean);
        } else {
            // Only the status is logged here; the server message is not read on this path.
            LogUtil.error(TAG, "parseResponse|parse getOpUsersResponse error|status:" + status);
            listener.publishResult(false, null);
        }
        return status;
    }
}
