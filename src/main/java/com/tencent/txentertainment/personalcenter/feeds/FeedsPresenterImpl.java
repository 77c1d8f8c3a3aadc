/*
 * Loads message feeds through MessageFeedsMessager and sends the result to the feeds view. The
 * constructor registers this presenter with the view, stop cancels any outstanding requests, and
 * start does nothing. Each requestFeeds call sends one request, and its response or error is
 * turned into exactly one success or failure call on the view.
 */
package com.tencent.txentertainment.personalcenter.feeds;

import com.tencent.net.RequestError;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageRequest;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.MessageListener;
import com.tencent.txentertainment.resolver.response.MessageFeedsResponse;
import com.tencent.txentertainment.resolver.yszresolver.MessageFeedsMessager;

public class FeedsPresenterImpl implements FeedsContract.FeedsPresenter {

    private FeedsContract.FeedsView view;
    private MessageFeedsMessager feedsResolver = new MessageFeedsMessager();

    public FeedsPresenterImpl(FeedsContract.FeedsView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {
        feedsResolver.cancelAllRequest();
    }

    @Override
    public void requestFeeds(String com, String rtime, int flag, int count) {
        feedsResolver.sendRequest(new MessageListener<Object, MessageFeedsResponse, Boolean>() {
            @Override
            public void onResponse(JsonMessageRequest<Object, MessageFeedsResponse, Boolean> request,
                                   Boolean result,
                                   MessageFeedsResponse response) {
                // On success, the view gets feeds_vec together with the total from
                // base_res.db_param. A false result and a request error both lead to the same
                // failure callback.
                if (result) {
                    view.showMessageFeedsSucc(response.feeds_vec, response.base_res.db_param.total);
                } else {
                    view.showMessageFeedsFail();
                }
            }

            @Override
            public void onError(JsonMessageRequest request, RequestError error) {
                view.showMessageFeedsFail();
            }
        }, com, rtime, flag, count);
    }
}
