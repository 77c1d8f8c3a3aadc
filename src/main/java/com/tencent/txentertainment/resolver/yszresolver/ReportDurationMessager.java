/*
 * Reports viewing durations to the server and publishes the reply as a plain IResponse through the
 * base class. encodeParams sends a fixed report type of 1 together with the caller's array from
 * extReq[0] as record_vec.
 */
package com.tencent.txentertainment.resolver.yszresolver;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageProcessor;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseMessager;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.IResponse;
import com.tencent.txentertainment.resolver.yszresolver.support.YszCmdId;

import java.io.IOException;

public class ReportDurationMessager extends BaseMessager {
    /**
     * 获取协议号
     */
    @Override
    public int getCmdId() {
        return YszCmdId.report_video_duration.getValue();
    }

    /**
     * 构建请求参数
     */
    @Override
    public String encodeParams(Object[] extReq) {
        // The type is 1 regardless of extReq, and only the first element of extReq is read.
        setRequestKVParams("type", 1);//上报时长类型
        setRequestKVParams("record_vec", extReq[0]);//上报的时长数组
        return buildJsonParams();
    }

    /**
     * 解析返回参数buffer
     *
     * @return 错误码
     */
    @Override
    public int send(Object[] extReq, String response, JsonMessageProcessor.ResultListener listener, boolean replay) throws IOException {
        return publishResult(listener, response, IResponse.class, replay);
    }

    /**
     * 设置请求协议头
     */
    @Override
    protected String getBasePath() {
        return "bikan_api";
    }
}
