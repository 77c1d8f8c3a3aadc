/*
 * Loads the comment list of one film, optionally paged. encodeParams builds a
 * GetCommentsListRequest with a paged database request when offset and limit are supplied, and a
 * plain base request otherwise, then sets the film id. send parses the reply and reports failure,
 * together with the parsed object, when the reply is missing or its result is nonzero. On success
 * it copies the total count from the paging data before publishing.
 */
package com.tencent.txentertainment.resolver;

import com.tencent.log.LogUtil;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageProcessor;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.RequestUtils;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseDbParams;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseMessager;
import com.tencent.txentertainment.resolver.request.GetCommentsListRequest;
import com.tencent.txentertainment.resolver.response.GetCommentsListResponse;
import com.tencent.txentproto.platcommon.cmdId;

import java.io.IOException;

public class GetCommentsListResolver  extends BaseMessager{

    private static final String TAG = GetCommentsListResolver.class.getSimpleName();

    @Override
    public int getCmdId() {
        return cmdId.get_comment_list_request.getValue();
    }

    @Override
    public String encodeParams(Object[] params) {

        GetCommentsListRequest request = new GetCommentsListRequest();
        // Paging is used only with three or more arguments, where params[1] is the offset and
        // params[2] the limit, both unboxed from Integer. With exactly two arguments, params[1] is
        // ignored.
        if(params.length > 2){
            int offset = (int)params[1];
            int limit = (int)params[2];
            request.setBase_req(RequestUtils.createDbRequest(new BaseDbParams(offset,limit)));
        } else{
            request.setBase_req(RequestUtils.createBaseRequest());
        }

        // String.valueOf accepts any type, so a numeric film id becomes its text form and a null
        // element becomes the text "null".
        request.setFilm_id(String.valueOf(params[0]));

        setRequestParams(request);

        return buildJsonParams();
    }

    @Override
    public int send(Object[] request, String response, JsonMessageProcessor.ResultListener listener, boolean isFromLocal) throws IOException {

        int result;
        GetCommentsListResponse getCommentsListResponse = parseFrom(response, GetCommentsListResponse.class);

        // -4 stands for an unparsable reply, and the listener gets false together with the null
        // object.
        if(getCommentsListResponse == null){
            listener.publishResult(false, getCommentsListResponse);
            return -4;
        }
        // The result is read directly from getBase_res(), with no default substituted.
        result = getCommentsListResponse.getBase_res().result;

        if(result != 0){
            String res_msg = getCommentsListResponse.getBase_res().result_msg;

            LogUtil.error(TAG, "GetCommentsListResolver: parseResponse | error: status=" + result
                    + "| res_msg="+ res_msg);
            listener.publishResult(false , getCommentsListResponse);
            return result;
        }

        // total is set only when the server returned paging data, and otherwise keeps its existing
        // value.
        if(getCommentsListResponse.getBase_res().getDb_param() != null){
            getCommentsListResponse.total = getCommentsListResponse.getBase_res().getDb_param().getTotal();

        }


        // Success is published with the same response object that carries the copied total.
        listener.publishResult(true , getCommentsListResponse);
        return result;
    }


}
