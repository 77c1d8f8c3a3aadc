/*
 * Builds the paged "load more" request for the content library. Three positional arguments become
 * the ysz_id, offset and limit key-value parameters, and the command id comes from YszCmdId. The
 * reply is handed, with ContentHouseMoreDataBean, to the inherited publishResult under the
 * "bikaninterface" base path.
 */
package com.tencent.txentertainment.resolver;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageProcessor;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseMessager;
import com.tencent.txentertainment.bean.ContentHouseMoreDataBean;
import com.tencent.txentertainment.resolver.yszresolver.support.YszCmdId;

import java.io.IOException;

/**
 * 内容库加载更多数据接口
 */
public class ContentHouseMoreDataResolver extends BaseMessager {

    @Override
    public int getCmdId() {
        return YszCmdId.get_content_house_more_data.getValue();
    }

    @Override
    public String encodeParams(Object[] params) {

        // Positions are fixed: 0 is the id, 1 the offset and 2 the limit, each passed uncast.
        // Fewer than three elements throws ArrayIndexOutOfBoundsException.
        setRequestKVParams("ysz_id", params[0]);
        setRequestKVParams("offset", params[1]);
        setRequestKVParams("limit", params[2]);

        return buildJsonParams();
    }

    @Override
    public int send(Object[] request, String response, JsonMessageProcessor.ResultListener listener, boolean isFromLocal) throws IOException {
        return publishResult(listener, response, ContentHouseMoreDataBean.class, isFromLocal);
    }

    @Override
    protected String getBasePath() {
        return "bikaninterface";
    }
}
