/*
 * Requests one sheet by id, with offset and limit, and wraps the reply in a SheetInfoResponseBean
 * for the listener. encodeParams builds the request from the sheet id, offset and limit, adds a
 * base request from RequestFactory and stores it with setOldRequestParams before serializing. send
 * returns -4 for an unparsed reply and the server status otherwise, and publishes true only when
 * that status is 0.
 */
package com.tencent.txentertainment.resolver;

import com.squareup.wire.Wire;
import com.tencent.log.LogUtil;
import com.tencent.txentertainment.apputils.RequestFactory;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageProcessor;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseMessager;
import com.tencent.txentertainment.bean.SheetInfoResponseBean;
import com.tencent.txentproto.contentserivice.getSheetInfoRequest;
import com.tencent.txentproto.contentserivice.getSheetInfoResponse;
import com.tencent.txentproto.platcommon.BaseResponse;
import com.tencent.txentproto.platcommon.cmdId;

import java.io.IOException;

public class SheetInfoResolver extends BaseMessager<Object, SheetInfoResponseBean, Boolean> {
    private final static String TAG = SheetInfoResolver.class.getSimpleName();

    @Override
    public int getCmdId() {
        return cmdId.get_sheetinfo_request.getValue();
    }

    /***
     *
     * @param params
     * params[0] sheetId
     * params[1] offset
     * params[2] limit
     */
    @Override
    public String encodeParams(Object... params) {
        getSheetInfoRequest.Builder builder = new getSheetInfoRequest.Builder();

        //sheetId
        String sheetId = (String) params[0];
        builder.sheet_id = sheetId;

        //offset
        int offset = (int) params[1];
        // The int casts unbox the arguments, so a null offset or limit throws
        // NullPointerException.
        builder.offset = offset;

        //limit
        int limit = (int) params[2];
        builder.limit = limit;

        //base_req
        builder.base_req = RequestFactory.createRequest();

        // setOldRequestParams takes the built proto message, and buildJsonParams on the next step
        // serializes what was stored, so this order matters.
        setOldRequestParams(builder.build());

        return buildJsonParams();
    }

    @Override
    public int send(Object[] params, String jsonData,
                             JsonMessageProcessor.ResultListener<SheetInfoResponseBean, Boolean> rl, boolean isClear) throws IOException {
        getSheetInfoResponse res = parseFrom(jsonData, getSheetInfoResponse.class);
        if (null == res) {
            rl.publishResult(false, null);
            return -4;
        }
        // Wire.get substitutes BaseResponse.DEFAULT_RESULT when the result field is null.
        int status = Wire.get(res.base_res.result, BaseResponse.DEFAULT_RESULT);
        if (status != 0) {
            LogUtil.error(TAG, "parseResponse|parse getSheetInfoResponse error|status:" + status);
            rl.publishResult(false, null);
            return status;
        }
        LogUtil.info(TAG, "parseResponse: parse getSheetInfoResponse suc: status=" + status);
        // The whole parsed response goes to the SheetInfoResponseBean constructor, which does the
        // field mapping.
        rl.publishResult(true, new SheetInfoResponseBean(res));
        return status;
    }
}
