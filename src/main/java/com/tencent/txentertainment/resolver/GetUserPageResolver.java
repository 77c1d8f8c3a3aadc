/*
 * Requests a user's home page data for one operation type and user id. It publishes the user
 * summary together with the per-operation statistics, converted to beans.
 */
package com.tencent.txentertainment.resolver;

import com.squareup.wire.Wire;
import com.tencent.log.LogUtil;
import com.tencent.txentertainment.apputils.RequestFactory;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageProcessor.ResultListener;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseMessager;
import com.tencent.txentertainment.bean.SimpleUserBean;
import com.tencent.txentertainment.bean.UserOpStaticBean;
import com.tencent.txentertainment.bean.UserPageResponseBean;
import com.tencent.txentproto.contentserivice.UsrOpStatic;
import com.tencent.txentproto.contentserivice.getUserPageRequest;
import com.tencent.txentproto.contentserivice.getUserPageResponse;
import com.tencent.txentproto.platcommon.BaseResponse;
import com.tencent.txentproto.platcommon.cmdId;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 拉取用户的首页信息
 */
public class GetUserPageResolver extends BaseMessager<Object, UserPageResponseBean, Boolean> {
    private static final String TAG = GetUserPageResolver.class.getSimpleName();

    @Override
    public int getCmdId() {
        return cmdId.get_user_page_request_new.getValue();
    }

    @Override
    public String encodeParams(Object... args) {
        // args[0] is the op type as an Integer and args[1] the user id as a Long; an Integer in
        // args[1] fails the cast.
        int type = (Integer) args[0];
        long userId = (Long) args[1];
        getUserPageRequest.Builder builder = new getUserPageRequest.Builder();
        builder.op_type = type;
        builder.uid = userId;
        builder.base_req = RequestFactory.createRequest();
        setOldRequestParams(builder.build());
        return buildJsonParams();
    }

    @Override
    public int send(Object args[], String result, ResultListener<UserPageResponseBean, Boolean> resultListener, boolean fromCache) throws IOException {
        getUserPageResponse response = parseFrom(result, getUserPageResponse.class);
        int status;
        if (response == null) {
            resultListener.publishResult(false, null);
            // -4 is returned when the reply cannot be parsed.
            status = -4;
        } else {
            status = Wire.get(response.base_res.result, BaseResponse.DEFAULT_RESULT);
            if (status != 0) {
                LogUtil.error(TAG, "parse FilmInfoResponseBean error: status=" + status);
                resultListener.publishResult(false, null);
            } else {
                // response.user is wrapped as it is.
                SimpleUserBean userBean = new SimpleUserBean(response.user);
                List<UserOpStaticBean> staticBeans = new ArrayList<UserOpStaticBean>();
                // _static entries are converted in server order, and a null list gives an empty
                // one.
                if (response._static != null) {
                    for (UsrOpStatic uos : response._static) {
                        staticBeans.add(new UserOpStaticBean(uos));
                    }
                }
                /**
                 * 统计项为 3 个时去掉最后一个
                 */
                if (staticBeans.size() == 3) {
                    // remove(Object) removes by equality; for example three items a, b, c leave a
                    // and b.
                    staticBeans.remove(staticBeans.get(staticBeans.size() - 1));
                }
                UserPageResponseBean bean = new UserPageResponseBean(userBean, staticBeans);
                resultListener.publishResult(true, bean);
            }
        }
        return status;
    }
}
