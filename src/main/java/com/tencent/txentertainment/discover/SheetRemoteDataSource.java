/*
 * Sends sheet-info, chase and cancel-chase requests through three resolvers, each created once in
 * the constructor. Every reply becomes one call on the SheetDataCallback given at construction.
 * Each request method builds its own listener, so replies share no state beyond that callback.
 * run() calls cancelAllRequest on all three resolvers.
 */
package com.tencent.txentertainment.discover;

import com.tencent.log.LogUtil;
import com.tencent.net.RequestError;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.*;
import com.tencent.txentertainment.bean.SheetInfoResponseBean;
import com.tencent.txentertainment.resolver.CancelWantResolver;
import com.tencent.txentertainment.resolver.SheetInfoResolver;
import com.tencent.txentertainment.resolver.WantResolver;

public class SheetRemoteDataSource implements SheetContract.SheetDataSource {

    /**
     * Implemented by SheetDetailPresenter; each reply or error on a request triggers one of these
     * calls.
     */
    interface SheetDataCallback {

        void onSheetInfoLoaded(SheetInfoResponseBean sheetInfoResponseBean, int offset);

        void onSheetInfoFailed();

        void onChaseSucceeded(String chaseId);

        void onChaseFailed();

        void onCancelChaseSucceeded();

        void onCancelChaseFailed();
    }

    /**
     * Receives every result; set once in the constructor and never replaced.
     */
    SheetDataCallback listener;
    SheetInfoResolver sheetInfoRequester;
    WantResolver chaseRequester;
    CancelWantResolver cancelRequester;
    String logTag = SheetRemoteDataSource.class.getSimpleName();

    public SheetRemoteDataSource(SheetDataCallback listener) {
        this.listener = listener;
        this.cancelRequester = new CancelWantResolver();
        this.chaseRequester = new WantResolver();
        this.sheetInfoRequester = new SheetInfoResolver();
    }

    @Override
    public void run() {
        // Called from the presenter's stop() right after it drops its view.
        cancelRequester.cancelAllRequest();
        chaseRequester.cancelAllRequest();
        sheetInfoRequester.cancelAllRequest();
    }

    @Override
    public void loadSheetInfo(final String sheetId, final int offset, int num) {
        // offset is final so the listener can hand it back; the presenter uses offset 0 to tell
        // the first page from later ones.
        MessageListener<Object, SheetInfoResponseBean, Boolean> messageListener = new com.tencent.txentertainment.apputils.httputil.JsonMessager
                .MessageListener<Object, SheetInfoResponseBean, Boolean>() {
            @Override
            public void onResponse(JsonMessageRequest<Object, SheetInfoResponseBean, Boolean>
                                           request, Boolean isCache, SheetInfoResponseBean response) {
                // The Boolean flag decides the outcome: true forwards the response, and false
                // reports failure even though a response arrived.
                if (isCache) {
                    listener.onSheetInfoLoaded(response, offset);
                } else {
                    listener.onSheetInfoFailed();
                }
            }

            @Override
            public void onError(JsonMessageRequest<Object, SheetInfoResponseBean, Boolean>
                                        request,
                                RequestError error) {
                // Parse and network errors both end here and reach the presenter the same way as a
                // false flag.
                listener.onSheetInfoFailed();
                LogUtil.error(logTag, "getSheetInfoData|解析报错或者是网络层报错|error:" + error.toString());
            }
        };
        sheetInfoRequester.sendRequest(messageListener, sheetId, offset, num);
    }

    @Override
    public void chaseSheet(String sheetId) {
        MessageListener<Object, String, Boolean> messageListener = new com.tencent.txentertainment.apputils.httputil.JsonMessager
                .MessageListener<Object, String, Boolean>() {
            @Override
            public void onResponse(JsonMessageRequest<Object, String, Boolean> request,
                                   Boolean isCache, String response) {
                if (isCache) {
                    // The response string becomes the presenter's chase id, which cancelChaseSheet
                    // later sends back.
                    listener.onChaseSucceeded(response);
                } else {
                    listener.onChaseFailed();
                }
            }

            @Override
            public void onError(JsonMessageRequest<Object, String, Boolean> request,
                                RequestError error) {
                listener.onChaseFailed();
                LogUtil.error(logTag, "doChaseSheet|解析报错或者是网络层报错|error:" + error.toString());
            }
        };
        chaseRequester.sendRequest(messageListener, sheetId, 100);
    }

    @Override
    public void cancelChaseSheet(String sheetId, String chaseId) {
        MessageListener<Object, Object, Boolean> messageListener = new com.tencent.txentertainment.apputils.httputil.JsonMessager
                .MessageListener<Object, Object, Boolean>() {
            @Override
            public void onResponse(JsonMessageRequest<Object, Object, Boolean> request,
                                   Boolean isCache, Object response) {
                if (isCache) {
                    // No payload is passed on; the presenter sets its chase id to an empty string
                    // on this call.
                    listener.onCancelChaseSucceeded();
                } else {
                    listener.onCancelChaseFailed();
                }
            }

            @Override
            public void onError(JsonMessageRequest<Object, Object, Boolean> request,
                                RequestError error) {
                listener.onCancelChaseFailed();
                LogUtil.error(logTag, "doCancelChaseSheet|解析报错或者是网络层报错|error:" + error.toString());
            }
        };
        cancelRequester.sendRequest(messageListener, sheetId, chaseId, 100);
    }
}
