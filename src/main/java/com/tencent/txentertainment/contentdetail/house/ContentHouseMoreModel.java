/*
 * Wraps the resolver's request for one page of entries and turns its listener into the two-method
 * callback. A response marked ok goes to onSuccess with the parsed bean; a response not marked ok
 * or a request error goes to onError, so the caller sees one of the two for each response or error
 * the resolver reports.
 */
package com.tencent.txentertainment.contentdetail.house;

import com.tencent.net.RequestError;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.*;
import com.tencent.txentertainment.bean.ContentHouseMoreDataBean;
import com.tencent.txentertainment.contentdetail.ContentCallbacks;
import com.tencent.txentertainment.resolver.ContentHouseMoreDataResolver;

public class ContentHouseMoreModel {

    /**
     * One resolver per model, reused for the first page and every later page.
     */
    private ContentHouseMoreDataResolver requester;

    public ContentHouseMoreModel() {
        requester = new ContentHouseMoreDataResolver();
    }

    /**
     * The id, offset and count are passed on to the resolver unchanged, after the listener.
     */
    public void requestHouseMore(String itemId, int offset, int count, final ContentCallbacks.HouseMoreCallback callback) {
        requester.sendRequest(new MessageListener<Object, ContentHouseMoreDataBean, Boolean>() {
            @Override
            public void onResponse(JsonMessageRequest<Object, ContentHouseMoreDataBean, Boolean> req, Boolean ok, ContentHouseMoreDataBean rsp) {
                // ok is a Boolean that is unboxed here, so the resolver is expected to deliver a
                // non-null value.
                if (ok) {
                    callback.onSuccess(rsp);
                } else {
                    callback.onError();
                }
            }

            @Override
            public void onError(JsonMessageRequest<Object, ContentHouseMoreDataBean, Boolean> req, RequestError error) {
                callback.onError();
            }
        }, itemId, offset, count);
    }


}
