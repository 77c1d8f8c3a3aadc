/*
 * Base activity for a paged list: a RecyclerView inside a pull-to-refresh frame, with a status
 * view for empty and error states. onCreate sets the subclass layout, then initView wires the
 * layout manager, adapter, decorations, scroll listener and refresh handler, calls the onInitView
 * hook, and binds the status view last. A pull-down (onRefreshBegin) and scrolling to the last
 * item both go through pullToLoadMore, which marks LoadInfo as loading and calls the subclass
 * loadMore. The subclass must then call onLoadCompleted, which clears the loading flag and chooses
 * between the empty or error status view and the list footer state.
 */
package com.tencent.app;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.R;
import com.tencent.model.LoadInfo;
import com.tencent.statistics.StatisticsReporter;
import com.tencent.log.LogUtil;
import com.tencent.magnifiersdk.dropframe.DropFrameMonitor;
import com.tencent.utils.NetworkUtils2;
import com.tencent.view.LoadMoreAdapter;
import com.tencent.view.StatusView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public abstract class PtrListActivity<E> extends BaseActivity implements StatusView.RetryListener, PtrHandler {

    private static final String TAG = PtrListFragment.class.getSimpleName();

    public interface ItemClickListener<T> {
        void onItemClick(View v, T data);
    }

    public interface ScrollListener {
        void onScrollStateChange(RecyclerView recyclerView, int scrollState);
    }

    /**
     * Layout resource for setContentView; it must contain the ids looked up in initView and
     * initStatusView, or the findViewById results are null and later calls throw.
     */
    protected abstract int setContentViewRes();

    /**
     * Starts one page fetch; called only from pullToLoadMore while LoadInfo is marked loading, so
     * the implementation must end with onLoadCompleted.
     */
    protected abstract void loadMore();

    protected abstract void onInitView();

    protected abstract LoadMoreAdapter<E> createListViewAdapter(Context context, ArrayList<ItemClickListener> clickListener);

    protected abstract List<RecyclerView.ItemDecoration> createItemDecoration(Context context);

    /**
     * String resource id that updateLoadInfo passes to the adapter footer when the load succeeded.
     */
    protected abstract int getNoMoreDataFooterTips();

    protected abstract ArrayList<ItemClickListener> getOnItemClickListener();

    protected PtrClassicFrameLayout mPtrFrame;

    protected RecyclerView mRecyclerView;

    private LinearLayoutManager mLayoutManager;

    protected LoadMoreAdapter<E> mListViewAdapter;

    protected StatusView mStatusView;

    /**
     * Shared paging state (offset, total count, loading flag, more-pages flag) read by the scroll,
     * refresh and completion paths; created in initView, so it is null before that.
     */
    protected LoadInfo mLoadInfo;

    protected List<RecyclerView.ItemDecoration> mItemDecorations;

    /**
     * When false, scrolling to the end starts no load and onLoadCompleted treats the list as
     * finished even if LoadInfo reports more pages.
     */
    protected boolean mEnableLoadMore = true;

    private ScrollListener mRvScrollListner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Times only the layout inflation and logs the elapsed milliseconds.
        long start = System.currentTimeMillis();
        setContentView(setContentViewRes());
        long end = System.currentTimeMillis();
        LogUtil.info(TAG, "===========" + (end - start));
        initView();
    }

    protected void initRecyclerViewLayoutManager() {
        // The wrapper layout manager catches IndexOutOfBoundsException during layout, so such a
        // pass is reported instead of crashing.
        mLayoutManager = new SafeLinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mListViewAdapter = createListViewAdapter(this, getOnItemClickListener() == null ? null : getOnItemClickListener());
        mRecyclerView.setAdapter(mListViewAdapter);
    }

    protected void initView() {
        // Created first because the scroll listener and refresh handler registered below both read
        // it.
        mLoadInfo = new LoadInfo();
        mRecyclerView = findViewById(R.id.id_stickynavlayout_innerscrollview);
        initRecyclerViewLayoutManager();

        mItemDecorations = createItemDecoration(this);
        if (mItemDecorations != null && !mItemDecorations.isEmpty()) {
            for (RecyclerView.ItemDecoration itemDecoration : mItemDecorations) {
                mRecyclerView.addItemDecoration(itemDecoration);
            }
        }

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy > 0 means the content moves toward later items; upward scrolls never trigger
                // loading.
                if (dy > 0 && mEnableLoadMore) {
                    scrollToLoadMore();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Frame-drop monitoring runs only while the list is dragging or settling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    DropFrameMonitor.getInstance().stop();
                } else {
                    DropFrameMonitor.getInstance().start();
                }
                if (mRvScrollListner != null) {
                    mRvScrollListner.onScrollStateChange(recyclerView, newState);
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        mPtrFrame = findViewById(R.id.ptr_movie_list);
        mPtrFrame.setPtrHandler(this);
        onInitView();
        // Runs after onInitView, so mStatusView is still null inside that hook.
        initStatusView();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) { return checkCanDoRefresh(content); }

    public boolean checkCanDoRefresh(View view) {
        return canRefresh();
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Resets paging so the next fetch starts from the first item; the load still starts only
        // when pullToLoadMore's guard passes.
        mLoadInfo.setOffset(0);
        pullToLoadMore();
    }

    protected void initStatusView() {
        mStatusView = findViewById(R.id.ll_status);
        mStatusView.bind(mStatusView.getRootView(), this);
    }

    protected void pullToLoadMore() {
        // The loading flag keeps a second fetch from starting while one is running, and no fetch
        // starts once LoadInfo reports no more pages.
        if (!mLoadInfo.isLoading() && mLoadInfo.hasMore()) {
            mStatusView.hide();
            mLoadInfo.setLoading(true);
            loadMore();
        }
    }

    public void setEnableLoadMore(boolean enableLoadMore) {
        this.mEnableLoadMore = enableLoadMore;
    }

    protected int getDataNumber() {
        return mListViewAdapter.size();
    }

    protected void updateLoadInfo(boolean hasError, boolean hasMoreData, int noDataTips) {
        mListViewAdapter.setFooterState(hasError, hasMoreData, noDataTips);
    }

    /**
     * Must run after every loadMore. Example traces: a network error with 0 items hides the frame
     * and shows the offline or retry status; the same error with 10 items keeps the list and shows
     * an error footer; success with no more pages and 0 items shows the no-data text.
     */
    protected void onLoadCompleted(boolean isNetworkError) {
        if (mPtrFrame != null) {
            mPtrFrame.refreshComplete();
        } else {
            LogUtil.error(TAG, "mPtrFrame is null!");
        }

        if (mLoadInfo != null) {
            mLoadInfo.setLoading(false);
        } else {
            LogUtil.error(TAG, "mLoadInfo is null!");
        }

        if (mStatusView != null) {
            mStatusView.hide();
        } else {
            LogUtil.error(TAG, "mStatusView is null!");
        }

        // Connectivity is checked here, after the failure, to choose between the offline tip and
        // the server-error tip.
        if (isNetworkError) {
            boolean networkAvailable = NetworkUtils2.isNetworkAvailable(this);
            if (getDataNumber() <= 0) {
                setPtrFrameHide();
                if (!networkAvailable) {
                    mStatusView.showNetworkError();
                } else {
                    mStatusView.showErrorOrRetry();
                }
            } else {
                setPtrFrameShow();
                updateLoadInfo(true, false, networkAvailable ? R.string.server_return_error : R.string.no_network_tips);
            }
        } else {
            if (mLoadInfo == null) {
                LogUtil.error(TAG, "mLoadInfo is null!");
            } else {
                // More pages remain and loading is allowed: the footer gets the flags (true, true)
                // and the subclass footer tip.
                if (mLoadInfo.hasMore() && mEnableLoadMore) {
                    if (mStatusView == null) {
                        LogUtil.error(TAG, "mStatusView is null!");
                    } else {
                        mStatusView.hide();
                        setPtrFrameShow();
                        updateLoadInfo(true, true, getNoMoreDataFooterTips());
                    }
                } else {
                    if (getDataNumber() <= 0) {
                        setPtrFrameHide();
                        if (mStatusView != null) {
                            mStatusView.showText(getString(R.string.no_data_tips));
                        }
                    } else {
                        setPtrFrameShow();
                        updateLoadInfo(false, false, getNoMoreDataFooterTips());
                    }
                }
            }
        }
    }

    protected void setPtrFrameHide() {
        mPtrFrame.setVisibility(View.GONE);
    }

    protected void setPtrFrameShow() {
        mPtrFrame.setVisibility(View.VISIBLE);
    }

    protected void scrollToLoadMore() {
        // Fires at the last adapter position; with 20 items, a last visible index of 19 gives 19
        // >= 19, so a load starts.
        if (mLayoutManager.findLastVisibleItemPosition() >= mLayoutManager.getItemCount() - 1) {
            pullToLoadMore();
        }
    }

    protected void loadDataAfterInitView() {
        // Shows the refresh header programmatically; through the PtrHandler this reaches
        // onRefreshBegin and the first load.
        mPtrFrame.autoRefresh(true);
    }

    /**
     * No null check, so this must not be called before initView has created mLoadInfo.
     */
    public int getTotalCnt() {
        return mLoadInfo.getTotalCnt();
    }

    public void setTotalCnt(int totalCnt) {
        if (mLoadInfo != null)
            mLoadInfo.setTotalCnt(totalCnt);
    }

    public void setOffset(int offset) {
        if (mLoadInfo != null)
            mLoadInfo.setOffset(offset);
    }

    public void addOffset(int more) {
        if (mLoadInfo != null)
            mLoadInfo.addOffset(more);
    }

    /**
     * Returns LoadInfo's more-pages flag, and false before initView.
     */
    protected boolean hasData() {
        return mLoadInfo == null ? false : mLoadInfo.hasMore();
    }

    protected int getOffset() {
        return mLoadInfo == null ? 0 : mLoadInfo.getOffset();
    }

    protected boolean canRefresh() {
        // A pull starts a refresh only when no load is running and the list cannot scroll further
        // up, that is, when it shows its first item.
        return mLoadInfo != null && !mLoadInfo.isLoading() && !PtrDefaultHandler.canChildScrollUp(mRecyclerView);
    }

    class SafeLinearLayoutManager extends LinearLayoutManager {

        public SafeLinearLayoutManager(Context context) {
            super(context);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                // The failed layout pass is dropped; the concrete subclass name is logged and sent
                // as a statistics event.
                LogUtil.error("PtrRecycleViewProblem", "ClassName:" + PtrListActivity.this.getClass().getName());
                java.util.Properties properties = new java.util.Properties();
                properties.put("className", PtrListActivity.this.getClass().getName());
                StatisticsReporter.reportEvent("PtrRecycleViewProblem", properties);
            }
        }
    }

    /**
     * Holds a single listener; a later call replaces the earlier one.
     */
    public void setIPtrRvScrollListener(ScrollListener listener) {
        mRvScrollListner = listener;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
