/*
 * Loads one page of a module's items and passes the outcome to the view, picking the request by
 * content type. Type 16 fetches a module list, 17 fetches a schedule list, and anything else
 * fetches module content. Each callback calls at most one of showData, showEmptyView or
 * showExceptionView, and calls none once view is null. The constructor registers the presenter
 * with its view, and stop clears the view so callbacks that arrive later do nothing.
 */
package com.tencent.txentertainment.common.itemlist;

import com.tencent.net.RequestError;
import com.tencent.mvp.callback.Listener;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.*;
import com.tencent.txentertainment.bean.ModuleContentResponseBean;
import com.tencent.txentertainment.bean.ModuleListResponseBean;
import com.tencent.txentertainment.common.base.ModuleRequestManager;
import com.tencent.txentertainment.resolver.GetScheduleListResponse;
import com.tencent.txentertainment.resolver.ScheduleListResolver;

public class ItemListPresenter implements ItemListContract.FriendsPresenter {
    private ModuleRequestManager moduleRequestManager;
    private final ScheduleListResolver scheduleListResolver;
    /**
     * Fixed page size used only by the schedule request, where it is written as this.pageSize. The
     * other two requests use the pageSize argument of loadData.
     */
    private final int pageSize = 10;

    /**
     * Turns on caching for both request sources, then hands this presenter to the view, so view
     * must not be null.
     */
    public ItemListPresenter(ItemListContract.FriendsView view) {
        this.moduleRequestManager = new ModuleRequestManager();
        this.moduleRequestManager.enableContentCache(true);

        this.scheduleListResolver = new ScheduleListResolver();
        this.scheduleListResolver.enableCache(true);
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {
        // Clearing view first turns every pending callback below into a no-op through its null
        // check.
        if (moduleRequestManager != null) {
            this.view = null;
            this.moduleRequestManager.run();
        }
    }

    private ItemListContract.FriendsView view;

    @Override
    public void loadData(long moduleId, int contentType, int pageNum, int pageSize, final boolean clear) {
        // Module-list branch: moduleId is not used here, and an empty mModuleInfos shows the empty
        // view.
        if (contentType == 16) {
            moduleRequestManager.getModuleList(new Listener.Observer<ModuleListResponseBean>() {
                @Override
                public void onValue(ModuleListResponseBean moduleListResponseBean) {
                    if (view != null && !moduleListResponseBean.mModuleInfos.isEmpty()) {
                        view.showData(moduleListResponseBean, clear);
                    } else if (view != null) {
                        view.showEmptyView();
                    }
                }

                @Override
                public void onEvent(RequestError requestError) {
                    if (view != null) view.showExceptionView();
                }
            }, 3, 2, pageNum, pageSize);
        } else if (contentType == 17) {
            scheduleListResolver.sendRequest(new MessageListener<Object, GetScheduleListResponse, Boolean>() {

                @Override
                public void onResponse(JsonMessageRequest<Object, GetScheduleListResponse, Boolean> request, Boolean aBoolean, GetScheduleListResponse getScheduleListResponse) {
                    // A null response, a null vec_info and an empty vec_info all count as empty.
                    if (view != null && getScheduleListResponse != null && getScheduleListResponse.vec_info != null && !getScheduleListResponse.vec_info.isEmpty()) {
                        view.showData(getScheduleListResponse, clear);
                    } else if (view != null) {
                        view.showEmptyView();
                    }
                }

                @Override
                public void onError(JsonMessageRequest request, RequestError requestError) {
                    if (view != null) view.showExceptionView();
                }
            }, pageNum, this.pageSize);
        } else {
            moduleRequestManager.getModuleContentInfo(new Listener.Observer<ModuleContentResponseBean>() {
                @Override
                public void onValue(ModuleContentResponseBean moduleContentResponseBean) {
                    // Results that arrive after stop are dropped here, before any emptiness check.
                    if (view == null) return;
                    if ((moduleContentResponseBean == null || isEmptyContent(moduleContentResponseBean))) {
                        view.showEmptyView();
                    } else {
                        view.showData(moduleContentResponseBean, clear);
                    }
                }

                @Override
                public void onEvent(RequestError requestError) {
                    if (view != null) view.showExceptionView();
                }
            }, moduleId, pageNum, pageSize);
        }
    }

    /**
     * Counts as empty only when all five lists are null or empty. A response carrying just one
     * news item is still content and goes to showData.
     */
    private boolean isEmptyContent(ModuleContentResponseBean moduleContent) {
        return moduleContent == null || ((moduleContent.mFilmInfos == null || moduleContent.mFilmInfos.isEmpty()) &&
                (moduleContent.mSheetInfos == null || moduleContent.mSheetInfos.isEmpty()) &&
                (moduleContent.mShortVideoInfo == null || moduleContent.mShortVideoInfo.isEmpty()) &&
                (moduleContent.mNewsVec == null || moduleContent.mNewsVec.isEmpty()) &&
                (moduleContent.mFaqVec == null || moduleContent.mFaqVec.isEmpty()));
    }
}
