/*
 * Requests a page of sheets of a given list type and copies each returned SheetInfo, field by
 * field, into a SheetInfoBean inside a SheetListResponseBean. encodeParams takes the type, offset
 * and limit, adds a base request and a SheetInfo with is_theme set to 0, stores the request with
 * setOldRequestParams and serializes it. send treats an unparsed reply or a nonzero status as
 * failure and returns that status.
 */
package com.tencent.txentertainment.resolver;

import com.squareup.wire.Wire;
import com.tencent.log.LogUtil;
import com.tencent.txentertainment.apputils.RequestFactory;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageProcessor;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseMessager;
import com.tencent.txentertainment.bean.SheetInfoBean;
import com.tencent.txentertainment.bean.SheetListResponseBean;
import com.tencent.txentproto.contentserivice.SheetInfo;
import com.tencent.txentproto.contentserivice.getSheetListRequest;
import com.tencent.txentproto.contentserivice.getSheetListResponse;
import com.tencent.txentproto.platcommon.BaseResponse;
import com.tencent.txentproto.platcommon.cmdId;

import java.io.IOException;
import java.util.ArrayList;

public class SheetListResolver extends BaseMessager<Object, SheetListResponseBean, Boolean> {
    private final static String TAG = SheetListResolver.class.getSimpleName();

    @Override
    public int getCmdId() {
        return cmdId.get_sheetlist_request.getValue();
    }

    /***
     *
     * @param params
     * params[0] listType
     * params[1] offset
     * params[2] limit
     */
    @Override
    public String encodeParams(Object... params) {
        getSheetListRequest.Builder builder = new getSheetListRequest.Builder();

        //type
        Integer type = (Integer) params[0];
        // The type, offset and limit are kept as Integer, so a null argument is passed to the
        // builder as null rather than unboxed.
        builder.type = type;

        //offset
        Integer offset = (Integer) params[1];
        builder.offset = offset;

        //limit
        Integer limit = (Integer) params[2];
        builder.limit = limit;

        //base_req
        builder.base_req = RequestFactory.createRequest();

        //info
        SheetInfo.Builder sheetInfoBuilder = new SheetInfo.Builder();
        // The info field carries only is_theme = 0; no other SheetInfo field is set on the
        // request.
        sheetInfoBuilder.is_theme = 0;
        builder.info = sheetInfoBuilder.build();

        setOldRequestParams(builder.build());

        return buildJsonParams();
    }

    @Override
    public int send(Object[] params, String jsonData,
                             JsonMessageProcessor.ResultListener<SheetListResponseBean, Boolean> rl, boolean isClear) throws IOException {
        getSheetListResponse res = parseFrom(jsonData, getSheetListResponse.class);
        // An unparsed reply returns BaseResponse.DEFAULT_RESULT as its status rather than -4.
        int status = null == res ? BaseResponse.DEFAULT_RESULT : Wire.get(res.base_res.result, BaseResponse.DEFAULT_RESULT);
        if (null == res || status != 0) {
            LogUtil.error(TAG, "parse getSheetListResponse error: status=" + status);
            rl.publishResult(false, null);
            return status;
        }
        SheetListResponseBean resBean = new SheetListResponseBean();
        // A missing total falls back to getSheetListResponse.DEFAULT_TOTAL.
        resBean.total = Wire.get(res.total, getSheetListResponse.DEFAULT_TOTAL);
        ArrayList<SheetInfoBean> sheetInfoBeans = new ArrayList<>();
        // Each SheetInfo is copied by hand. String fields become an empty string when null, and
        // the numeric fields take the matching SheetInfo DEFAULT_ constants.
        for (SheetInfo sheetInfo : res.vec_info) {
            SheetInfoBean sheetInfoBean = new SheetInfoBean();
            sheetInfoBean.sheet_id = Wire.get(sheetInfo.sheet_id, "");
            sheetInfoBean.sheet_title = Wire.get(sheetInfo.sheet_title, "");
            sheetInfoBean.cover_url = Wire.get(sheetInfo.cover_url, "");
            sheetInfoBean.summary = Wire.get(sheetInfo.summary, "");
            sheetInfoBean.user_id = Wire.get(sheetInfo.user_id, SheetInfo.DEFAULT_USER_ID);
            sheetInfoBean.user_name = Wire.get(sheetInfo.user_name, "");
            sheetInfoBean.headimg_url = Wire.get(sheetInfo.headimg_url, "");
            sheetInfoBean.lstate = Wire.get(sheetInfo.lstate, SheetInfo.DEFAULT_LSTATE);
            sheetInfoBean.sheet_type = Wire.get(sheetInfo.sheet_type, SheetInfo.DEFAULT_SHEET_TYPE);
            sheetInfoBean.content_tag = Wire.get(sheetInfo.content_tag, "");
            sheetInfoBean.op_time = Wire.get(sheetInfo.op_time, "");
            sheetInfoBean.op_count = Wire.get(sheetInfo.op_count, SheetInfo.DEFAULT_OP_COUNT);
            // Beans are added in the order vec_info lists them.
            sheetInfoBeans.add(sheetInfoBean);
        }
        resBean.sheetInfos = sheetInfoBeans;

        rl.publishResult(true, resBean);
        return status;
    }
}
