/*
 * Base for home channel modules that load their items through ClubDataPresenter. setModuleInfo
 * must come first: it stores the module and builds the argument bundle, and without a module
 * onModuleDataLoaded discards results. loadPage asks the presenter for one module's content, and
 * onModuleDataLoaded merges the answer, tracks the offset for the next page, and sets the total
 * and the view state.
 */
package com.tencent.txentertainment.home.clubtv.presenter;

import android.content.Context;
import android.os.Bundle;

import com.tencent.mvp.presenter.Presenter;
import com.tencent.txentertainment.apputils.ReportEvents;
import com.tencent.txentertainment.bean.yszbean.YszModuleInfoBean;
import com.tencent.txentertainment.home.clubtv.ClubFragment;
import com.tencent.txentertainment.home.clubtv.adapter.RecommendAdapter;
import com.tencent.txentertainment.home.support.ChannelAdapter;

import java.util.ArrayList;

public abstract class BaseModuleAdapter extends ChannelAdapter {

    protected ClubDataPresenter presenter;
    protected YszModuleInfoBean moduleInfo;
    protected Bundle moduleArgs;

    public void onModuleDataLoaded(YszModuleInfoBean module, ArrayList dataList, int totalNum, boolean isCacheData) {
        if (moduleInfo == null) {
            return;
        }

        // Appends only when isEnabled() holds and an earlier page has moved the offset off zero;
        // otherwise the data replaces the items.
        if (isEnabled() && getOffset() != 0) {
            appendItems(dataList);
        } else {
            setItems(dataList);
        }

        int currentOffset = dataList == null ? 0 : dataList.size();
        setHasMore(isCacheData);
        // setHasMore stores isCacheData in exposeReported, so fresh data advances the offset and
        // cached data resets it: offset 10 plus 10 fresh items gives 20, while a cached answer
        // gives 0.
        setOffset(!exposeReported ? getOffset() + currentOffset : 0);

        // RecommendAdapter分页时总数固定为999
        if (this instanceof RecommendAdapter && isEnabled()) {
            setTotalCnt(999);
        } else if (totalNum == 0) {
            setTotalCnt(dataList.size());
        } else {
            setTotalCnt(totalNum);
        }

        setViewState(2);

        // fragment must then be a ClubFragment, or the cast throws.
        if (isEnabled() && fragment != null) {
            ((ClubFragment) fragment).forceFinishLoad();
        }
    }

    @Override
    public void loadPage(int startPage, int pageSize) {
        if (presenter != null) {
            presenter.loadSingleModule(this, moduleInfo, startPage, pageSize);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0 && hasHeader()) {
            return 100;
        } else if (getItemCount() != 1 && position >= getItemCount() - 1 && shouldShowFooter()) {
            return 102;
        } else {
            return 101;
        }
    }

    public BaseModuleAdapter(Context context) {
        super(context);
    }

    @Override
    public void setPresenter(Presenter presenter) {
        // The presenter must be a ClubDataPresenter, or this cast throws ClassCastException.
        this.presenter = (ClubDataPresenter) presenter;
    }

    @Override
    protected boolean isLoading() {
        return false;
    }

    public void setModuleInfo(YszModuleInfoBean info) {
        if (info != null) {
            // Null leaves the previous module and bundle in place; a new module gets a fresh
            // bundle, which drops any keys a subclass added before.
            moduleInfo = info;
            // 列表页的参数
            moduleArgs = new Bundle();
            moduleArgs.putString("module_id", moduleInfo.module_id);
        }
    }

    @Override
    protected void onRetry() {
        reload();
    }

    @Override
    protected String getModuleTitle() {
        return moduleInfo == null ? "" : moduleInfo.title;
    }

    @Override
    protected String getModuleId() {
        return moduleInfo == null ? "" : moduleInfo.module_id;
    }

    @Override
    protected void onLoadMore() {
        // Subclasses call this first and then open their own list screen.
        if (moduleInfo != null) {
            ReportEvents.AllButtonReport.reportClickAllButtonYsz(pageId, moduleInfo);
        }
    }


    protected void setHasMore(boolean hasMore) {
        this.exposeReported = hasMore;
    }
}
