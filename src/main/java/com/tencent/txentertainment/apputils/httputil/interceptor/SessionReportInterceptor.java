/*
 * OkHttp interceptor that, before each request goes out, reports the current user id, the route's
 * target URL and the socket host name to ProtocolReporter. It then continues the chain with the
 * request unchanged.
 */
package com.tencent.txentertainment.apputils.httputil.interceptor;

import com.tencent.reporting.protocol.ProtocolReporter;
import com.tencent.txentertainment.GlobalInfo;

import java.io.IOException;

import okhttp3.Connection;
import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 会话信息上报拦截器
 */
public class SessionReportInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // chain.connection() is null for application interceptors, so this one must be registered
        // as a network interceptor.
        Connection connection = chain.connection();
        //上报服务器连接信息
        ProtocolReporter.getInstance().onHostResolved(
                String.valueOf(GlobalInfo.mUserId),
                connection.route().address().url().toString(),
                connection.route().socketAddress().getHostName(),
                0);
        // The report is sent before proceed, so it happens even if the request itself later fails.
        return chain.proceed(chain.request());
    }
}
