/*
 * Fetches the friends film list through one GetFilmListResolver, created with cache returns
 * enabled, and turns each reply into calls on an observer supplied by the caller. A true success
 * flag passes the parsed bean on, a false flag passes null, and a request error goes to the
 * observer's event channel instead. buildCacheKey and cancelRequests delegate to the same
 * resolver, so cancelling affects every request this presenter has sent.
 */
package com.tencent.txentertainment.friends;

import com.tencent.net.RequestError;
import com.tencent.log.LogUtil;
import com.tencent.mvp.callback.Listener;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.*;
import com.tencent.txentertainment.bean.FriendsFilmListResponseBean;
import com.tencent.txentertainment.common.base.ModuleRequestManager;
import com.tencent.txentertainment.resolver.GetFilmListResolver;

public class FriendsFilmPresenter extends ModuleRequestManager{

    private static final String TAG = FriendsFilmPresenter.class.getSimpleName();

    private GetFilmListResolver requester;

    public FriendsFilmPresenter() {
        this.requester = new GetFilmListResolver();
        requester.enableReturnCache(true);
    }

    public String buildCacheKey(Object... params) {
        return this.requester.getCacheData(params);
    }

    public void requestFriendsFilmList(final Listener.Observer observer, int action, int limit, int style, int profile){
        MessageListener myListener = new MessageListener<Object,FriendsFilmListResponseBean,Boolean>() {
            @Override
            public void onResponse(JsonMessageRequest<Object, FriendsFilmListResponseBean, Boolean> request, Boolean aBoolean, FriendsFilmListResponseBean resultBean) {
                LogUtil.info(TAG, "getFriendsFilmList|onResult|aBoolean: " + aBoolean + " FriendsFilmListResponseBean: " + resultBean);

                // Observers must treat a null value as a failed load; this is separate from
                // onEvent, which carries the RequestError.
                if(aBoolean){
                    observer.onValue(resultBean);
                }else{
                    observer.onValue(null);
                }
            }

            @Override
            public void onError(JsonMessageRequest<Object, FriendsFilmListResponseBean, Boolean> request, RequestError json) {
                LogUtil.error(TAG, "getFriendsFilmList|解析报错或者是网络层报错|error:" + json.toString());
                observer.onEvent(json);
            }
        };

        // Arguments go to the resolver in the order action, limit, style, profile; the reply
        // arrives later through myListener.
        this.requester.sendRequest(myListener, action, limit,style,profile);
    }

    public void cancelRequests(){
        if(this.requester != null){
            this.requester.cancelAllRequest();
        }
    }
}
