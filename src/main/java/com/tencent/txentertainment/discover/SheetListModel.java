/*
 * Data layer for sheet lists: label requests and popular-list requests go through two separate
 * resolvers, and a local repository stores and reloads the popular list. Each network method wraps
 * its observer in a MessageListener that forwards errors to onEvent and the response to onValue.
 * run cancels requests on both resolvers, which the presenters call from stop.
 */
package com.tencent.txentertainment.discover;

import com.tencent.app.AppContext;
import com.tencent.net.RequestError;
import com.tencent.log.LogUtil;
import com.tencent.mvp.callback.Listener;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.*;
import com.tencent.txentertainment.bean.SheetInfoBean;
import com.tencent.txentertainment.bean.SheetListResponseBean;
import com.tencent.txentertainment.discover2.DiscoverSheetRepository;
import com.tencent.txentertainment.discover2.SheetItem;
import com.tencent.txentertainment.resolver.LabelSheetListResolver;
import com.tencent.txentertainment.resolver.SheetListResolver;

import java.util.ArrayList;

/**
 * 影单列表的数据层
 */
public class SheetListModel implements Listener {

    private static final String TAG = SheetListModel.class.getSimpleName();

    private LabelSheetListResolver labelResolver;
    private SheetListResolver sheetResolver;
    private DiscoverSheetRepository localCache;

    public SheetListModel() {
        labelResolver = new LabelSheetListResolver();
        sheetResolver = new SheetListResolver();
        localCache = new DiscoverSheetRepository(AppContext.getContext());
    }

    public void getListData(final Observer<SheetListResponseBean> observer, Object... params) {
        // A null observer is logged and no request is sent.
        if(observer == null) {
            LogUtil.warn(TAG, "getListData|");
            return;
        }
        MessageListener<Object, SheetListResponseBean, Boolean> taskListener = new MessageListener<Object, SheetListResponseBean, Boolean>() {
            @Override
            public void onResponse(JsonMessageRequest<Object, SheetListResponseBean, Boolean> jsonMessageRequest, Boolean isFromCache, SheetListResponseBean result) {
                // Only a response flagged as from cache is forwarded; any other response reaches
                // the observer as null, which both presenters handle like an empty response.
                if (isFromCache) {
                    observer.onValue(result);
                } else {
                    observer.onValue(null);
                }
            }
            @Override
            public void onError(JsonMessageRequest<Object, SheetListResponseBean, Boolean> jsonMessageRequest, RequestError error) {
                observer.onEvent(error);
            }
        };
        // params are forwarded unchanged; SheetListByLabelPresenter passes label, offset and
        // limit.
        labelResolver.sendRequest(taskListener, params);
    }

    public void getPopularListData(final Observer<SheetListResponseBean> observer, Object... params) {
        MessageListener<Object, SheetListResponseBean, Boolean> taskListener = new MessageListener<Object, SheetListResponseBean, Boolean>() {
            @Override
            public void onResponse(JsonMessageRequest<Object, SheetListResponseBean, Boolean> jsonMessageRequest, Boolean isFromCache, SheetListResponseBean result) {
                if (isFromCache) {
                    observer.onValue(result);
                } else {
                    observer.onValue(null);
                }
            }
            @Override
            public void onError(JsonMessageRequest<Object, SheetListResponseBean, Boolean> jsonMessageRequest, RequestError error) {
                observer.onEvent(error);
            }
        };
        // Receives whatever parameters the caller supplies; SheetListPresenter passes 0, offset
        // and limit.
        sheetResolver.sendRequest(taskListener, params);
    }

    /**
     * 获取本地影单列表
     */
    public void getLocalListData(Observer<ArrayList<SheetInfoBean>> observer){
        // The presenters treat a null or empty list here as no cached data.
        localCache.loadSheetItems(observer);
    }

    /**
     * 保存影单列表到本地存储
     */
    public void saveListToLocal(ArrayList<SheetInfoBean> sheetInfoList) {
        // sheetInfoList must be non-null. Each bean goes through wrapSheetInfo, the returned item
        // is added in list order, and the whole list is handed to the repository in one call.
        ArrayList<SheetItem> sheetItems = new ArrayList<>();
        SheetItem sheetItem = new SheetItem();

        for(SheetInfoBean infoBean : sheetInfoList){
            sheetItem = sheetItem.wrapSheetInfo(infoBean);
            sheetItems.add(sheetItem);
        }
        localCache.saveSheetItems(sheetItems);
    }

    @Override
    public void run() {
        // sheetResolver is cancelled only inside the labelResolver check; the constructor creates
        // both.
        if (labelResolver != null) {
            labelResolver.cancelAllRequest();
            if (sheetResolver != null)
                sheetResolver.cancelAllRequest();
        }
    }
}
