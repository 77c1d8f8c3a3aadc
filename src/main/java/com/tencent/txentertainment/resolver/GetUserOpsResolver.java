/*
 * Builds a paged query for one user's operation records, filtered by operation type and item type.
 * It publishes the server's total count together with the page, each entry converted to
 * SimItemInfoBean.
 */
package com.tencent.txentertainment.resolver;

import com.squareup.wire.Wire;
import com.tencent.app.AppContext;
import com.tencent.log.LogUtil;
import com.tencent.txentertainment.apputils.RequestFactory;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageProcessor.ResultListener;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseMessager;
import com.tencent.txentertainment.bean.SimItemInfoBean;
import com.tencent.txentertainment.bean.UserOpsResponseBean;
import com.tencent.txentproto.contentserivice.SimItemInfo;
import com.tencent.txentproto.contentserivice.getUserOpsRequest;
import com.tencent.txentproto.contentserivice.getUserOpsResponse;
import com.tencent.txentproto.platcommon.BaseResponse;
import com.tencent.txentproto.platcommon.cmdId;
import com.tencent.utils.PreferenceUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 拉取用户评论/点赞/购票/订阅.等相似信息的列表
 */
public class GetUserOpsResolver extends BaseMessager<Object, UserOpsResponseBean, Boolean> {
    private static final String TAG = GetUserOpsResolver.class.getSimpleName();

    @Override
    public int getCmdId() {
        return cmdId.get_userop_list_request_new.getValue();
    }

    @Override
    public String encodeParams(Object... args) {
        // args order is offset, count, op type and item type as Integers, then the user id as a
        // Long; passing a boxed int for the user id fails the Long cast.
        int start = (Integer) args[0];
        int num = (Integer) args[1];
        int Op_type = (Integer) args[2];
        int Item_type = (Integer) args[3];
        long userId = (Long) args[4];
        getUserOpsRequest.Builder builder = new getUserOpsRequest.Builder();
        builder.offset = start;
        builder.limit = num;
        builder.item_type = Item_type;
        builder.op_type = Op_type;
        builder.uid = userId;
        // The base request is built from the int stored under SP_REQ_PRE_TIME in preferences.
        builder.base_req = RequestFactory.createRequest(PreferenceUtils.getInt(AppContext.getContext(), "SP_REQ_PRE_TIME"));
        setOldRequestParams(builder.build());
        return buildJsonParams();
    }

    @Override
    public int send(Object args[], String result, ResultListener<UserOpsResponseBean, Boolean> resultListener, boolean fromCache) throws IOException {
        getUserOpsResponse response = parseFrom(result, getUserOpsResponse.class);
        int status;
        if (response == null) {
            resultListener.publishResult(false, null);
            // -4 is returned when the reply cannot be parsed.
            status = -4;
        } else {
            status = Wire.get(response.base_res.result, BaseResponse.DEFAULT_RESULT);
            if (status != 0) {
                LogUtil.error(TAG, "parseResponse|parse FilmInfoResponseBean error|status:" + status);
                resultListener.publishResult(false, null);
            } else {
                // total falls back to DEFAULT_TOTAL when absent. It is read separately from the
                // list, so it can exceed the page size, for example a total of 42 with a page of
                // 10.
                int total = Wire.get(response.total, getUserOpsResponse.DEFAULT_TOTAL);
                List<SimItemInfoBean> list = new ArrayList<SimItemInfoBean>();
                // A null vec_info gives an empty list and still counts as success.
                if (response.vec_info != null) {
                    for (SimItemInfo info : response.vec_info) {
                        list.add(new SimItemInfoBean(info));
                    }
                }
                UserOpsResponseBean bean = new UserOpsResponseBean(total, list);
                resultListener.publishResult(true, bean);
            }
        }
        return status;
    }
}
