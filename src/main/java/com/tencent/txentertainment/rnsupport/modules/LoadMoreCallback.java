/*
 * Adapts the two Observer callbacks to one React Native Promise: onValue either hands the promise
 * to the module's empty-page handler or resolves it itself, and onEvent passes every error to the
 * module. The module also supplies the Gson used to serialize the page.
 */
package com.tencent.txentertainment.rnsupport.modules;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableMap;
import com.tencent.mvp.callback.Listener;
import com.tencent.net.RequestError;
import com.tencent.txentertainment.bean.ModuleContentResponseBean;

import java.util.List;

/**
 * HomeItemMoreHandler.loadMoreData 的一页结果交给 JS 的 promise：有条目时
 * {code: 0, total, offset, data: 这一页的 JSON}，空页和失败由模块的 handleEmptyData/handleRequestError 处理。
 */
class LoadMoreCallback implements Listener.Observer<ModuleContentResponseBean> {

    private final HomeItemMoreModule mModule;
    private final Promise mPromise;

    LoadMoreCallback(HomeItemMoreModule module, Promise promise) {
        mModule = module;
        mPromise = promise;
    }

    @Override
    public void onValue(ModuleContentResponseBean page) {
        // Created before the empty check because handleEmptyData also fills and settles this map.
        WritableMap result = Arguments.createMap();
        // 服务器答失败时 page 为 null，和没有条目一样按空页处理
        if (page == null || (isEmpty(page.mFilmInfos) && isEmpty(page.mSheetInfos) && isEmpty(page.mShortVideoInfo)
                && isEmpty(page.mNewsVec) && isEmpty(page.mFaqVec))) {
            mModule.handleEmptyData(result, mPromise);
            return;
        }
        // code 0 marks a page with data; the page's own total and offset let JS continue paging.
        result.putInt("code", 0);
        result.putInt("total", page.total);
        result.putInt("offset", page.offset);
        // The whole bean is serialized, including all five lists, whichever of them are filled.
        result.putString("data", mModule.mGson.toJson(page));
        mPromise.resolve(result);
    }

    @Override
    public void onEvent(RequestError error) {
        mModule.handleRequestError(error, mPromise);
    }

    /**
     * Treats null the same as an empty list, so missing fields count as no items.
     */
    private static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
