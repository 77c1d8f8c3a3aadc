/*
 * Provides the OkHttp client used by JsonSender and builds the common request envelope and server
 * addresses. The client is derived from HttpHelper's client with newBuilder, so it keeps that
 * cookie jar, DNS and timeouts, and adds HeaderInterceptor as an application interceptor and
 * SessionReportInterceptor as a network interceptor.
 */
package com.tencent.txentertainment.apputils.httputil.JsonMessager;

import com.tencent.app.AppContext;
import com.tencent.txentertainment.GlobalInfo;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseDbParams;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseRequest;
import com.tencent.txentertainment.apputils.httputil.HttpHelper;
import com.tencent.txentertainment.apputils.httputil.interceptor.HeaderInterceptor;
import com.tencent.txentertainment.apputils.httputil.interceptor.SessionReportInterceptor;
import com.tencent.txentertainment.minepage.SettingActivity;
import com.tencent.utils.AppInfoUtils;
import com.tencent.utils.DeviceUtils;

import okhttp3.OkHttpClient;

public class RequestUtils {

    /**
     * Built when the class loads, which calls HttpHelper.getClient and so creates the shared
     * client if it does not exist yet.
     */
    private static OkHttpClient client = HttpHelper
            .getClient()
            .newBuilder()
            .addInterceptor(new HeaderInterceptor())
            .addNetworkInterceptor(new SessionReportInterceptor())
            .build();

    public static OkHttpClient getClient(){return client;}

    /**
     * Copies device, user and session values at call time; a session id changed later is not seen
     * by requests already built.
     */
    public static BaseRequest createBaseRequest() {
        String deviceId = DeviceUtils.getDeviceId(AppContext.getContext());
        BaseRequest baseRequest = new BaseRequest();
        baseRequest.device_id = deviceId;
        baseRequest.user_id = GlobalInfo.mUserId;
        baseRequest.device_type = "2";
        baseRequest.client_version = 10037;
        baseRequest.session_id = GlobalInfo.mUserSessionId;
        return baseRequest;
    }

    public static BaseRequest createDbRequest(BaseDbParams baseDbParams) {
        BaseRequest baseRequest = createBaseRequest();
        baseRequest.setDb_param(baseDbParams);
        return baseRequest;
    }

    /**
     * Despite its name, this returns the online address, which JsonSender puts in front of each
     * endpoint.
     */
    public static String getCachePath() {
        return AppInfoUtils.getOnlineAddress(AppContext.getContext());
    }

    /**
     * Chooses the dev or the online H5 address on every call, following SettingActivity.isDevIP().
     */
    public static String getServerPath() {
        return (SettingActivity.isDevIP() ? AppInfoUtils.getH5DevAddress(AppContext.getContext()) : AppInfoUtils.getH5OnlineAddress(AppContext.getContext()));
    }
}
