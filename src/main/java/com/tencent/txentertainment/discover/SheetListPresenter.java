/*
 * Loads the paged popular sheet list, choosing between network and local cache, and tells the
 * PagedView which source it shows through the second showData argument: true for network, false
 * for cache. A first page requested while offline goes straight to the cache; every other request
 * goes to the network and falls back to the cache when the answer is empty or fails. A non-empty
 * first page from the network is saved to the cache on a background thread. Which fallback view
 * appears depends on the path: no-network, empty or server-error.
 */
package com.tencent.txentertainment.discover;

import android.text.TextUtils;

import com.tencent.app.AppContext;
import com.tencent.net.RequestError;
import com.tencent.log.LogUtil;
import com.tencent.mvp.callback.Listener;
import com.tencent.txentertainment.bean.SheetInfoBean;
import com.tencent.txentertainment.bean.SheetListResponseBean;
import com.tencent.utils.NetworkUtils2;
import com.tencent.utils.ThreadUtils;

import java.util.ArrayList;

/**
 *
 * 获取电影列表的presenter。。请求数据，返回数据
 *
 */
public class SheetListPresenter implements LabelContracts.PageRequestListener {

    private static final String TAG = SheetListPresenter.class.getSimpleName();

    private SheetListModel model;
    private LabelContracts.PagedView view;

    public SheetListPresenter(SheetListModel model,LabelContracts.PagedView view){
        this.model = model;
        this.view = view;
        // Registers itself with the view during construction, so the view must exist first.
        this.view.setPresenter(this);
    }

    /**
     * offset 0 is the first page, the only one ever read straight from or written to the cache.
     */
    @Override
    public void onPageRequested(final int offset, int limit) {

        LogUtil.info(TAG, "retrievePopularSheetList|offset|" + offset + "|limit: " + limit);
        if(model == null){
            LogUtil.warn(TAG,"retrievePopularSheetList|不能获取model数据|model:"+model);
            return;
        }

        // Network state is checked once per request, before the source is chosen.
        boolean offline  = !NetworkUtils2.isNetworkAvailable(AppContext.getContext());  //判断网络状态
        // Only the first page reads the cache when offline; later pages still go to the network.
        if(offset == 0 && offline){
            model.getLocalListData(new Listener.Observer<ArrayList<SheetInfoBean>>() {
                @Override
                public void onValue(ArrayList<SheetInfoBean> sheetInfoList) {
                    // Offline with no cached list shows the no-network view; a cache read error
                    // below does the same.
                    if(sheetInfoList == null || sheetInfoList.isEmpty()){
                        LogUtil.info(TAG,"retrievePopularSheetList|本地缓存没有，显示无网络页面|list: "+sheetInfoList);
                        view.showNoNetworkView();
                    } else{
                        for(SheetInfoBean infoBean :   sheetInfoList){
                            LogUtil.info(TAG,"retrievePopularSheetList|SheetInfoBean: "+infoBean);
                            // Unlike the label presenter, content_tag is not checked; incomplete
                            // sheets are only logged and still shown.
                            if(infoBean.cover_url == null || infoBean.sheet_title == null || infoBean.headimg_url == null || TextUtils.isEmpty(infoBean.user_name)){
                                LogUtil.warn(TAG,"retrievePopularSheetList|影单封面图片缺失|影单id: "+infoBean.sheet_id);
                            }
                        }
                        SheetListResponseBean sheetListResponseBean = new SheetListResponseBean();
                        // The cache holds no total, so total is the number of cached sheets: 12
                        // cached sheets give total 12.
                        sheetListResponseBean.total = sheetInfoList.size();
                        sheetListResponseBean.sheetInfos = sheetInfoList;
                        LogUtil.info(TAG,"retrievePopularSheetList|getLocalSheetList|showData from cache");
                        // false marks the data as coming from the cache.
                        view.showData(sheetListResponseBean, false);
                    }
                }

                @Override
                public void onEvent(RequestError error) {
                    LogUtil.warn(TAG,"retrievePopularSheetList|本地缓存拉取失败，显示无网络页面|BaseError: "+error);
                    view.showNoNetworkView();
                }
            });
        } else {
            model.getPopularListData(new Listener.Observer<SheetListResponseBean>() {
                @Override
                public void onValue(final SheetListResponseBean sheetListResponseBean) {
                    // Null here also covers responses the model did not flag as from cache.
                    if(sheetListResponseBean == null || sheetListResponseBean.sheetInfos == null || sheetListResponseBean.sheetInfos.size() == 0){
                        LogUtil.info(TAG,"retrievePopularSheetList| 网络拉取为空，从本地获取");
                        // Online but empty: fall back to the cache, showing the empty view when it
                        // has nothing or fails to load.
                        model.getLocalListData(new Listener.Observer<ArrayList<SheetInfoBean>>() {
                            @Override
                            public void onValue(ArrayList<SheetInfoBean> sheetInfoList) {
                                if(sheetInfoList == null || sheetInfoList.isEmpty()){
                                    LogUtil.info(TAG,"retrievePopularSheetList|本地缓存没有，显示空页面");
                                    view.showEmptyView();
                                } else{
                                    for(SheetInfoBean infoBean :   sheetInfoList){
                                        LogUtil.info(TAG,"retrievePopularSheetList|SheetInfoBean: "+infoBean);
                                        if(infoBean.cover_url == null || infoBean.sheet_title == null || infoBean.headimg_url == null || TextUtils.isEmpty(infoBean.user_name)){
                                            LogUtil.warn(TAG,"retrievePopularSheetList|影单封面图片缺失|影单id: "+infoBean.sheet_id);
                                        }
                                    }
                                    SheetListResponseBean sheetListResponseBean = new SheetListResponseBean();
                                    sheetListResponseBean.total = sheetInfoList.size();
                                    sheetListResponseBean.sheetInfos = sheetInfoList;
                                    LogUtil.info(TAG,"retrievePopularSheetList|getPopularListData|showData from cache");
                                    view.showData(sheetListResponseBean, false);
                                }
                            }

                            @Override
                            public void onEvent(RequestError error) {
                                LogUtil.warn(TAG,"retrievePopularSheetList|本地缓存拉取失败，显示无网络页面|BaseError: "+error);
                                // Unlike the offline path, a cache error here shows the empty view
                                // rather than the no-network view.
                                view.showEmptyView();
                            }
                        });
                    } else{
                        LogUtil.info(TAG,"retrievePopularSheetList|直接显示网络数据");
                        // true marks the data as coming from the network.
                        view.showData(sheetListResponseBean, true);
                        // Only the first page is saved, off the main thread because it writes to
                        // local storage; later pages never replace it.
                        if(offset == 0){
                            ThreadUtils.runInBackground(new Runnable() {
                                @Override
                                public void run() {
                                    LogUtil.debug(TAG, "retrievePopularSheetList|保存数据到本地");
                                    model.saveListToLocal(sheetListResponseBean.sheetInfos);
                                }
                            });
                        }
                    }
                }

                @Override
                public void onEvent(RequestError e) {
                    LogUtil.info(TAG, "retrievePopularSheetList|网络加载失败");
                    // Network failure: fall back to the cache and show its content marked false.
                    model.getLocalListData(new Listener.Observer<ArrayList<SheetInfoBean>>() {
                        @Override
                        public void onValue(ArrayList<SheetInfoBean> sheetInfoList) {
                            if(sheetInfoList == null || sheetInfoList.isEmpty()){
                                LogUtil.info(TAG,"retrievePopularSheetList|本地缓存没有，显示服务器异常");
                                // With nothing cached, a failed network load shows the
                                // server-error view; a cache read error below does the same.
                                view.showSeverErrorView();
                            } else{
                                for(SheetInfoBean infoBean :   sheetInfoList){
                                    LogUtil.info(TAG,"retrievePopularSheetList|SheetInfoBean: "+infoBean);
                                    if(infoBean.cover_url == null || infoBean.sheet_title == null || infoBean.headimg_url == null || TextUtils.isEmpty(infoBean.user_name)){
                                        LogUtil.warn(TAG,"retrievePopularSheetList|影单封面图片缺失|影单id: "+infoBean.sheet_id);
                                    }
                                }
                                SheetListResponseBean sheetListResponseBean = new SheetListResponseBean();
                                sheetListResponseBean.total = sheetInfoList.size();
                                sheetListResponseBean.sheetInfos = sheetInfoList;
                                LogUtil.info(TAG,"retrievePopularSheetList|getPopularListData|onListDataTaskLoadFail|showData from cache");
                                view.showData(sheetListResponseBean, false);
                            }
                        }

                        @Override
                        public void onEvent(RequestError error) {
                            LogUtil.debug(TAG,"retrievePopularSheetList|本地缓存拉取失败，显示无网络页面|error:"+error);
                            view.showSeverErrorView();
                        }
                    });
                }
            }, 0,offset, limit );
        }
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {
        // With no model there is nothing to cancel.
        if (model != null) {
            model.run();
        }
    }

}
