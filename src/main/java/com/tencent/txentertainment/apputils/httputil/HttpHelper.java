/*
 * Builds one shared OkHttp client on first use and offers upload, GET and form-POST helpers that
 * report through HttpCallback. The client keeps cookies in a PersistentCookieJar and resolves
 * hosts through MSDKDnsResolver instead of the system resolver. getClient creates the client and
 * the cookie store together, so setCookies has nowhere to store a cookie until getClient has run
 * once. The helpers call back on different threads: uploadFile moves onSuccess to the main thread,
 * while httpGet and httpGetWithHeaders call back on OkHttp's callback thread.
 */
package com.tencent.txentertainment.apputils.httputil;

import android.os.Handler;
import android.os.Looper;

import com.tencent.log.LogUtil;
import com.tencent.msdk.dns.MSDKDnsResolver;
import com.tencent.utils.StringUtils;
import com.tencent.txentertainment.apputils.httputil.cookieutil.PersistentCookieJar;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.Dns;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpHelper {

    private static String logTag = HttpHelper.class.getSimpleName();
    /**
     * Created only by initClient and null until then, which is what setCookies checks.
     */
    private static PersistentCookieJar cookieStore;
    /**
     * Lazily built by getClient; RequestUtils derives its own client from this one.
     */
    private static OkHttpClient httpClient;

    /**
     * onSuccess receives the body text for any HTTP status, including error codes, because no
     * helper checks the response code; onFailure carries no cause.
     */
    public interface HttpCallback {
        void onSuccess(final String response);

        void onFailure();
    }

    /**
     * Replaces both cookieStore and httpClient; the client retries on connection failure and uses
     * a 10-second connect timeout and a 15-second read timeout.
     */
    private static void initClient() {
        cookieStore = new PersistentCookieJar();
        httpClient = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .readTimeout(15, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .cookieJar(cookieStore)
                .dns(new Dns() {
                    @Override
                    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
                        if (hostname == null) {
                            throw new UnknownHostException("host is null");
                        }

                        // Resolved addresses come back as a ';'-separated string
                        List<InetAddress> cInetAddressList = new ArrayList<>();
                        // Each lookup asks MSDKDnsResolver; a null or empty answer yields an empty
                        // list rather than an exception.
                        String result = MSDKDnsResolver.getInstance().getAddrByName(hostname);
                        if (result != null && !result.isEmpty()) {
                            String[] ipArr = result.split(";");
                            for (int i = 0; i < ipArr.length; i++) {
                                // If getByName throws UnknownHostException for any part, lookup
                                // ends with that exception and the addresses already gathered are
                                // lost.
                                InetAddress address = InetAddress.getByName(ipArr[i]);
                                // A placeholder such as "0" parses to the any-local address and is skipped.
                                if (!address.isAnyLocalAddress()) {
                                    cInetAddressList.add(address);
                                }
                            }
                        }
                        return cInetAddressList;
                    }
                })
                .build();
    }

    public static OkHttpClient getClient() {
        // The first call creates the client and the cookie store; later calls return the same
        // instance.
        if (httpClient == null) {
            initClient();
        }
        return httpClient;
    }

    /**
     * The cookie is dropped without notice when the URL does not parse or getClient has not yet
     * run.
     */
    public static void setCookies(String httpUrl, Cookie cookie) {
        HttpUrl url = HttpUrl.parse(httpUrl);
        if (cookieStore != null && url != null) {
            cookieStore.saveCookie(url, cookie);
        }
    }

    /**
     * params must hold at least two strings: params[0] is sent as the token part and params[1] as
     * uid, and fewer throws ArrayIndexOutOfBoundsException before any request is made. callback
     * must be non-null.
     */
    public static void uploadFile(String url, File file, final HttpCallback callback, String... params) {
        // The file becomes the multipart "file" part, named after the file and sent with a
        // wildcard image type.
        RequestBody image = RequestBody.create(MediaType.parse("image/*"), file);

        MultipartBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", params[0])
                .addFormDataPart("uid", params[1])
                .addFormDataPart("file", file.getName(), image)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        HttpHelper.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Runs on OkHttp's callback thread, not on the main thread as onSuccess does.
                callback.onFailure();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // Reads the body here, then posts to the main looper so onSuccess runs on the UI
                // thread. If reading the body fails, onFailure is called instead.
                final String data;
                try {
                    data = response.body().string();
                } catch (IOException e) {
                    callback.onFailure();
                    return;
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.info(logTag, "uploadFile|onResponse: " + data);
                        callback.onSuccess(data);
                    }
                });
            }
        });
    }

    /**
     * headers must be non-null, and entries with empty values are left out. An empty URL fails at
     * once through callback, which may be null.
     */
    public static void httpGet(String url, HashMap<String, String> headers, final HttpCallback callback) {
        LogUtil.info(logTag, "sniffVideoHttpGet|url: " + url);
        if (StringUtils.isEmpty(url)) {
            if (callback != null) {
                callback.onFailure();
            }
            return;
        }

        Request.Builder requestBuilder = new Request.Builder();
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            if (!StringUtils.isEmpty(entry.getValue())) {
                requestBuilder.header(entry.getKey(), entry.getValue());
            }
        }
        Request request = requestBuilder
                .url(url)
                .build();
        getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.error(logTag, "sniffVideoHttpGet|onFailure: " + e);
                if (callback != null) {
                    callback.onFailure();
                }
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read on OkHttp's callback thread and onSuccess is called there too,
                // so callers that touch views must switch threads themselves.
                String data = response.body().string();
                LogUtil.info(logTag, "sniffVideoHttpGet|onResponse: " + data + "  " + url);
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }
        });
    }

    /**
     * Despite the Get in its name, this sends a POST with a form body built from params. Every
     * value in params must be a String or the cast throws ClassCastException; headers and params
     * must be non-null.
     */
    public static void httpGetWithHeaders(String url, HashMap<String, String> headers, HashMap<String, Object> params, final HttpCallback callback) {
        LogUtil.info(logTag, "sniffVideoHttpGet|headers: " + headers);
        if (StringUtils.isEmpty(url)) {
            if (callback != null) {
                callback.onFailure();
            }
            return;
        }

        Request.Builder requestBuilder = new Request.Builder();

        // Unlike httpGet, empty header values are not skipped.
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            requestBuilder.header(entry.getKey(), entry.getValue());
        }

        FormBody.Builder formBuilder = new FormBody.Builder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            formBuilder.add(entry.getKey(), (String) entry.getValue());
        }

        FormBody formBody = formBuilder.build();
        Request request = requestBuilder.url(url).post(formBody).build();

        getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.error(logTag, "sniffVideoHttpGet|onFailure: " + e);
                if (callback != null) {
                    callback.onFailure();
                }
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                String data = response.body().string();
                LogUtil.info(logTag, "sniffVideoHttpGet|onResponse: " + data);
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }
        });
    }

    /**
     * Calling this creates the client if none exists. It cancels every queued and running call on
     * the dispatcher; RequestUtils builds its client with newBuilder, which keeps the same
     * dispatcher, so JsonSender calls are cancelled too.
     */
    public static void cancelAll() {
        OkHttpClient client = getClient();
        if (client != null) {
            client.dispatcher().cancelAll();
        }
    }
}
