/*
 * Builds the JSON request for the message-feeds command and passes the raw reply to the base
 * class, which parses it into a MessageFeedsResponse. Callers pass extReq as user id, optional
 * feeds id, offset and limit, in that order, and encodeParams reads them by position.
 */
package com.tencent.txentertainment.resolver.yszresolver;

import com.tencent.utils.StringUtils;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageProcessor;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseMessager;
import com.tencent.txentertainment.resolver.response.MessageFeedsResponse;
import com.tencent.txentertainment.resolver.yszresolver.support.YszCmdId;

import java.io.IOException;

public class MessageFeedsMessager extends BaseMessager {

    /**
     * 获取协议号
     */
    @Override
    public int getCmdId() {
        return YszCmdId.get_message_feeds.getValue();
    }

    /** 构建请求参数 **/
    @Override
    public String encodeParams(Object[] extReq) {
        setRequestKVParams("user_id", (String)extReq[0]);
        // feeds_id is sent only when the second element is non-empty, so a null or empty string
        // leaves the key out of the request altogether.
        if (!StringUtils.isEmpty((String)extReq[1])) {
            setRequestKVParams("feeds_id", (String)extReq[1]);
        }
        // Elements 2 and 3 must be boxed Integers, because the (int) cast from Object fails at
        // runtime on a Long or String.
        setRequestKVParams("offset", (int)extReq[2]);
        setRequestKVParams("limit", (int)extReq[3]);//返回的条数
        return buildJsonParams();
    }

    /** 解析返回参数 **/
    @Override
    public int send(Object[] extReq, String response, JsonMessageProcessor.ResultListener listener, boolean replay) throws IOException {
        return publishResult(listener, response, MessageFeedsResponse.class, replay);
    }

    /**
     * 设置请求协议头
     */
    @Override
    protected String getBasePath() {
        return "bikan_api";
    }
}
