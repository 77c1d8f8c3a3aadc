/*
 * Personal-center list page for one user and page type. The arguments set by newInstance are read
 * into fields, and onInitView then builds PersonalCenterPresenter from them and starts the first
 * load. Results come back through the contract callbacks implemented here. These replace or clear
 * the PcCommonListAdapter items, set the item total and finish the load, and every finish posts an
 * EmptyEvent on the default EventBus.
 */
package com.tencent.txentertainment.personalcenter.fragments.common;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.app.PtrListFragment;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.bean.yszbean.SimUserInfoBean;
import com.tencent.txentertainment.model.EmptyEvent;
import com.tencent.txentertainment.personalcenter.base.HeaderAdapter;
import com.tencent.txentertainment.personalcenter.base.PcBaseListFragment;
import com.tencent.txentertainment.uicomponent.ToggleFirstDividerDecoration;

import java.util.ArrayList;
import java.util.List;

public class PcCommonListFragment extends PcBaseListFragment implements PcCommonContract.PcCommonView {
    private String mUserId;
    private int mPageType;
    private PersonalCenterPresenter mPresenter;

    /**
     * Runs the base completion handling first, then notifies EventBus subscribers; each result
     * callback below ends here, so one event is posted per load result.
     */
    @Override
    protected void onLoadCompleted(boolean isNetworkError) {
        super.onLoadCompleted(isNetworkError);
        org.greenrobot.eventbus.EventBus.getDefault().post(new EmptyEvent());
    }

    /**
     * Writes both keys into the caller's bundle when one is given, otherwise into a new one;
     * onFragmentArgument reads them back under the same names.
     */
    public static PcCommonListFragment newInstance(String userId, int pageType, Bundle bundle) {
        PcCommonListFragment pcCommonListFragment = new PcCommonListFragment();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString("userId", userId);
        bundle.putInt("pageType", pageType);
        pcCommonListFragment.setArguments(bundle);
        return pcCommonListFragment;
    }

    @Override
    protected void onFragmentArgument(Bundle args) {
        if (args != null) {
            mUserId = getArguments().getString("userId");
            mPageType = getArguments().getInt("pageType");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onRetryBtnClick(View v) {
        initData();
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected void onInitView() {
        // The presenter is built from mUserId and mPageType, so the arguments must have been read
        // before this runs; paging is switched off, so only full reloads occur.
        mPresenter = new PersonalCenterPresenter(this, mUserId, mPageType);
        setEnableLoadMore(false);
        initData();
    }

    @Override
    protected void initData() {
        // Each load resets the offset to 0, so retry and loadMore both reload from the start.
        setOffset(0);
        addData();
    }

    private void addData() {
        // Before onInitView there is no presenter and the call does nothing.
        if (mPresenter != null) {
            mPresenter.loadData();
        }
    }

    @Override
    protected int getNoMoreDataFooterTips() {
        return R.string.finish_load;
    }

    @Override
    protected void loadMore() {
        initData();
    }

    @Override
    protected List<RecyclerView.ItemDecoration> createItemDecoration(Context context) {
        ToggleFirstDividerDecoration itemDecoration = new ToggleFirstDividerDecoration(1,
                9.62f,
                0.0f, 0.0f, 0.0f);
        itemDecoration.setDividerColor(Color.parseColor("#F8F8F8"));
        // Dividers are drawn only between rows, neither below the last nor above the first.
        itemDecoration.setDrawLastDivider(false);
        itemDecoration.setDrawFirstDivider(false);

        final ArrayList<RecyclerView.ItemDecoration> recyclerList = new ArrayList<>();
        recyclerList.add(itemDecoration);
        return recyclerList;
    }


    @Override
    protected ArrayList<PtrListFragment.ItemClickListener> getOnItemClickListener() {
        return null;
    }


    @Override
    protected HeaderAdapter createCustomPcListViewAdapter(Context context, ArrayList data) {
        return new PcCommonListAdapter(context);
    }

    @Override
    public void showViews(ArrayList list, int offset, boolean isRefesh) {
        // A null list is treated as empty: items cleared, total 0.
        if (list == null) {
            mListViewAdapter.clearItems();
            setTotalCnt(0);
            onLoadCompleted(false);
        } else {
            mListViewAdapter.setItems(list);
            mListViewAdapter.notifyDataSetChanged();
            // Total comes from offset: offset 1 with 10 items gives 10, while offset 5 gives 6
            // regardless of list size.
            setTotalCnt(offset == 1 ? list.size() : offset + 1);
            onLoadCompleted(false);
        }
    }

    @Override
    public void showEmptyView() {
        // Skipped entirely if the adapter has not been created yet.
        if (mListViewAdapter != null) {
            mListViewAdapter.clearItems();
            mLoadInfo.setTotal(0);
            onLoadCompleted(false);
        }
    }

    @Override
    public void showExceptionView() {
        mLoadInfo.setTotal(0);
        // Passing true marks the finish as a network error, unlike the empty and data paths.
        onLoadCompleted(true);
    }

    @Override
    public void showUserHeadInfo(SimUserInfoBean simUserInfoBean) {
        // Forwards the user info to the parent page's header; it is dropped when either one is
        // null.
        if (simUserInfoBean != null && mParentFragment != null) {
            mParentFragment.updateUerInfo(simUserInfoBean);
        }
    }
}
