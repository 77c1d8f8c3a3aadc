/*
 * Loads channel data, mostly from HomeDataService, and routes the results to a screen or to module
 * adapters. start, which setModuleId also calls, fetches the channel module's children on a
 * background thread and shows them, or an error state, on the view. loadSingleModule fetches one
 * module's page, and dispatchModuleContent hands it to the adapter's bindModuleData.
 * adjustPageIndex picks the item offset for an adapter's next reload. The module and schedule
 * loaders pass null to their callbacks on failure, while the Q&A loader calls onError.
 */
package com.tencent.txentertainment.home.japanesetv.module;

import com.tencent.net.RequestError;
import com.tencent.app.AppContext;
import com.tencent.log.LogUtil;
import com.tencent.mvp.callback.Listener;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageRequest;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.MessageListener;
import com.tencent.txentertainment.bean.FilmInfoBean;
import com.tencent.txentertainment.bean.ModuleContentResponseBean;
import com.tencent.txentertainment.bean.ModuleInfoBean;
import com.tencent.txentertainment.bean.ModuleListResponseBean;
import com.tencent.txentertainment.bean.QAInfo;
import com.tencent.txentertainment.bean.QuestionBean;
import com.tencent.txentertainment.bean.SheetInfoBean;
import com.tencent.txentertainment.bean.ShortVideoInfoBean;
import com.tencent.txentertainment.bean.yszbean.YszModuleInfoBean;
import com.tencent.txentertainment.everythinghouse.EveryThingHouseLoader;
import com.tencent.txentertainment.home.HomeDataService;
import com.tencent.txentertainment.home.support.ChannelContract;
import com.tencent.txentertainment.resolver.GetScheduleListResponse;
import com.tencent.txentertainment.resolver.ScheduleListResolver;
import com.tencent.txentproto.contentserivice.SheetInfo;
import com.tencent.utils.NetworkUtils2;
import com.tencent.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class JapanesePresenter implements JapaneseContract.ModulePresenterContract {
    private final static String TAG = JapanesePresenter.class.getSimpleName();

    /**
     * Count passed with offset 0 when the channel module's content is requested.
     */
    int pageSize = 100;
    private long moduleId;
    private boolean loading = false;
    private boolean requesting = false;
    private final int pageLimit = 10;

    private HomeDataService listModel;
    private JapaneseContract.ModuleListView view;
    private HashMap<Integer, Boolean> selectionMap = new HashMap<>();
    private final ScheduleListResolver scheduleRequest;
    private final EveryThingHouseLoader qaModel;

    /**
     * Content and list caches are enabled, so responses can come from cache and say so through
     * isCacheData.
     */
    public JapanesePresenter(JapaneseContract.ModuleListView view) {
        listModel = new HomeDataService();
        this.view = view;
        listModel.enableContentCache(true);
        listModel.enableListCache(true);

        scheduleRequest = new ScheduleListResolver();
        scheduleRequest.enableCache(true);

        qaModel = new EveryThingHouseLoader(2);
    }

    /**
     * Each call starts a fresh load of this module's content.
     */
    public void setModuleId(long moduleId) {
        this.moduleId = moduleId;
        start();
    }

    @Override
    public void start() {
        if (listModel == null || view == null) {
            LogUtil.error(TAG, "mListModel = " + listModel + ", mJapaneseView= " + view);
            return;
        }
        // The request is issued off the main thread, and its results come back through the view
        // callbacks.
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                requestModuleContent();
            }
        });
    }

    @Override
    public void stop() {
        if (listModel != null) {
            listModel.run();
        }
    }

    public void requestModuleContent() {
        listModel.getModuleContentInfo(new Listener.Observer<ModuleContentResponseBean>() {
            @Override
            public void onValue(ModuleContentResponseBean responseBean) {
                showModuleContent(responseBean);
            }

            @Override
            public void onEvent(RequestError requestError) {
                // An error for a detached view is only logged. With no network the offline view is
                // shown; otherwise the generic failure view is shown.
                if (!view.isActive()) {
                    LogUtil.error(TAG, "view is not attached!");
                    return;
                }
                if (!NetworkUtils2.isNetworkAvailable(AppContext.getContext())) {
                    view.showNoNetWorkView();
                    return;
                }
                view.showModuleListsFail();
            }
        }, moduleId, 0, pageSize);
    }

    protected void showModuleContent(ModuleContentResponseBean responseBean) {
        if (!view.isActive()) {
            LogUtil.error(TAG, "getModuleContentList | view is not attached!");
            return;
        }
        // A null response is dropped silently. A response without child modules shows failure only
        // when it came from the network, so an empty cached result shows no error.
        if (responseBean == null || responseBean.mChildModuleInfos == null) {
            if (responseBean != null && !responseBean.isCacheData) {
                view.showModuleListsFail();
            }
            return;
        }
        // mModuleInfo must be set whenever child modules are present.
        view.setActionBarTitle(responseBean.mModuleInfo.title);
        view.showModuleLists((ArrayList<ModuleInfoBean>) responseBean.mChildModuleInfos, responseBean.isCacheData);
    }

    @Override
    public void loadModules(final JapaneseContract.ModuleListCallback callback, int pageType) {
        // Page type 2 asks for 8 modules, and any other type asks for 999.
        int count = (pageType == 2) ? 8 : 999;
        listModel.getModuleList(new Listener.Observer<ModuleListResponseBean>() {
            @Override
            public void onValue(ModuleListResponseBean responseBean) {
                if (callback != null) {
                    // Errors reach the callback as null, so callbacks must handle a null list.
                    callback.onModulesLoaded(responseBean.mModuleInfos);
                }
            }

            @Override
            public void onEvent(RequestError requestError) {
                if (callback != null) {
                    callback.onModulesLoaded(null);
                }
            }
        }, 3, pageType, 0, count);
    }

    public void loadScheduleList(final JapaneseContract.ScheduleListView callback) {
        scheduleRequest.sendRequest(new MessageListener<Object, GetScheduleListResponse, Boolean>() {
            @Override
            public void onResponse(JsonMessageRequest<Object, GetScheduleListResponse, Boolean> cachedRequest, Boolean isCache, GetScheduleListResponse response) {
                // A null response sends nothing, while an error sends null.
                if (callback != null && response != null) {
                    callback.onSchedulesLoaded(response.vec_info);
                }
            }

            @Override
            public void onError(JsonMessageRequest cachedRequest, RequestError error) {
                if (callback != null) {
                    callback.onSchedulesLoaded(null);
                }
            }
        }, 0, 10);
    }

    public void loadSingleModule(final JapaneseModuleBase adapter, final ModuleInfoBean moduleInfo,
                                 final int pageOffset, final int pageLimit) {
        listModel.getModuleContentInfo(new Listener.Observer<ModuleContentResponseBean>() {
            @Override
            public void onValue(ModuleContentResponseBean responseBean) {
                // The original offset and limit are passed along so that dispatch can retry from 0
                // with the same limit.
                dispatchModuleContent(adapter, responseBean, moduleInfo, pageOffset, pageLimit);
            }

            @Override
            public void onEvent(RequestError requestError) {
                if (adapter != null) {
                    // -1 is passed when no error object is given.
                    int errCode = requestError != null ? requestError.getErrorCode() : -1;
                    adapter.onLoadError(errCode);
                }
            }
        }, moduleInfo.moduleId, pageOffset, pageLimit);
    }

    protected void dispatchModuleContent(JapaneseModuleBase adapter, ModuleContentResponseBean response,
                                         ModuleInfoBean moduleInfo, int pageOffset, int pageLimit) {
        if (adapter == null) {
            LogUtil.error(TAG, "getSingleModuleContentInfo | view is not attached!");
            return;
        }

        // An offset at or beyond a known total is stale, so the same module is requested again
        // from offset 0. Example: offset 8 with total 6 reloads from 0. A total of 0 skips this
        // check.
        if (response != null && response.total != 0 && pageOffset >= response.total) {
            loadSingleModule(adapter, moduleInfo, 0, pageLimit);
            return;
        }

        // When every list is null or empty, the adapter is refreshed instead of bound.
        if (isContentEmpty(response)) {
            adapter.refresh();
            return;
        }

        // These casts require the response lists to be ArrayList instances.
        ArrayList<FilmInfoBean> filmList = (ArrayList<FilmInfoBean>)response.mFilmInfos;
        ArrayList<SheetInfoBean> sheetList = (ArrayList<SheetInfoBean>)response.mSheetInfos;
        ArrayList<ShortVideoInfoBean> videoList = (ArrayList<ShortVideoInfoBean>)response.mShortVideoInfo;

        adapter.bindModuleData(moduleInfo, filmList, sheetList, videoList,
                response.mNewsVec, response.mFaqVec, response.total, response.isCacheData);
    }

    private boolean isContentEmpty(ModuleContentResponseBean response) {
        return response == null || ((response.mFilmInfos == null || response.mFilmInfos.isEmpty())
                && (response.mSheetInfos == null || response.mSheetInfos.isEmpty())
                && (response.mShortVideoInfo == null || response.mShortVideoInfo.isEmpty())
                && (response.mNewsVec == null || response.mNewsVec.isEmpty())
                && (response.mFaqVec == null || response.mFaqVec.isEmpty()));
    }

    public int adjustPageIndex(int lastOffset, ModuleInfoBean moduleInfo) {
        if (moduleInfo.contentType == 2) {
            return lastOffset;
        }

        // Page size per content type: 4 for types 8, 11 and 14, 2 for type 15, and 6 for all
        // others.
        float pageSize = 6.0f;
        switch (moduleInfo.contentType) {
            case 8:
            case 11:
            case 14:
                pageSize = 4.0f;
                break;
            case 15:
                pageSize = 2.0f;
                break;
        }

        // If the total is not a multiple of the page size, an offset on the last page wraps to 0,
        // and an offset at or past the total also wraps. Example: with page size 4 and total 10,
        // offset 8 is page 2, the last of ceil(2.5) = 3 pages, so 0 is returned, while offset 4
        // stays 4. With total 8 and offset 8 the total divides evenly, but 8 >= 8 still returns 0.
        boolean exactFetch = (moduleInfo.moduleItemTotal % pageSize == 0);
        boolean lastPage = (int) (lastOffset / pageSize) == (int) Math.ceil(moduleInfo.moduleItemTotal / pageSize) - 1;
        if (!exactFetch && lastPage) { // 不能整除时，到最后一页后回到第一页
            lastOffset = 0;
        } else if (lastOffset >= moduleInfo.moduleItemTotal) { // 偏移超过总量时视为无效请求
            lastOffset = 0; // 回到第一页
        }
        return lastOffset;
    }

    public void loadQaList(final ChannelContract.DataCallback callback) {
        qaModel.loadQaList(0, 6, new EveryThingHouseLoader.DataCallback() {
            @Override
            public void onQuestionsLoaded(boolean success, List<QuestionBean> questions, int totalSize) {
            }

            @Override
            public void onSheetsLoaded(boolean success, List<SheetInfo> sheets) {
            }

            @Override
            public void onQaLoaded(boolean success, List<QAInfo> qaList, int totalSize, boolean isCache) {
                // Only type 2 entries are kept, and they are used only if there are at least two.
                // Otherwise the unfiltered list, which may be null, is passed on.
                if (success) {
                    ArrayList<QAInfo> list = new ArrayList<>();
                    if (qaList != null && qaList.size() > 0) {
                        for (int i = 0; i < qaList.size(); i++) {
                            QAInfo qaInfo = qaList.get(i);
                            if (qaInfo.type == 2) {
                                list.add(qaInfo);
                            }
                        }
                    }
                    if (list.size() >= 2) {
                        callback.onDataLoaded(list);
                    } else {
                        callback.onDataLoaded((ArrayList<QAInfo>) qaList);
                    }
                } else {
                    callback.onError();
                }
            }

            @Override
            public void onModulesLoaded(boolean success, ArrayList<YszModuleInfoBean> yszModuleInfoBeans) {

            }
        });
    }
}
