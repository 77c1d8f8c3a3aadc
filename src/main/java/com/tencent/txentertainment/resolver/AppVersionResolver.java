/*
 * Asks the server about the app version, sending the installed version name, and turns the reply
 * into an AppVersionReponseBean. encodeParams uses the Wire builder path (setOldRequestParams) and
 * ignores its arguments. send parses the body into getAppVersionResponse. A reply that fails to
 * parse and one with a nonzero result both make the listener receive (false, null); only result 0
 * yields a filled bean.
 */
package com.tencent.txentertainment.resolver;

import com.squareup.wire.Wire;
import com.tencent.app.AppContext;
import com.tencent.txentertainment.apputils.RequestFactory;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseMessager;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageProcessor;
import com.tencent.txentertainment.bean.AppVersionReponseBean;
import com.tencent.txentproto.contentserivice.getAppVersionRequest;
import com.tencent.txentproto.contentserivice.getAppVersionResponse;
import com.tencent.txentproto.platcommon.BaseResponse;
import com.tencent.txentproto.platcommon.cmdId;
import com.tencent.utils.AppInfoUtils;

import java.io.IOException;

/**
 获取版本号
 */
public class AppVersionResolver extends BaseMessager<Object, AppVersionReponseBean, Boolean> {



    @Override
    public int getCmdId() {
        return cmdId.get_app_version_request_request.getValue();
    }

    @Override
    public String encodeParams(Object... params) {
        getAppVersionRequest.Builder build = new getAppVersionRequest.Builder();
        // The version sent is the installed app's version name from AppInfoUtils, read through the
        // application context; params is never read.
        build.version = AppInfoUtils.getVersionName(AppContext.getContext());
        build.base_req = RequestFactory.createRequest();
        setOldRequestParams(build.build());
        return buildJsonParams();
    }

    @Override
    public int send(Object[] request, String body, JsonMessageProcessor.ResultListener<AppVersionReponseBean, Boolean> listener, boolean loadFromCache)
            throws IOException {
        // When parseFrom yields null, the listener gets (false, null) and -4 is returned without
        // base_res being read.
        final getAppVersionResponse response = parseFrom(body, getAppVersionResponse.class);
        if (response == null) {
            listener.publishResult(false, null);
            return -4;
        }
        // Wire.get substitutes BaseResponse.DEFAULT_RESULT when result is absent; any value other
        // than 0 takes the failure branch.
        final int status = Wire
                .get(response.base_res.result, BaseResponse.DEFAULT_RESULT);
        if (status != 0) {
            listener.publishResult(false, null);
        } else {
            // Every string field missing from the reply becomes "", and isforce falls back to the
            // proto's DEFAULT_ISFORCE, so none of these five bean fields is null.
            AppVersionReponseBean app = new AppVersionReponseBean();
            app.isforce = Wire.get(response.isforce, getAppVersionResponse.DEFAULT_ISFORCE);
            app.update_url = Wire.get(response.update_url, "");
            app.version = Wire.get(response.version, "");
            app.version_desc = Wire.get(response.version_desc, "");
            app.version_title = Wire.get(response.version_title, "");
            listener.publishResult(true, app);
        }
        // The server status is returned as is, whether the listener was told true or false.
        return status;
    }

}
