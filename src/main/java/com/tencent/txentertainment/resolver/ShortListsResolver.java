/*
 * Fetches short lists by reusing GetModuleContentResolver's reply handling. Only the command id
 * and request encoding differ. encodeParams sends a bare IRequest whose only content is a base
 * header built from two integer arguments. send delegates unchanged to the parent.
 */
package com.tencent.txentertainment.resolver;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseDbParams;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.IRequest;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageProcessor;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.RequestUtils;
import com.tencent.txentproto.platcommon.cmdId;

import java.io.IOException;

public class ShortListsResolver extends GetModuleContentResolver {

    private static String logTag = ShortListsResolver.class.getSimpleName();


    @Override
    public int getCmdId() {
        return cmdId.get_short_lists_request.getValue();
    }

    @Override
    public String encodeParams(Object[] request) {
        IRequest shortListsRequest = new IRequest();

        // request[0] and request[1] must both be boxed Integers; they go into BaseDbParams, and no
        // other request field is set.
        shortListsRequest.setBase_req(RequestUtils.createDbRequest(new BaseDbParams((Integer) request[0], (Integer)request[1])));

        setRequestParams(shortListsRequest);
        return buildJsonParams();
    }

    @Override
    public int send(Object[] request, String body, JsonMessageProcessor.ResultListener listener, boolean loadFromCache)
            throws IOException {
        // Parsing, listener notification and the return value all come from
        // GetModuleContentResolver.send.
        return super.send(request, body, listener, loadFromCache);
    }


}
