/*
 * Loads one page of a user's operation records through a GetUserOpsResolver and turns the reply
 * into OpsCallback calls. loadPage sends the offset, the limit and the two type codes with the
 * fixed user id. A true result delivers the bean to onSuccess, while a false result or a request
 * error calls onFail. cancelLoad cancels the requests on the resolver that was created with the
 * model.
 */
package com.tencent.txentertainment.personalcenter;

import com.tencent.log.LogUtil;
import com.tencent.net.RequestError;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.*;
import com.tencent.txentertainment.bean.UserOpsResponseBean;
import com.tencent.txentertainment.resolver.GetUserOpsResolver;

public class OpsModel implements PersonalCenterContracts.PageLoadCallback {
    OpsCallback callback;
    long userId;
    final String logTag = "ContentModelXImp";

    public OpsModel(OpsCallback callback, long userId){
        this.callback = callback;
        this.userId = userId;

    }
    public interface OpsCallback {
        void onSuccess(UserOpsResponseBean bean);

        void onFail();
    }

    @Override
    public void loadPage(final int offset, final int limit, final int itemType, final int opType) {
        MessageListener listener = new MessageListener<Object, UserOpsResponseBean, Boolean>() {

            @Override
            public void onResponse(JsonMessageRequest<Object, UserOpsResponseBean, Boolean> request,
                                   Boolean result,
                                   UserOpsResponseBean bean) {
                if (callback != null) {
                    if (result) {
                        callback.onSuccess(bean);
                    } else {
                        callback.onFail();
                    }
                }
            }

            @Override
            public void onError(JsonMessageRequest<Object, UserOpsResponseBean, Boolean> request,
                                RequestError error) {
                if (callback != null) {
                    callback.onFail();
                }
                // Unlike the response path, the error is logged whether or not a callback is set.
                LogUtil.error(logTag, "getUserOpsData|解析报错或者是网络层报错|error:" + error.toString());
            }
        };
        // The resolver takes opType before itemType, the reverse of this method's parameters.
        sender.sendRequest(listener,offset,limit,opType,itemType,userId);
    }
    /**
     * Field initialisers run before the constructor body, so sender exists before loadPage can be
     * called, even though it is declared after it.
     */
    GetUserOpsResolver sender = new GetUserOpsResolver();
    @Override
    public void cancelLoad() {sender.cancelAllRequest();}
}
