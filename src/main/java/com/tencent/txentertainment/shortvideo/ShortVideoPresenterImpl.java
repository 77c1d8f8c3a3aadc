/*
 * Data side of the short-video detail screen. It wraps three resolvers and turns their
 * asynchronous replies into ShortVideoDataCallback calls. loadVideoInfo and loadVideoList each
 * send one request keyed by the video id given at construction. Every failure, whether an
 * unsuccessful reply or a request error, is reported as false with null data. run() cancels
 * outstanding requests on all three resolvers.
 */
package com.tencent.txentertainment.shortvideo;

import com.tencent.net.RequestError;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.*;
import com.tencent.txentertainment.bean.ShortVideoInfoBean;
import com.tencent.txentertainment.bean.yszbean.SvideoExtInfoBean;
import com.tencent.txentertainment.resolver.GetItemBySvideoResolver;
import com.tencent.txentertainment.resolver.GetSvideoBySvideoResolver;
import com.tencent.txentertainment.resolver.GetShortVideoInfoResolver;

import java.util.List;

/**
 * 短视频MVP：逻辑层具体实现
 */
public class ShortVideoPresenterImpl implements ShortVideoContract.ShortVideoPresenter {
    private GetShortVideoInfoResolver mVideoInfoResolver;
    private GetSvideoBySvideoResolver mVideoListResolver;
    private GetItemBySvideoResolver mCommonResolver;
    private String mVideoId;
    private ShortVideoDataCallback mView;

    public ShortVideoPresenterImpl(String videoId, ShortVideoDataCallback view) {
        this.mVideoId = videoId;
        mView = view;
        mCommonResolver = new GetItemBySvideoResolver();
        mVideoListResolver = new GetSvideoBySvideoResolver();
        mVideoInfoResolver = new GetShortVideoInfoResolver();
    }

    @Override
    public void loadVideoInfo() {
        MessageListener listener = new MessageListener<Object, Object, Boolean>() {
            @Override
            public void onResponse(JsonMessageRequest<Object, Object, Boolean> request, Boolean isSuccess, Object data) {
                if (isSuccess) {
                    // The resolver's data is cast to SvideoExtInfoBean; any other type throws
                    // ClassCastException here.
                    mView.onBasicInfo(isSuccess, (SvideoExtInfoBean) data);
                } else {
                    mView.onBasicInfo(isSuccess, (SvideoExtInfoBean) null);
                }
            }

            @Override
            public void onError(JsonMessageRequest<Object, Object, Boolean> request, RequestError reason) {
                // Request errors are reduced to false with null data; the RequestError itself is
                // not passed on.
                mView.onBasicInfo(false, (SvideoExtInfoBean) null);
            }
        };
        mVideoInfoResolver.sendRequest(listener, mVideoId);
    }

    @Override
    public void loadVideoList() {
        MessageListener listener = new MessageListener<Object, Object, Boolean>() {
            @Override
            public void onResponse(JsonMessageRequest<Object, Object, Boolean> request, Boolean isSuccess, Object data) {
                if (isSuccess) {
                    // Unchecked cast: element types are not verified here, so a wrong element type
                    // fails later when an element is read.
                    mView.onVideoList(isSuccess, (List<ShortVideoInfoBean>) data);
                } else {
                    mView.onVideoList(false, (List<ShortVideoInfoBean>) null);
                }
            }

            @Override
            public void onError(JsonMessageRequest<Object, Object, Boolean> request, RequestError reason) {
                mView.onVideoList(false, (List<ShortVideoInfoBean>) null);
            }
        };
        mVideoListResolver.sendRequest(listener, mVideoId);
    }

    @Override
    public void run() {
        // Serves as cancel; the detail presenter calls it from stop().
        mCommonResolver.cancelAllRequest();
        mVideoListResolver.cancelAllRequest();
        mVideoInfoResolver.cancelAllRequest();
    }

    /**
     * 短视频基本信息(标题、播放量)、短视频列表回调统一通知给同一个对象
     */
    public interface ShortVideoDataCallback {
        void onBasicInfo(Boolean isSuccess, SvideoExtInfoBean data);

        /**
         * On failure data is null. On success the list may be empty, and the detail presenter
         * treats an empty list as a failure.
         */
        void onVideoList(Boolean isSuccess, List<ShortVideoInfoBean> data);
    }
}
