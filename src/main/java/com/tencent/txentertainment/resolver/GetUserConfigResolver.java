/*
 * Requests the user's configuration, sending only the base request, and wraps the reply's info in
 * a UserConfigOutBean for the listener.
 */
package com.tencent.txentertainment.resolver;

import com.squareup.wire.Wire;
import com.tencent.log.LogUtil;
import com.tencent.txentertainment.apputils.RequestFactory;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageProcessor.ResultListener;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseMessager;
import com.tencent.txentertainment.bean.UserConfigOutBean;
import com.tencent.txentproto.platcommon.BaseResponse;
import com.tencent.txentproto.platcommon.cmdId;
import com.tencent.txentproto.userservice.getUserConfigOutRequest;
import com.tencent.txentproto.userservice.getUserConfigOutResponse;

import java.io.IOException;

public class GetUserConfigResolver extends BaseMessager<Object, UserConfigOutBean, Boolean> {
    /**
     * Tag for the error log, held per instance rather than as a static.
     */
    String TAG = GetUserConfigResolver.class.getSimpleName();
    @Override
    public int getCmdId() {
        return cmdId.get_user_config_request.getValue();
    }

    @Override
    public String encodeParams(Object... args) {
        getUserConfigOutRequest.Builder builder = new getUserConfigOutRequest.Builder();
        builder.base_req = RequestFactory.createRequest();
        setOldRequestParams(builder.build());
        return buildJsonParams();
    }
    @Override
    public int send(Object[] objects, String result, ResultListener<UserConfigOutBean, Boolean> resultListener, boolean fromCache) throws IOException {
        getUserConfigOutResponse response = parseFrom(result, getUserConfigOutResponse.class);
        int status;
        // A reply that cannot be parsed publishes failure and returns -4.
        if (response == null) {
            resultListener.publishResult(false, null);
            status = -4;
        } else {
            status = Wire.get(response.base_res.result, BaseResponse.DEFAULT_RESULT);
            // Any non-zero server code is logged and published as failure, and that code is
            // returned.
            if (status != 0) {
                LogUtil.error(TAG, "parseResponse|parse getUserConfigOutResponse error|status:" + status);
                resultListener.publishResult(false, null);
            } else {
                // response.info is passed as it is to the bean constructor.
                UserConfigOutBean userConfigOutBean=new UserConfigOutBean(response.info);
                resultListener.publishResult(true, userConfigOutBean);
            }
        }
        return status;
    }
}
