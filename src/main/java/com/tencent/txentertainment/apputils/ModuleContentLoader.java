/*
 * Fetches content for a batch of modules, keeps one representative item per module id, and opens
 * the screen that fits an item. loadModules collects the ids and sends one batch request, and its
 * success callback fills moduleContentMap through cacheContents, which getContent then reads.
 * jumpToContent is static and keeps no state: callers pass an object obtained from getContent
 * together with the module type, and the type picks both the cast and the activity launched.
 */
package com.tencent.txentertainment.apputils;

import android.os.Bundle;

import com.tencent.app.BaseActivity;
import com.tencent.net.RequestError;
import com.tencent.txentertainment.AppConstants;
import com.tencent.txentertainment.bean.FilmInfoBean;
import com.tencent.txentertainment.bean.GetModuleContentBatchResponseBean;
import com.tencent.txentertainment.bean.ModuleContentBean;
import com.tencent.txentertainment.bean.ModuleInfoBean;
import com.tencent.txentertainment.bean.NewsInfoBean;
import com.tencent.txentertainment.bean.SheetInfoBean;
import com.tencent.txentertainment.bean.ShortVideoInfoBean;
import com.tencent.txentertainment.common.base.ModuleRequestManager;
import com.tencent.txentertainment.contentdetail.ContentDetailActivity;
import com.tencent.txentertainment.discover.SheetListDetailActivity;
import com.tencent.txentertainment.home.support.ChannelActivity;
import com.tencent.txentertainment.shortvideo.ShortVideoActivity4Ani;
import com.tencent.txentertainment.webview.BiKanH5ParamsHelper;
import com.tencent.txentertainment.webview.BiKanH5WebviewActivity;
import com.tencent.mvp.callback.Listener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ModuleContentLoader {


    /**
     * Keyed by each response item's moduleId and valued by the first element of whichever content
     * list won in cacheContents; entries are replaced but never removed.
     */
    private final LinkedHashMap<Object, Object> moduleContentMap = new LinkedHashMap<>();

    private final ModuleRequestManager batchRequester = new ModuleRequestManager();


    private void cacheContents(List<ModuleContentBean> list) {
        if (list == null || list.isEmpty()) {
            return;
        }

        // The checks run in a fixed order and each later match overwrites the earlier put, so news
        // beats short video, sheet, film, module info and url. Example: an item with both films
        // and news stores its first news item.
        for (ModuleContentBean item : list) {
            if (item.urls != null && !item.urls.isEmpty()) {
                moduleContentMap.put(item.moduleId, item.urls.get(0));
            }

            if (item.mModuleInfos != null && !item.mModuleInfos.isEmpty()) {
                moduleContentMap.put(item.moduleId, item.mModuleInfos.get(0));
            }

            if (item.mFilmInfos != null && !item.mFilmInfos.isEmpty()) {
                moduleContentMap.put(item.moduleId, item.mFilmInfos.get(0));
            }

            if (item.mSheetInfos != null && !item.mSheetInfos.isEmpty()) {
                moduleContentMap.put(item.moduleId, item.mSheetInfos.get(0));
            }

            if (item.mShortVideoInfo != null && !item.mShortVideoInfo.isEmpty()) {
                moduleContentMap.put(item.moduleId, item.mShortVideoInfo.get(0));
            }

            if (item.mNewsInfos != null && !item.mNewsInfos.isEmpty()) {
                moduleContentMap.put(item.moduleId, item.mNewsInfos.get(0));
            }

        }
    }

    /**
     * Returns null for ids that are not cached yet, for example before the batch response arrives.
     */
    public Object getContent(long moduleId) {
        return moduleContentMap.get(moduleId);
    }

    public static void jumpToContent(Object contentObject, int moduleType) {

        if (contentObject == null) {
            return;
        }

        // The object must be of the type the case casts to, or the cast throws ClassCastException;
        // types not listed fall to default and do nothing. Every case starts its activity from
        // BaseActivity.getOnResumeActivity().
        switch (moduleType) {
            case 1:
                ModuleInfoBean channelBean = (ModuleInfoBean)contentObject;
                ChannelActivity.actionStart(BaseActivity.getOnResumeActivity(), channelBean.moduleId, channelBean.title);
                return;


            case 2:
                SheetInfoBean sheetInfoBean = (SheetInfoBean)contentObject;
                SheetListDetailActivity.actionStart(BaseActivity.getOnResumeActivity(), sheetInfoBean.sheet_id, null);
                return;

            // Types 3, 4, 5 and 13 all open content detail for a film, passing the module type
            // through ReportHelper.convertItemType.
            case 3:
            case 4:
            case 5:
            case 13:

                FilmInfoBean filmInfoBean = (FilmInfoBean)contentObject;
                ContentDetailActivity.actionStart(BaseActivity.getOnResumeActivity(), filmInfoBean.movie_id, ReportHelper.convertItemType(moduleType));
                return;


            case 8:
                ShortVideoInfoBean mDataInfo = (ShortVideoInfoBean)contentObject;
                ShortVideoActivity4Ani.actionStart(BaseActivity.getOnResumeActivity(), mDataInfo.sVideoId);
                return;


            case 9:

                // Here the object itself is turned into a string with String.valueOf and is used
                // both as the last ShareInfo argument and as the page launched.
                Bundle bundle = new Bundle();
                BiKanH5ParamsHelper.ShareInfo shareInfo = new BiKanH5ParamsHelper.ShareInfo("", "", "", String.valueOf(contentObject));
                bundle.putSerializable(AppConstants.BundleKeys.PARAMS_SHARE_INFO, shareInfo);
                BiKanH5WebviewActivity.launchBiKanH5(BaseActivity.getOnResumeActivity(), String.valueOf(contentObject), "", bundle,  false);
                return;


            case 14:
                NewsInfoBean newsInfoBean = (NewsInfoBean)contentObject;
                BiKanH5WebviewActivity.launchBiKanH5(BaseActivity.getOnResumeActivity(), newsInfoBean.content_url);
                return;


            default:
                return;

        }


    }


    public void loadModules(ArrayList<ModuleInfoBean> moduleInfos) {
        if (moduleInfos == null || moduleInfos.isEmpty()) {
            return;
        }

        List<Long> moduleIds = new ArrayList<>();
        for (ModuleInfoBean mModuleInfo : moduleInfos) {
            moduleIds.add(mModuleInfo.moduleId);
        }


        // The error callback is empty, so a failed batch leaves the map as it was and nothing
        // reaches the caller.
        batchRequester.getModuleContentBatchInfo(new Listener.Observer<GetModuleContentBatchResponseBean>() {
            @Override
            public void onEvent(RequestError error) {

            }

            @Override
            public void onValue(GetModuleContentBatchResponseBean Bean) {

                cacheContents(Bean.mModuleContentList);
            }
        }, moduleIds);


    }

}
