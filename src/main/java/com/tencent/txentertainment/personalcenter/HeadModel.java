/*
 * Fetches the header data of one user's page through a GetUserPageResolver and reports the outcome
 * to a HeadCallback. loadData builds a listener that passes the response bean to onSuccess when
 * the result is true. A false result or a request error calls onFail instead. The callback and
 * user id are fixed at construction, and cancelLoad cancels the requests on the same resolver.
 */
package com.tencent.txentertainment.personalcenter;

import com.tencent.log.LogUtil;
import com.tencent.net.RequestError;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.*;
import com.tencent.txentertainment.bean.UserPageResponseBean;
import com.tencent.txentertainment.resolver.GetUserPageResolver;

/**
 * <pre>
 *     desc  : 个人页头部model层
 * </pre>
 */

public class HeadModel implements PersonalCenterContracts.UserPageLoader {
    HeadCallback callback;
    long userId;
    final String logTag = "HeadModelXImp";

    public HeadModel(HeadCallback callback, long userId) {
        this.userId = userId;
        this.callback = callback;
    }

    /**
     * Created once per model, so cancelLoad reaches the requests that loadData sent through this
     * same instance.
     */
    GetUserPageResolver sender = new GetUserPageResolver();
    public interface HeadCallback {

        void onSuccess(UserPageResponseBean bean);

        void onFail();
    }

    @Override
    public void loadData() {
        MessageListener listener = new MessageListener<Object, UserPageResponseBean, Boolean>() {

            @Override
            public void onResponse(JsonMessageRequest<Object, UserPageResponseBean, Boolean> request,
                                   Boolean result,
                                   UserPageResponseBean bean) {
                // With a null callback every reply is dropped, and onError also skips its log line
                // because the log call sits inside this check.
                if (callback != null) {
                    if (result) {
                  callback.onSuccess(bean);
                    } else {
                        callback.onFail();
                    }
                }
            }

            @Override
            public void onError(JsonMessageRequest<Object, UserPageResponseBean, Boolean> request,
                                RequestError error) {
                if (callback != null) {
                    callback.onFail();
                    LogUtil.error(logTag, "getUserPageData|解析报错或者是网络层报错|error:" + error.toString());
                }

            }
        };
       sender.sendRequest(listener,1,userId);
    }

    @Override
    public void cancelLoad() {sender.cancelAllRequest();}
}
