/*
 * Sends one request to the content library under the "bikaninterface" base path. The command id
 * comes from YszCmdId, and the single ysz_id argument becomes a key-value request parameter. The
 * raw reply goes, with ContentHouseDataBean, to the inherited publishResult.
 */
package com.tencent.txentertainment.resolver;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageProcessor;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseMessager;
import com.tencent.txentertainment.bean.yszbean.ContentHouseDataBean;
import com.tencent.txentertainment.resolver.yszresolver.support.YszCmdId;

import java.io.IOException;

/**
 * 内容库数据接口
 */
public class ContentHouseDataResolver extends BaseMessager {

    @Override
    public int getCmdId() {
        return YszCmdId.get_content_house_data.getValue();
    }

    @Override
    public String encodeParams(Object[] params) {
        // params[0] is passed as-is with no cast, so any type reaches setRequestKVParams. An empty
        // array throws ArrayIndexOutOfBoundsException.
        setRequestKVParams("ysz_id", params[0]);
        return buildJsonParams();
    }

    @Override
    public int send(Object[] request, String response, JsonMessageProcessor.ResultListener listener, boolean isFromLocal) throws IOException {
        return publishResult(listener, response, ContentHouseDataBean.class, isFromLocal);
    }

    /**
     * Both content-house resolvers override this path, while the other resolvers here keep the
     * inherited one.
     */
    @Override
    protected String getBasePath() {
        return "bikaninterface";
    }
}
