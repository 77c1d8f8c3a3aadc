/*
 * Shows a pull-to-refresh, paged list of film items whose loading is delegated to the hosting
 * activity through LoadMoreListener. newInstance stores the seed items, total and content type in
 * the arguments. onInitView shows those items, resets the offset to 0 and requests a refresh. Each
 * page arrives through showListView: at offset 0 it replaces what is shown, and otherwise it
 * appends and advances the offset. loadMore then builds the next request from the current offset
 * and the last item's op_id and op_time.
 */
package com.tencent.txentertainment.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.app.ListItemListener;
import com.tencent.app.PtrListFragment;
import com.tencent.log.LogUtil;
import com.tencent.utils.StringUtils;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.bean.FilmDynamicsInfoBean;
import com.tencent.txentertainment.bean.SimItemInfoBean;
import com.tencent.view.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ItemListFragment extends PtrListFragment<FilmDynamicsInfoBean> {

    private static final String TAG = ItemListFragment.class.getSimpleName();

    /**
     * Set in onAttach only when the host implements LoadMoreListener; while it is null, no data is
     * ever requested.
     */
    private LoadMoreListener mListener;
    /**
     * The label id from the host, handed to the adapter so rows can render per content type.
     */
    int mContentType;

    public static ItemListFragment newInstance(ArrayList data, int totalCnt, int contentType) {
        ItemListFragment fragment = new ItemListFragment();
        Bundle args = new Bundle();
        // The total is zeroed when there are no seed items, so a call with an empty list and 10
        // stores 0. The data key is omitted in that case, and onInitView then reads null.
        totalCnt = (data == null || data.isEmpty()) ? 0 : totalCnt;
        args.putInt("totalCnt", totalCnt);
        if (data != null && !data.isEmpty()) {
            args.putSerializable("data", data);
        }
        args.putInt("contentType", contentType);
        fragment.setArguments(args);
        return fragment;
    }

    public ItemListFragment() {
        // Required empty public constructor
    }


    public void showListView(List<FilmDynamicsInfoBean> data) {
        if (mListViewAdapter != null) {
            // Offset 0 means this is the first page, so seed or stale rows are cleared before
            // appending.
            if (getOffset() == 0) {
                mListViewAdapter.clear();
            }
            refreshData(data, false);
        }
    }

    public void showExceptionView() {
        // Error and empty results both end loading with onLoadCompleted(true), while a successful
        // page ends with false.
        onLoadCompleted(true);
    }

    public void showEmptyView() {
        onLoadCompleted(true);
    }


    @Override
    protected String getPageName() {
        return "";
    }

    /**
     * Appends the items and advances the offset by their count; null data adds 0. Local seed data
     * skips onLoadCompleted because no request is pending.
     */
    private void refreshData(List<FilmDynamicsInfoBean> data, boolean isLocalData) {

        if (mListViewAdapter != null) {

            mListViewAdapter.addAll(data);
            addOffset(data == null ? 0 : data.size());

            if (!isLocalData)
                onLoadCompleted(false);

        }
    }

    @Override
    public void onRetryBtnClick(View view) {

    }

    @Override
    protected void onInitView() {

        // Seeding adds to the offset, but setOffset(0) below resets it, so the refresh reply
        // clears the seed. For example, 3 seed items give offset 3, then 0, and a reply of 10
        // items clears them and leaves offset 10.
        if (getArguments() != null) {

            setTotalCnt(getArguments().getInt("totalCnt"));
            mContentType = getArguments().getInt("contentType");
            // The cast relies on createListViewAdapter returning a FilmListAdapter.
            if (mListViewAdapter != null) {
                ((FilmListAdapter)mListViewAdapter).setContentType(mContentType);
            }
            refreshData((ArrayList<FilmDynamicsInfoBean>)getArguments().getSerializable("data"), true);

        } else {
            setTotalCnt(0);
        }
        setOffset(0);
        if (mListener != null) {
            mListener.refreshNewData();
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof LoadMoreListener) {
            mListener = (LoadMoreListener) activity;
        }
    }

    @Override
    protected void loadMore() {

        if (mListener != null) {

            if (getOffset() == 0) {
                mListener.refreshNewData();
            } else {
                FilmDynamicsInfoBean endData = null;
                if (mListViewAdapter != null && mListViewAdapter.getData() != null) {
                    int index = mListViewAdapter.getData().size() - 1 < 0 ? 0 : mListViewAdapter.getData().size() - 1;
                    endData = mListViewAdapter.getData().get(index);
                }
                if (endData != null) {
                    mListener.loadMoreData(getOffset(), 10, endData.op_id, String.valueOf(endData.op_time));
                } else {
                    mListener.loadMoreData(getOffset(), 10, "", "");
                }
            }

        }
    }

    @Override
    protected int getNoMoreDataFooterTips() {
        return R.string.tips_no_more_data;
    }

    @Override
    protected BaseListAdapter<FilmDynamicsInfoBean> createListViewAdapter(Context context, ArrayList<ListItemListener> onItemClickListeners) {
        return new FilmListAdapter(context, onItemClickListeners, 1);
    }

    @Override
    protected List<RecyclerView.ItemDecoration> createItemDecoration(Context context) {
        return null;
    }

    @Override
    protected ArrayList<ListItemListener> getOnItemClickListener() {

        return new ArrayList<ListItemListener>() {{
            add(new ItemClickAction(this));
        }};

    }

    @Override
    protected boolean canRefresh() {
        // A refresh needs both the host and the base class to allow it; without a host, the base
        // class decides alone.
        return (mListener == null) ? super.canRefresh() : mListener.canRefresh() && super.canRefresh();
    }

    final void logItemClickExcep(int itemid, String itemdata, String segmentId, SimItemInfoBean info) {

        // Logs when the item id is 0 or either string is empty. info is dereferenced, so it must
        // not be null.
        if (itemid == 0 || StringUtils.isEmpty(itemdata) || StringUtils.isEmpty(segmentId)) {
            LogUtil.debug(TAG, "ItemListFragment getOnItemClickListener:" + info.toString());
        }

    }

}
