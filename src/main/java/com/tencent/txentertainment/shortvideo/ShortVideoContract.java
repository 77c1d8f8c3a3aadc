/*
 * Holds the three MVP interfaces of the short-video detail screen. ShortVideoDetailPresenter
 * implements the callback side and drives a ShortVideoView. ShortVideoPresenterImpl implements the
 * data side, which loads the basic info and the related list.
 */
package com.tencent.txentertainment.shortvideo;

import android.view.View;

import com.tencent.mvp.callback.Task;
import com.tencent.mvp.presenter.Presenter;
import com.tencent.txentertainment.bean.ShortVideoInfoBean;
import com.tencent.txentertainment.bean.yszbean.SvideoExtInfoBean;

import java.util.List;

/**
 * 短视频MVP契约接口
 */
public class ShortVideoContract {
    /**
     * 视图层
     */
    interface ShortVideoView {
        void showBasicData(boolean isSuccess, SvideoExtInfoBean sResponseData);// 显示数据

        void showVideos(List<ShortVideoInfoBean> sVideoInfoBeanList);

        void hideItems();

        void hideVideos();

        /**
         * The detail presenter calls this with a null view when it auto-plays on Wi-Fi.
         */
        void playNow(View v);
    }

    /**
     * 关联层
     */
    interface ShortVideoCallback extends Presenter {
    }

    /**
     * 逻辑层
     */
    interface ShortVideoPresenter extends Task {
        /**
         * Returns nothing; results reach ShortVideoDataCallback asynchronously.
         */
        void loadVideoInfo();

        void loadVideoList();
    }
}
