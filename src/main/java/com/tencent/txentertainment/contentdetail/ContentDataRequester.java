/*
 * Wraps three resolvers so that each content-detail request reports to a single callback
 * interface. Each method sends one request through its resolver. A true message becomes onSuccess
 * with the parsed bean, and a false message or a network error becomes onError. The requests are
 * independent, share nothing beyond the resolver instances, and may be issued in any order.
 * Results arrive asynchronously through the listeners.
 */
package com.tencent.txentertainment.contentdetail;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.*;
import com.tencent.txentertainment.bean.DownloadSourceInfoBean;
import com.tencent.txentertainment.bean.yszbean.ContentHouseDataBean;
import com.tencent.txentertainment.bean.yszbean.YszContentDetailBean;
import com.tencent.txentertainment.resolver.ContentHouseDataResolver;
import com.tencent.txentertainment.resolver.yszresolver.YszDownloadSourceListMessager;
import com.tencent.txentertainment.resolver.yszresolver.YszInfoMessager;

import java.util.List;

public class ContentDataRequester {
    /**
     * Each resolver is created once per requester and reused for every request of its kind.
     */
    private YszInfoMessager mediaResolver = new YszInfoMessager();
    private YszDownloadSourceListMessager yszResolver = new YszDownloadSourceListMessager();
    private ContentHouseDataResolver houseResolver = new ContentHouseDataResolver();
    public ContentDataRequester() {

    }

    /**
     * Sends the content-house request for contentId and delivers only its qa_list to the callback;
     * any failure reaches the callback as onError with no detail.
     */
    public void requestHouseData(String contentId,final ContentCallbacks.QaCallback callback){
        houseResolver.sendRequest(new MessageListener<Object, ContentHouseDataBean, Boolean>() {
            @Override
            public void onResponse(JsonMessageRequest<Object, ContentHouseDataBean, Boolean> request, Boolean message, ContentHouseDataBean response) {
                // message carries the resolver's success flag; when it is true the response is
                // read directly, so a successful reply is expected to carry a bean.
                if (message) {
                    callback.onSuccess(response.qa_list);
                }else {
                    callback.onError();
                }
            }

            @Override
            public void onError(JsonMessageRequest<Object, ContentHouseDataBean, Boolean> request, com.tencent.net.RequestError error) {
                callback.onError();
            }
        },contentId);
    }

    /**
     * Requests download sources for contentId, passing 0 and 1 as the last two resolver arguments,
     * and hands the parsed list to the callback unchanged, empty lists included.
     */
    public void requestDownloadSources(String contentId,final ContentCallbacks.DownloadSourceCallback callback){
        yszResolver.sendRequest(new MessageListener<Object, List<DownloadSourceInfoBean>, Boolean>() {
                                    @Override
                                    public void onResponse(JsonMessageRequest<Object, List<DownloadSourceInfoBean>, Boolean> request, Boolean message, List<DownloadSourceInfoBean> response) {
                                        // A false message calls onError, so the caller gets a
                                        // callback for that response.
                                        if (message) {
                                            callback.onSuccess(response);
                                        }else {
                                            callback.onError();
                                        }
                                    }
                                    @Override
                                    public void onError(JsonMessageRequest<Object, List<DownloadSourceInfoBean>, Boolean> request, com.tencent.net.RequestError error) {
                                        callback.onError();
                                    }
                                },
                contentId
                , 0
                , 1);
    }

    /**
     * Fetches the full detail bean for contentId; the listener is built first and then sent, and
     * it behaves like the inline listeners above.
     */
    public void requestDetail(String contentId, final ContentCallbacks.YszDetailCallback callback){
        MessageListener<Object,YszContentDetailBean,Boolean> listener = new MessageListener<Object, YszContentDetailBean, Boolean>() {
            @Override
            public void onResponse(JsonMessageRequest<Object, YszContentDetailBean, Boolean> request, Boolean message, YszContentDetailBean response) {
                if(message){
                    callback.onSuccess(response);
                }else {
                    callback.onError();
                }
            }

            @Override
            public void onError(JsonMessageRequest<Object, YszContentDetailBean, Boolean> request, com.tencent.net.RequestError error) {
                callback.onError();
            }
        };
        mediaResolver.sendRequest(listener,contentId);
    }
}
