/*
 * Loads a module's content through YszModuleRequestManager and hands it either to the channel view
 * or to a module adapter. start fetches the channel's own module on a background thread and shows
 * its sub-module list, or a no-network view, or a failure view. loadSingleModule fetches one
 * sub-module's page and passes it, with the server total, to BaseModuleAdapter.onModuleDataLoaded.
 */
package com.tencent.txentertainment.home.clubtv.presenter;

import com.tencent.app.AppContext;
import com.tencent.log.LogUtil;
import com.tencent.mvp.callback.Listener;
import com.tencent.net.RequestError;
import com.tencent.txentertainment.bean.yszbean.YszModuleContentBean;
import com.tencent.txentertainment.bean.yszbean.YszModuleInfoBean;
import com.tencent.txentertainment.common.base.YszModuleRequestManager;
import com.tencent.txentertainment.home.clubtv.presenter.ClubContracts.ClubPresenterContract;
import com.tencent.txentertainment.home.clubtv.presenter.ClubContracts.ModuleListView;
import com.tencent.utils.NetworkUtils2;
import com.tencent.utils.ThreadUtils;

import java.util.ArrayList;

/**
 * Module模块的presenter
 */
public class ModulePresenter implements ClubPresenterContract {

    private static final String TAG = ModulePresenter.class.getSimpleName();

    // 每次请求最多加载的item数量
    protected int pageSize;

    protected ModuleListView view;

    protected YszModuleRequestManager loader;
    protected String moduleId;


    /**
     * Both caches are on, so answers may come flagged isCacheData, which showModuleContent and the
     * adapters handle differently.
     */
    public ModulePresenter(String moduleId, ModuleListView view) {
        pageSize = 100;
        this.view = view;
        loader = new YszModuleRequestManager();
        loader.enableContentCache(true);
        loader.enableListCache(true);
        this.moduleId = moduleId;
    }

    @Override
    public void start() {
        // Without a view nothing is requested, since every result path reports to it.
        if (view == null) {
            LogUtil.error(TAG, "mYszModel = , mClubView= " + view);
            return;
        }
        // The request starts off the calling thread.
        ThreadUtils.execute(new Runnable() {

            @Override
            public void run() {
                requestModuleContent();
            }
        });
    }

    @Override
    public void stop() {
        if (loader != null) {
            loader.run();
        }
    }

    public void requestModuleContent () {
        loader.getYszModuleContentInfo (new Listener.Observer<YszModuleContentBean>() {
            @Override
            public void onValue (YszModuleContentBean bean) {
                showModuleContent(bean);
            }

            @Override
            public void onEvent (RequestError error) {
                // A detached view gets nothing; the network check comes next, so an offline
                // failure shows the no-network view instead of the general failure.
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

    protected void showModuleContent (YszModuleContentBean module) {
        if (!view.isActive()) {
            LogUtil.error(TAG, "getModuleContentList | view is not attached!");
            return;
        }

        // Only a non-cached answer without module_vec shows the failure view; a null module or an
        // empty cached answer leaves the screen unchanged.
        if (module != null && module.module_vec != null) {
            view.setActionBarTitle(module.module.title);
            view.showYszModuleLists(module.module_vec, module.isCacheData);
        } else if (module != null && !module.isCacheData) {
            view.showModuleListsFail();
        }
    }

    /**
     * dataOffset is the adapter's startPage from loadPage and goes straight into the request.
     */
    public void loadSingleModule(final BaseModuleAdapter adapter, YszModuleInfoBean module, final int dataOffset, int size) {

        loader.getYszModuleContentInfo (new Listener.Observer<YszModuleContentBean> () {
            @Override
            public void onValue (final YszModuleContentBean content) {
                showSingleModule(adapter, content, dataOffset);
            }

            @Override
            public void onEvent (RequestError error) {
                if (adapter != null) {
                    // A missing error is reported as code -1.
                    int code = error != null ? error.getCode() : -1;
                    adapter.onLoadError(code);
                }
            }
        }, module.module_id, dataOffset, size);
    }

    protected void showSingleModule(BaseModuleAdapter adapter, final YszModuleContentBean content, int dataOffset) {
        if (adapter == null) {
            LogUtil.error(TAG, "getSingleModuleContentInfo | view is not attached!");
            return;
        }

        // 返回的数据可能为空
        ArrayList dataList = content.getDataList();
        // A null list refreshes the adapter instead of delivering data, and the total is never
        // read.
        if (dataList == null) {
            adapter.refresh();
            return;
        }
        // Stays 0 when the response has no db_param, and onModuleDataLoaded then uses the list
        // size as the total.
        int totalNum = 0;
        if (content.getBase_res().getDb_param() != null) {
            totalNum = content.getBase_res().getDb_param().getTotal();
        }
        adapter.onModuleDataLoaded(content.module, dataList, totalNum, content.isCacheData);
    }
}
