/*
 * Turns the pull-to-refresh list activity into a grid. The RecyclerView gets a GridLayoutManager
 * with the subclass's span count and the subclass's PageListAdapter, while the parent's list
 * adapter hook returns null. The item count and footer state come from the grid adapter, and
 * scrolling down to the last item triggers pullToLoadMore.
 */
package com.tencent.app;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

import com.tencent.log.LogUtil;
import com.tencent.view.LoadMoreAdapter;
import com.tencent.view.PageListAdapter;

import java.util.ArrayList;

public abstract class PtrGridActivity<E> extends PtrListActivity<E> {
    private final static String TAG = PtrGridActivity.class.getSimpleName();

    public abstract int getSpanCount();
    public abstract PageListAdapter<E> createGridAdapter(Context context,
            ArrayList<ItemClickListener> clickListeners);

    private GridLayoutManager mGridLayoutManager;

    protected PageListAdapter<E> mPtrGridAdapter;

    @Override
    protected void initRecyclerViewLayoutManager() {
        mGridLayoutManager = new GridLayoutManager(this, getSpanCount());
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        // mPtrGridAdapter is assigned before the span lookup is installed, so getSpanSize always
        // has an adapter to ask.
        mPtrGridAdapter = createGridAdapter(this, getOnItemClickListener() == null ? null:getOnItemClickListener());
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Out-of-range and special positions take the whole row. With 3 spans, ordinary
                // items take one cell each and a special position takes all 3.
                if (mPtrGridAdapter.isOutOfRange(position) || mPtrGridAdapter.isSpecialPosition(position)) {
                    return getSpanCount();
                }
                return 1;
            }
        });
        mRecyclerView.setAdapter(mPtrGridAdapter);
    }

    @Override
    protected void scrollToLoadMore() {
        GridLayoutManager gridLayoutManager = mGridLayoutManager;
        LogUtil.info(TAG, "scrollToLoadMore|findLastVisibleItemPosition:"
                + gridLayoutManager.findLastVisibleItemPosition());
        LogUtil.info(TAG, "scrollToLoadMore|getItemCount:" + gridLayoutManager.getItemCount());

        // Fires once the last visible position reaches the last item. With 20 items, it fires when
        // position 19 is visible.
        if (gridLayoutManager.findLastVisibleItemPosition() >= gridLayoutManager.getItemCount() - 1){
            pullToLoadMore();
        }
    }

    @Override
    protected LoadMoreAdapter<E> createListViewAdapter(Context context, ArrayList<ItemClickListener> listener) {
        // Returns null because the grid adapter takes the place of the list adapter.
        return null;
    }

    @Override
    protected int getDataNumber() {
        return mPtrGridAdapter.size();
    }

    @Override
    protected void updateLoadInfo(boolean mShowLoadMoreFooter, boolean mLoadMoreEnable, int mLoadMoreError) {
        // Footer state goes to the grid adapter, which also supplies getDataNumber.
        mPtrGridAdapter.setFooterState(mShowLoadMoreFooter, mLoadMoreEnable, mLoadMoreError);
    }
}
