/*
 * Defines one request for the black-board sheet command. encodeParams maps three positional
 * arguments to request key/value pairs and returns buildJsonParams(), and send hands the reply
 * text to publishResult with YszModuleContentBean as the result class, returning whatever int that
 * yields.
 */
package com.tencent.txentertainment.resolver.yszresolver;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageProcessor.ResultListener;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseMessager;
import com.tencent.txentertainment.bean.yszbean.YszModuleContentBean;
import com.tencent.txentertainment.resolver.yszresolver.support.YszCmdId;

import java.io.IOException;

public class BlackBoardSheetMessager extends BaseMessager {
    @Override
    public int getCmdId() {
        return YszCmdId.get_black_board_sheet.getValue();
    }

    @Override
    public String encodeParams(Object[] params) {
        // The order is fixed: params[0] is module_id, [1] is offset and [2] is limit; fewer than
        // three elements throws ArrayIndexOutOfBoundsException.
        setRequestKVParams("module_id", params[0]);
        setRequestKVParams("offset", params[1]);
        setRequestKVParams("limit", params[2]);
        return buildJsonParams();
    }

    @Override
    public int send(Object[] objects, String response, ResultListener listener, boolean isCache) throws IOException {
        return publishResult(listener, response, YszModuleContentBean.class, isCache);
    }

    @Override
    protected String getBasePath() {
        return "bikan_api";
    }
}
