/*
 * Carries one command: its id, its parameter array and a sequence number, plus the callback and
 * canceled flag that JsonSender reads while the request is queued or in flight.
 */
package com.tencent.txentertainment.apputils.httputil.JsonMessager;

import com.tencent.utils.ArrayUtils;

public class CommandRequest<PARAM> {

    public int cmdId;
    public PARAM[] params;
    public long seq;
    boolean canceled;
    boolean dispatched;

    JsonSender.RequestCallback callback;

    public CommandRequest() {
    }

    public CommandRequest(int cmdId, PARAM[] params) {
        this.cmdId = cmdId;
        this.params = params;
        // seq is the creation time in milliseconds, so two requests built in the same millisecond
        // share a seq.
        this.seq = System.currentTimeMillis();
    }

    public void cancel() {
        canceled = true;
    }

    @Override
    public String toString() {
        return "PBRequest{" +
                "command=" + cmdId +
                ", param.size +" + ArrayUtils.getSize(params)+
                '}';
    }
}
