/*
 * OkHttp interceptor that rewrites each outgoing request with fixed headers before passing it down
 * the chain: a JSON content type, the accepted encodings, a client user agent and a no-cache
 * directive.
 */
package com.tencent.txentertainment.apputils.httputil.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.CacheControl;

/**
 * 请求头拦截器
 */
public class HeaderInterceptor implements Interceptor {
    private static final String TAG = HeaderInterceptor.class.getSimpleName();

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // header() replaces any value already set under these names rather than adding a second
        // one, and the no-cache directive asks for a validated response instead of a cached one.
        return chain.proceed(chain.request().newBuilder()
                        .header("Content-Type", "application/json; charset=UTF-8")
                        .header("Accept-Encoding", "gzip, deflate")
                        .header("User-Agent", "TxEntertainment Android Client")
                        .cacheControl(new CacheControl.Builder().noCache().build())
                        .build()
        );
    }
}
