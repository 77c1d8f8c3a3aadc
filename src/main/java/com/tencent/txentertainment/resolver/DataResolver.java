/*
 * Sends the chosen labels through SaveUserConfigResolver as one user-config save and reduces the
 * outcome to a single boolean for Callback: a response whose Boolean is true counts as success,
 * anything else as failure.
 */
package com.tencent.txentertainment.resolver;

import com.tencent.net.RequestError;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageRequest;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.MessageListener;
import com.tencent.txentertainment.bean.UserConfigOutBean;

import java.util.List;

/**
 * 兴趣标签引导页选好的标签存到用户配置（save_user_config，type 1 为标签；推送开关用 type 2），
 * 结果交给 Callback。
 */
public class DataResolver {

    private static final int CONFIG_TYPE_LABEL = 1;

    public interface Callback {
        void onResolved(boolean success);
    }

    /**
     * One resolver per DataResolver, reused by every resolve call.
     */
    private final SaveUserConfigResolver saveResolver = new SaveUserConfigResolver();

    public void resolve(final Callback callback, List<String> labels) {
        saveResolver.sendRequest(new MessageListener<Object, Object, Boolean>() {
            @Override
            public void onResponse(JsonMessageRequest<Object, Object, Boolean> request, Boolean success, Object o) {
                // A null Boolean counts as failure: null gives false, true gives true.
                callback.onResolved(success != null && success);
            }

            @Override
            public void onError(JsonMessageRequest<Object, Object, Boolean> request, RequestError error) {
                // Network or server errors are not passed on; the callback sees only false.
                callback.onResolved(false);
            }
        }, new UserConfigOutBean(labels), CONFIG_TYPE_LABEL);
    }
}
