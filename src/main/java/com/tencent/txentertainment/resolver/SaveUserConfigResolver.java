/*
 * Saves a user's configuration, namely label id and push flag, to the user service. encodeParams
 * nests a UserConfigInfoOut built from a UserConfigOutBean inside a saveUserConfigOutRequest,
 * optionally setting a type. send publishes only a success flag. It is true when the reply parses
 * with result 0, and false otherwise, in which case the status is also logged.
 */
package com.tencent.txentertainment.resolver;

import com.squareup.wire.Wire;
import com.tencent.log.LogUtil;
import com.tencent.txentertainment.apputils.RequestFactory;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseMessager;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageProcessor;
import com.tencent.txentertainment.bean.UserConfigOutBean;
import com.tencent.txentproto.platcommon.BaseResponse;
import com.tencent.txentproto.platcommon.cmdId;
import com.tencent.txentproto.userservice.UserConfigInfoOut;
import com.tencent.txentproto.userservice.saveUserConfigOutRequest;
import com.tencent.txentproto.userservice.saveUserConfigOutResponse;

import java.io.IOException;

public class SaveUserConfigResolver extends BaseMessager<Object, Object, Boolean> {

    String logTag = SaveUserConfigResolver.class.getSimpleName();

    @Override
    public int getCmdId() {
        return cmdId.save_user_config_request.getValue();
    }


    @Override
    public String encodeParams(Object... params) {
        saveUserConfigOutRequest.Builder builder = new saveUserConfigOutRequest.Builder();
        builder.base_req = RequestFactory.createRequest();
        UserConfigInfoOut.Builder info = new UserConfigInfoOut.Builder();
        // params[0] must be a UserConfigOutBean; its label_id and push_flag are copied into the
        // nested info message's label_id and push_flg.
        final UserConfigOutBean userConfigOutBean = (UserConfigOutBean)params[0];
        info.label_id = userConfigOutBean.label_id;
        info.push_flg = userConfigOutBean.push_flag;
        // type is optional. With a single argument it stays unset; with two or more, params[1] is
        // read as Integer and anything beyond it is ignored.
        if(params.length>1){
            builder.type = (Integer)params[1];
        }
        // The info builder has to be built and attached before builder.build() below, or the
        // request would go out without it.
        builder.info = info.build();

        setOldRequestParams(builder.build());
        return buildJsonParams();
    }

    @Override
    public int send(Object[] request, String body, JsonMessageProcessor.ResultListener<Object, Boolean> listener, boolean loadFromCache)
            throws IOException {
        final saveUserConfigOutResponse response = parseFrom(body, saveUserConfigOutResponse.class);

        // An unparsed reply uses BaseResponse.DEFAULT_RESULT, and the next test also requires a
        // non-null response.
        final int status = response == null ? BaseResponse.DEFAULT_RESULT
                : Wire.get(response.base_res.result, BaseResponse.DEFAULT_RESULT);
        if (response != null && status == 0) {
            listener.publishResult(true, null);
        } else {
            // The status in the log distinguishes a server error code from the default for an
            // unparsed reply.
            LogUtil.error(logTag, "parseResponse|parse saveUserConfigOutResponse error|status:" + status);
            listener.publishResult(false, null);
        }
        return status;
    }

}
