/*
 * Shows the sheet's items in a pull-to-refresh list and forwards paging requests to a host
 * activity implementing DetailListener. newInstance seeds the arguments with ten blank items and a
 * total of 10, which onInitView displays before resetting the offset and asking for the first real
 * page. The host returns results through showListView, showEmptyView and showExceptionView. An
 * offset of 0 marks a first page, and its arrival clears whatever rows are showing, placeholders
 * included.
 */
package com.tencent.txentertainment.discover;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.app.PtrListFragment.ItemClickListener;
import com.tencent.app.PtrListFragment;
import com.tencent.log.LogUtil;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.bean.FilmDynamicsInfoBean;
import com.tencent.view.BaseListAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现模块--榜单详情Fragment
 */
public class DiscoverListDetailFragment extends PtrListFragment<FilmDynamicsInfoBean> {

    private static final String TAG = DiscoverListDetailFragment.class.getSimpleName();

    public static DiscoverListDetailFragment newInstance() {
        DiscoverListDetailFragment fragment = new DiscoverListDetailFragment();
        Bundle args = new Bundle();
        // Ten blank beans act as placeholder rows until the first page arrives.
        args.putInt("totalCnt", 10);
        ArrayList<FilmDynamicsInfoBean> items = new ArrayList<FilmDynamicsInfoBean>();
        for (int i = 0; i < 10; i++) {
            items.add(new FilmDynamicsInfoBean());
        }
        args.putSerializable("data", items);
        fragment.setArguments(args);
        return fragment;
    }

    private DetailListener mListener;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Posts the plain string "Fragment_ok" to the default EventBus once the activity is
        // created.
        EventBus.getDefault().post("Fragment_ok");
    }

    @Override
    protected String getPageName() {
        return "";
    }

    /**
     * 展示榜单详情
     */
    public void showListView(List<FilmDynamicsInfoBean> items) {
        if (mListViewAdapter != null) {
            // At offset 0 the incoming items are a first page, so existing rows, such as the
            // placeholders, are replaced rather than appended.
            if (getOffset() == 0) {
                mListViewAdapter.clearItems();
            }
            refreshData(items);
        } else {
            LogUtil.warn(TAG, "showListView|adapter is null|");
        }
    }

    /**
     * 清空榜单详情列表
     */
    public void clearListData() {
        if (mListViewAdapter != null) {
            mListViewAdapter.clearItems();
            mListViewAdapter.notifyDataSetChanged();
        } else {
            LogUtil.warn(TAG, "clearListData|adapter is null|");
        }

    }

    public void showExceptionView() {
        if (mListViewAdapter != null) {
            clearListData();
        } else {
            LogUtil.warn(TAG, "showExceptionView|adapter is null|");
        }
        onLoadCompleted(true);
    }

    public void showEmptyView() {
        // Only a first page clears rows; an empty later page keeps what was loaded, but the total
        // drops to 0 either way.
        if (getOffset() == 0) {
            clearListData();
        }
        setTotalCnt(0);
        onLoadCompleted(false);
    }

    private void refreshData(List<FilmDynamicsInfoBean> items) {
        mListViewAdapter.appendItems(items);
        // The offset advances by the number of items appended; a null list adds 0.
        addOffset(items == null ? 0 : items.size());
        onLoadCompleted(false);
    }

    @Override
    public void onRetryBtnClick(View v) {
        mListener.refreshNewData();
    }

    @Override
    protected void onInitView() {
        if (getArguments() != null) {
            setTotalCnt(getArguments().getInt("totalCnt"));
            refreshData((ArrayList<FilmDynamicsInfoBean>) getArguments().getSerializable("data"));
        } else {
            setTotalCnt(0);
        }
        // The placeholders moved the offset to 10, so it is reset to 0 and the first real page
        // replaces them in showListView.
        setOffset(0);
        mListener.refreshNewData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof DetailListener) {
            mListener = (DetailListener) context;
        }
    }

    @Override
    protected void loadMore() {
        if (mListener != null) {
            // Offset 0 means no real page has arrived yet, so the first page is requested;
            // otherwise the next 10 items are requested from the current offset.
            if (getOffset() == 0) {
                mListener.refreshNewData();
            } else {
                mListener.loadMoreData(getOffset(), 10);
            }
        }
    }

    @Override
    protected int getNoMoreDataFooterTips() {
        return R.string.no_more_losing_data;
    }

    @Override
    protected BaseListAdapter<FilmDynamicsInfoBean> createListViewAdapter(Context context, ArrayList<ItemClickListener> listeners) {
        return new DiscoverListDetailAdapter(context, listeners);
    }

    @Override
    protected List<RecyclerView.ItemDecoration> createItemDecoration(Context context) {
        return null;
    }

    @Override
    protected ArrayList<ItemClickListener> getOnItemClickListener() {
        return new ArrayList<ItemClickListener>() {
            {
                add(new FilmItemClickAction());
            }
        };
    }

    @Override
    protected boolean canRefresh() {
        // Refresh needs both the host and the base class to allow it; the activity above returns
        // false, so refresh stays off there.
        return mListener == null ? super.canRefresh() : mListener.canRefresh() && super.canRefresh();
    }
}
