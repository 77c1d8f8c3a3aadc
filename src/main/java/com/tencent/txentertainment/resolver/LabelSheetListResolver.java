/*
 * Requests a page of sheets tied to one label and maps the reply into a SheetListResponseBean
 * holding a total and a list of SheetInfoBean. encodeParams reads positional arguments: label,
 * offset, limit and, optionally, a type override and a film id. It stores the request with
 * setOldRequestParams and then serializes it. send checks for a parsed reply and a zero status
 * before building the bean.
 */
package com.tencent.txentertainment.resolver;

import com.squareup.wire.Wire;
import com.tencent.log.LogUtil;
import com.tencent.txentertainment.apputils.RequestFactory;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageProcessor;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseMessager;
import com.tencent.txentertainment.bean.LabelInfoBean;
import com.tencent.txentertainment.bean.SheetInfoBean;
import com.tencent.txentertainment.bean.SheetListResponseBean;
import com.tencent.txentproto.contentserivice.LabelInfo;
import com.tencent.txentproto.contentserivice.SheetInfo;
import com.tencent.txentproto.contentserivice.getSheetListRequest;
import com.tencent.txentproto.contentserivice.getSheetListResponse;
import com.tencent.txentproto.platcommon.BaseResponse;
import com.tencent.txentproto.platcommon.cmdId;

import java.io.IOException;
import java.util.ArrayList;

public class LabelSheetListResolver extends BaseMessager<Object, SheetListResponseBean, Boolean> {
    private final static String TAG = LabelSheetListResolver.class.getSimpleName();

    @Override
    public int getCmdId() {
        return cmdId.get_sheetlist_request.getValue();
    }

    @Override
    public String encodeParams(Object... params) {
        getSheetListRequest.Builder builder = new getSheetListRequest.Builder();

        //type
        int typeTemp = 3;
        // The type starts at 3 and is replaced by params[3] when more than three arguments are
        // passed.
        builder.type = typeTemp;

        //vec_info
        LabelInfoBean labelInfoBean = (LabelInfoBean) params[0];
        // A null label leaves vec_info unset in the request.
        if (null != labelInfoBean) {
            // Double-brace initialization creates an anonymous ArrayList subclass holding the
            // single LabelInfo built from the bean's five fields.
            builder.vec_info = new ArrayList<LabelInfo>() {{
                add(new LabelInfo(labelInfoBean.label_id, labelInfoBean.label_name, labelInfoBean.type, labelInfoBean.imgS, labelInfoBean.imgL));
            }};
        }

        //offset
        Integer offset = (Integer) params[1];
        builder.offset = offset;

        //limit
        Integer limit = (Integer) params[2];
        builder.limit = limit;

        //base_req
        builder.base_req = RequestFactory.createRequest();

        // With four or more arguments, params[4] is also read, so a caller passing the type
        // override must pass a film id too; exactly four arguments throws
        // ArrayIndexOutOfBoundsException.
        if (params.length > 3) {
            //defaultsheet
            Integer defaultsheet = (Integer) params[3];
            builder.type = defaultsheet;

            String filmId = (String) params[4];
            builder.film_id = filmId;
        }

        setOldRequestParams(builder.build());

        return buildJsonParams();
    }

    @Override
    public int send(Object[] params, String jsonData,
                             JsonMessageProcessor.ResultListener<SheetListResponseBean, Boolean> rl, boolean isClear) throws IOException {
        getSheetListResponse res = parseFrom(jsonData, getSheetListResponse.class);
        if (null == res) {
            rl.publishResult(false, null);
            // Returns -4 when the reply cannot be parsed, without reading any status.
            return -4;
        }
        int status = Wire.get(res.base_res.result, BaseResponse.DEFAULT_RESULT);
        if (status != 0) {
            LogUtil.error(TAG, "parseResponse|parse getSheetListResponse error|status:" + status);
            rl.publishResult(false, null);
            return status;
        }
        LogUtil.info(TAG, "parseResponse: parse getSheetListResponse suc: status=" + status);
        SheetListResponseBean resBean = new SheetListResponseBean();
        resBean.total = Wire.get(res.total, getSheetListResponse.DEFAULT_TOTAL);
        ArrayList<SheetInfoBean> sheetInfoBeans = new ArrayList<>();
        // A null vec_info gives an empty list rather than null, so listeners can iterate
        // sheetInfos directly.
        if (null != res.vec_info) {
            for (SheetInfo sheetInfo : res.vec_info) {
                sheetInfoBeans.add(new SheetInfoBean(sheetInfo));
            }
        }
        resBean.sheetInfos = sheetInfoBeans;
        rl.publishResult(true, resBean);
        return status;
    }
}
