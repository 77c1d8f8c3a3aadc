/*
 * Contract for a command handler: it names its command id, encodes parameters as a JSON string,
 * sends them and reports a status and result through ResultListener.
 */
package com.tencent.txentertainment.apputils.httputil.JsonMessager;

import java.io.IOException;

public interface JsonMessageProcessor<PARAM,RESULT,STATUS> {

    public int getCmdId();

    public String encodeParams(PARAM ... params);

    public int send(PARAM[] params, String jsonRequestParams, ResultListener<RESULT, STATUS> listener, boolean useMiniPacketReq) throws IOException;

    public static interface ResultListener<RESULT, STATUS> {

        public void publishResult(STATUS actionStatus,RESULT result);

    }

}
