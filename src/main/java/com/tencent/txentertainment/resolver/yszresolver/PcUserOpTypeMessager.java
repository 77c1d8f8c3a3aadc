/*
 * Requests one page of a user's operation records. encodeParams maps five positional arguments to
 * request pairs, and send hands the reply to publishResult as a GetUserOpResponse. The nested
 * UserOpType class groups integer codes for callers.
 */
package com.tencent.txentertainment.resolver.yszresolver;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageProcessor.ResultListener;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseMessager;
import com.tencent.txentertainment.resolver.response.GetUserOpResponse;
import com.tencent.txentertainment.resolver.yszresolver.support.YszCmdId;

import java.io.IOException;

public class PcUserOpTypeMessager extends BaseMessager {
    @Override
    public int getCmdId() {
        return YszCmdId.get_pc_user_op_type.getValue();
    }

    @Override
    public String encodeParams(Object[] params) {
        // The order is user_id, op_type, type, offset, limit at indexes 0 to 4; an array shorter
        // than five throws ArrayIndexOutOfBoundsException.
        setRequestKVParams("user_id", params[0]);
        setRequestKVParams("op_type", params[1]);
        setRequestKVParams("type", params[2]);
        setRequestKVParams("offset", params[3]);
        setRequestKVParams("limit", params[4]);
        return buildJsonParams();
    }

    @Override
    public int send(Object[] params, String response, ResultListener listener, boolean isCache) throws IOException {
        return publishResult(listener, response, GetUserOpResponse.class, isCache);
    }

    @Override
    protected String getBasePath() {
        return "bikan_api";
    }

    /**
     * The codes run 1 to 6, with TYPE_ALL at 99. The fields are static but not final, so an
     * assignment anywhere changes the value every reader sees.
     */
    public static class UserOpType {
        public static int TYPE_SHEET = 1;
        public static int TYPE_ARTICLE = 2;
        public static int TYPE_RES = 3;
        public static int TYPE_CHASE = 4;
        public static int TYPE_QUESTION = 5;
        public static int TYPE_ANSWER = 6;
        public static int TYPE_ALL = 99;
    }
}
