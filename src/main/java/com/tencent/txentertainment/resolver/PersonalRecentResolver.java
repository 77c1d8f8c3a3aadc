/*
 * Handles the user's recent-activity list through three paths. encodeParams and send make up the
 * normal request path for the user operation list command: an empty request is encoded, and the
 * reply is parsed into a total and a list wrapped in PersonalRecentResponseBean. sendRequest is
 * overridden so callers of this resolver get a result built from an embedded JSON string through
 * listener.onResponse instead. loadShareUsers is separate from the command flow: it downloads a
 * text resource with OkHttp, optionally through a disk cache, and hands its lines to a
 * ResourceCallback.
 */
package com.tencent.txentertainment.resolver;

import com.squareup.wire.Wire;
import com.tencent.app.AppContext;
import com.tencent.log.LogUtil;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageProcessor;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.MessageListener;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseMessager;
import com.tencent.txentertainment.bean.PersonalUserRecentBean;
import com.tencent.txentertainment.personalcenter.recent.PersonalRecentResponseBean;
import com.tencent.txentertainment.resolver.request.GetPersonalRecentRequest;
import com.tencent.txentertainment.shareuserpage.ShareUserModelImpl.ResourceCallback;
import com.tencent.txentproto.platcommon.BaseResponse;
import com.tencent.txentproto.platcommon.cmdId;
import com.tencent.utils.AppInfoUtils;
import com.tencent.utils.StringUtils;
import com.tencent.utils.ThreadUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PersonalRecentResolver extends BaseMessager<Object, PersonalRecentResponseBean, Boolean> {

    private static final String TAG = PersonalRecentResolver.class.getSimpleName();

    @Override
    public int getCmdId() {
        return cmdId.get_userop_list_request_new.getValue();
    }

    @Override
    public String encodeParams(Object... params) {
        // No fields are set and params is ignored, so every encoded request carries the same
        // content.
        GetPersonalRecentRequest request = new GetPersonalRecentRequest();
        setRequestParams(request);

        return buildJsonParams();
    }

    @Override
    public int send(Object[] params, String buff, JsonMessageProcessor.ResultListener<PersonalRecentResponseBean, Boolean> listener, boolean fromCache) throws IOException {
        // The reply is parsed into the GetPersonalRecentRequest type, which holds base_res, total
        // and vec_info; a null result gives failure and -4.
        GetPersonalRecentRequest response = parseFrom(buff, GetPersonalRecentRequest.class);
        if (response == null) {
            listener.publishResult(false, null);
            return -4;
        }
        int responseCode = Wire.get(response.base_res.result, BaseResponse.DEFAULT_RESULT);
        if (responseCode != 0) {
            LogUtil.error(TAG, "parseResponse|parse FilmInfoResponseBean error|status:" + responseCode);
            listener.publishResult(false, null);
        } else {
            // total is the server's own count and defaults to 0 when unset; it is not derived from
            // the list size.
            int total = Wire.get(response.total, 0);
            List<PersonalUserRecentBean> mlist = new ArrayList<>();
            // A missing vec_info yields an empty list rather than null, so the bean always gets a
            // list.
            if (response.vec_info != null) {
                for (PersonalUserRecentBean recentBean : response.vec_info) {
                    mlist.add(recentBean);
                }
            }
            PersonalRecentResponseBean object = new PersonalRecentResponseBean(total, mlist);

            listener.publishResult(true, object);
        }
        return responseCode;
    }

    // Answers with built-in sample data instead of sending a request.
    @Override
    public void sendRequest(MessageListener<Object, PersonalRecentResponseBean, Boolean> listener, Object... para) {
        try {
            GetPersonalRecentRequest response = parseFrom("{'base_res':{'latest_data':1503990691,'result':0,'result_msg':'ok'},'total':6,'vec_info':[{'desc':'添加了剧集钢之炼金术师','addTime':'昨天 10:30分'},{'desc':'添加了re:Creators','addTime':'昨天 10:30分'},{'desc':'添加了百度网盘 权力的游戏第七季第十集','addTime':'昨天 10:30分'},{'desc':'添加了剧集钢之炼金术师','addTime':'昨天 10:30分'},{'desc':'添加了re:Creators','addTime':'昨天 10:30分'},{'desc':'添加了百度网盘 权力的游戏第七季第十集','addTime':'昨天 10:30分'}]}"
                    , GetPersonalRecentRequest.class);

            // The same extraction as in send: the embedded data gives a total taken from its total
            // field, independent of how many entries vec_info holds.
            int total = Wire.get(response.total, 0);
            List<PersonalUserRecentBean> mlist = new ArrayList<>();
            if (response.vec_info != null) {
                for (PersonalUserRecentBean recentBean : response.vec_info) {
                    mlist.add(recentBean);
                }
            }
            PersonalRecentResponseBean object = new PersonalRecentResponseBean(total, mlist);

            // No call is passed, hence the null first argument, and this path always reports
            // success.
            listener.onResponse(null, true, object);
        } catch (IOException e) {
            // If parsing fails the exception is only printed, and the listener is never called.
            e.printStackTrace();
        }
    }

    public void loadShareUsers(String cachePath, final ResourceCallback callback) {
        OkHttpClient client = null;

        // A null path, or one that StringUtils.isEmpty rejects, skips the disk cache; otherwise
        // responses are cached in a caches directory under cachePath.
        if (cachePath != null && !StringUtils.isEmpty(cachePath)) {
            File cacheFile = new File(cachePath, "caches");
            // 20 * 1024 * 1024 = 20,971,520 bytes, the maximum size of the disk cache.
            int cacheSize = 20 * 1024 * 1024;
            Cache cache = new Cache(cacheFile, cacheSize);
            // Both branches build a client with 60-second connect, read and write timeouts and
            // retry on connection failure; they differ only in the cache.
            client = new OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .cache(cache)
                    .build();
        } else {
            client = new OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .build();
        }

        // The URL comes from the app metadata key SHARE_USER_RES_URL, with the built-in address
        // used when that key gives no value.
        Request request = new Request.Builder().url(AppInfoUtils.getMetaData(AppContext.getContext(), "SHARE_USER_RES_URL", "https://static.resources.example/share/user/pictures/res.csv")).build();
        // A new list is made on each call and filled only inside the response callback; it is
        // handed to the callback after the whole body has been read.
        final ArrayList<String> lines = new ArrayList<>();
        final Call call = client.newCall(request);

        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                // enqueue runs the call asynchronously on OkHttp's dispatcher, so the callbacks
                // below run on OkHttp threads rather than on the thread that called
                // loadShareUsers.
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        LogUtil.error(TAG, "请求ShareUserRes失败");
                        callback.onLoadFailed();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // A non-2xx reply closes the body and reports failure without reading it.
                        if (!response.isSuccessful()) {
                            response.body().close();
                            LogUtil.error(TAG, "请求ShareUserRes失败");
                            callback.onLoadFailed();
                            return;
                        }
                        try {
                            InputStream is = response.body().byteStream();
                            // The body is decoded as UTF-8 and each line is added to the list in
                            // order, without its line terminator.
                            InputStreamReader isr = new InputStreamReader(is, "utf-8");
                            BufferedReader br = new BufferedReader(isr);
                            String line;
                            while ((line = br.readLine()) != null) {
                                lines.add(line);
                            }
                            is.close();
                        } catch (IOException e) {
                            LogUtil.error(TAG, "请求ShareUserRes失败");
                            callback.onLoadFailed();
                            return;
                        } finally {
                            // The finally block closes the body on both the success and the
                            // read-error paths, including after the early return.
                            response.body().close();
                        }
                        // Reached only after the read loop finishes without an IOException, so
                        // success is reported only with the full list of lines.
                        callback.onLoadSucceeded(lines);
                    }
                });
            }
        });
    }
}
