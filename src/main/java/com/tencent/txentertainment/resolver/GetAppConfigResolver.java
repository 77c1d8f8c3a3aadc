/*
 * Fetches the app configuration and keeps the last good reply text in preferences under the key
 * CONFIG. encodeParams builds a getAppConfigRequest carrying a base request and the current
 * session id from GlobalInfo. On success, send publishes the reply's info and stores the reply. On
 * a missing reply or a nonzero result, it publishes the info of the stored copy instead, so
 * listeners get the last stored config when the current reply fails.
 */
package com.tencent.txentertainment.resolver;

import com.squareup.wire.Wire;
import com.tencent.app.AppContext;
import com.tencent.log.LogUtil;
import com.tencent.txentertainment.GlobalInfo;
import com.tencent.txentertainment.apputils.RequestFactory;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageProcessor;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseMessager;
import com.tencent.txentproto.contentserivice.AppConfigInfo;
import com.tencent.txentproto.contentserivice.getAppConfigRequest;
import com.tencent.txentproto.contentserivice.getAppConfigResponse;
import com.tencent.txentproto.platcommon.BaseResponse;
import com.tencent.txentproto.platcommon.cmdId;
import com.tencent.utils.PreferenceUtils;

import java.io.IOException;

public class GetAppConfigResolver extends BaseMessager<Object, AppConfigInfo, Boolean> {
    private static final String TAG = GetAppConfigResolver.class.getSimpleName();

    @Override
    public int getCmdId() {
        return cmdId.get_app_config_request.getValue();
    }

    @Override
    public String encodeParams(Object... params) {
        getAppConfigRequest.Builder request = new getAppConfigRequest.Builder();
        request.base_req = RequestFactory.createRequest();
        request.session_id = GlobalInfo.mUserSessionId;
        setOldRequestParams(request.build());
        return buildJsonParams();
    }

    @Override
    public int send(Object[] request, String response, JsonMessageProcessor.ResultListener<AppConfigInfo, Boolean> listener, boolean isFromLocal) throws IOException {
        getAppConfigResponse getAppConfigResponse = parseFrom(response, getAppConfigResponse.class);
        // -4 marks an unparsable reply, and otherwise Wire.get turns a null result into
        // BaseResponse.DEFAULT_RESULT. This status is returned even when a cached config is
        // published as success.
        int status = getAppConfigResponse == null ? -4 : Wire.get(getAppConfigResponse.base_res.result, BaseResponse.DEFAULT_RESULT);
        if (getAppConfigResponse == null || status != 0) {
            LogUtil.error(TAG, "parseResponse|parse getAppConfigResponse error|status:" + status);
            // The fallback parses the stored text with the same response class. If nothing is
            // stored, the default string is parsed, and a null parse gives the listener false with
            // no data.
            getAppConfigResponse tempBean = parseFrom(PreferenceUtils.getString(AppContext.getContext(), "CONFIG", ""), getAppConfigResponse.class);
            if (tempBean == null) {
                listener.publishResult(false, null);
            } else {
                listener.publishResult(true, tempBean.info);
            }
        } else {
            listener.publishResult(true, getAppConfigResponse.info);
            // Only a reply with result 0 is stored, so a failed reply never replaces the cached
            // copy.
            PreferenceUtils.putString(AppContext.getContext(), "CONFIG", new String(response));
        }
        return status;

    }
}
