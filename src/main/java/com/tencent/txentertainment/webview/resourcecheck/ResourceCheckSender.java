package com.tencent.txentertainment.webview.resourcecheck;

import com.tencent.net.RequestError;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageRequest;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.MessageListener;
import com.tencent.txentertainment.bean.ResourceCheckeBean;

public class ResourceCheckSender {

    private PanResourceCheckMessager panMessager = new PanResourceCheckMessager();
    private VideoResourceCheckMessager videoMessager = new VideoResourceCheckMessager();

    /**
     * Argument order must match VideoResourceCheckMessager.encodeParams. Type 0 is sent
     * here, and the response and any error are both ignored.
     */
    public void reportVideoResource(ResourceCheckeBean checkeBean){
        videoMessager.sendRequest(new MessageListener() {
            @Override
            public void onError(JsonMessageRequest message, RequestError reqError) {

            }

            @Override
            public void onResponse(JsonMessageRequest message, Object response, Object attachInfo) {

            }
        }, checkeBean.itemId, checkeBean.channelId, checkeBean.vSeq, checkeBean.cause, 0);
    }

    /**
     * Argument order must match PanResourceCheckMessager.encodeParams. Type 1 is sent here,
     * and the result is ignored as in video reports.
     */
    public void reportPanResource(ResourceCheckeBean checkeBean){
        panMessager.sendRequest(new MessageListener() {
            @Override
            public void onError(JsonMessageRequest message, RequestError reqError) {

            }

            @Override
            public void onResponse(JsonMessageRequest message, Object response, Object attachInfo) {

            }
        },checkeBean.itemId, checkeBean.cause, 1, checkeBean.url);
    }


}
