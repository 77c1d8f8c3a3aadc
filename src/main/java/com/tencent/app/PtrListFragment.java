/*
 * Base fragment for a paged list in a pull-to-refresh frame, with the same load cycle as the
 * activity version: a pull-down or scrolling to the end goes through pullToLoadMore to the
 * subclass loadMore, and the subclass must answer with onLoadCompleted. onCreateView inflates
 * getCustomLayout, hands the arguments to onFragmentArgument, builds the views in initView, then
 * marks the fragment prepared and calls lazyLoad. lazyLoad calls startLazyLoadData only when the
 * view is built and the fragment is visible. Pull refresh can be switched off with mEnableRefresh,
 * and a pending countDownRunnable is removed from the main-thread handler when the view is
 * destroyed.
 */
package com.tencent.app;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.R;
import com.tencent.model.LoadInfo;
import com.tencent.statistics.StatisticsReporter;
import com.tencent.log.LogUtil;
import com.tencent.magnifiersdk.dropframe.DropFrameMonitor;
import com.tencent.share.MainThreadHandler;
import com.tencent.utils.StringUtils;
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

public abstract class PtrListFragment<E> extends BaseFragment implements StatusView.RetryListener, PtrHandler {

    private static final String TAG = PtrListFragment.class.getSimpleName();

    /**
     * Unlike the activity version, the callback also receives the adapter position of the clicked
     * item.
     */
    public interface ItemClickListener<T> {
        void onItemClick(View v, T data, int position);
    }

    public interface ScrollListener {
        void onScrollStateChange(RecyclerView recyclerView, int scrollState);
    }

    /**
     * Receives getArguments(), which may be null, before initView, so values read here can shape
     * the adapter and decorations.
     */
    protected void onFragmentArgument(Bundle arguments) {}

    protected abstract void loadMore();

    protected abstract void onInitView();

    protected abstract LoadMoreAdapter<E> createListViewAdapter(Context context, ArrayList<ItemClickListener> clickListener);

    protected abstract List<RecyclerView.ItemDecoration> createItemDecoration(Context context);

    protected abstract int getNoMoreDataFooterTips();

    protected abstract ArrayList<ItemClickListener> getOnItemClickListener();

    protected PtrClassicFrameLayout mPtrFrame;

    protected RecyclerView mRecyclerView;

    private LinearLayoutManager mLayoutManager;

    protected LoadMoreAdapter<E> mListViewAdapter;

    protected StatusView mStatusView;

    protected LoadInfo mLoadInfo;

    protected View view;    // view缓存

    private boolean isPrepared; // view初始化完成

    protected List<RecyclerView.ItemDecoration> mItemDecorations;

    /**
     * Subclasses may reassign this before onCreateView, or override getCustomLayout; the layout
     * must contain the list, status and refresh-frame ids used in initView.
     */
    protected int mDefaultCreateViewLayout = R.layout.fragment_ptr_list;

    protected boolean mEnableLoadMore = true;

    /**
     * Checked in canRefresh; when false, pull-down never starts a refresh.
     */
    protected boolean mEnableRefresh = true;

    private ScrollListener mRvScrollListner;

    /**
     * Set by subclasses for delayed work on the main-thread handler; onDestroyView removes it so
     * it cannot run against a destroyed view.
     */
    protected Runnable countDownRunnable;

    @Override
    public LoaderManager getLoaderManager() {
        return super.getLoaderManager();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in the view field so getView returns this same instance.
        view = inflater.inflate(getCustomLayout(), container, false);
        onFragmentArgument(getArguments());
        initView(view);
        // Must be set before lazyLoad, which returns early while it is false.
        isPrepared = true;
        lazyLoad();
        return view;
    }

    protected void initRecyclerViewLayoutManager(View view) {
        // The layout manager and adapter get the application context, while the item decorations
        // below get mContext.
        mLayoutManager = new SafeLinearLayoutManager(mContext.getApplicationContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mListViewAdapter = createListViewAdapter(mContext.getApplicationContext(), getOnItemClickListener() == null ? null : getOnItemClickListener());
        mRecyclerView.setAdapter(mListViewAdapter);
    }

    protected void initView(View view) {
        // With a null view nothing is built and all view fields stay null.
        if (view != null) {
            mLoadInfo = new LoadInfo();

            mRecyclerView = view.findViewById(R.id.id_stickynavlayout_innerscrollview);
            initRecyclerViewLayoutManager(view);

            mItemDecorations = createItemDecoration(mContext);
            if (mItemDecorations != null && !mItemDecorations.isEmpty()) {
                for (RecyclerView.ItemDecoration itemDecoration : mItemDecorations) {
                    mRecyclerView.addItemDecoration(itemDecoration);
                }
            }

            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // The mEnableLoadMore check is done inside scrollToLoadMore here, not in this
                    // listener.
                    if (dy > 0) {
                        scrollToLoadMore();
                    }
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        DropFrameMonitor.getInstance().stop();
                    } else {
                        DropFrameMonitor.getInstance().start();
                    }
                    if (mRvScrollListner != null) {
                        mRvScrollListner.onScrollStateChange(recyclerView, newState);
                    }
                }

            });
            mStatusView = view.findViewById(R.id.ll_status);
            // The status view is bound before onInitView, so unlike the activity version the hook
            // can use mStatusView.
            mStatusView.bind(view.getRootView(), this);

            mPtrFrame = view.findViewById(R.id.ptr_movie_list);
            mPtrFrame.setPtrHandler(this);
            onInitView();
        }
    }

    /**
     * Requires MarginLayoutParams from the parent, or the cast throws. The margins are raw pixels,
     * so the top offset of 380 does not scale with screen density.
     */
    public void setStatusViewBottom() {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mStatusView.getLayoutParams();
        params.setMargins(0, 380, 0, 0);
        mStatusView.setLayoutParams(params);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) { return checkCanDoRefresh(content); }

    public boolean checkCanDoRefresh(View view) {
        return canRefresh();
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Restarts paging at offset 0 so a pull-down refetches from the first item.
        mLoadInfo.setOffset(0);
        pullToLoadMore();
    }

    protected void pullToLoadMore() {
        // At most one fetch at a time, and none once LoadInfo reports no more pages.
        if (!mLoadInfo.isLoading() && mLoadInfo.hasMore()) {
            mStatusView.hide();
            mLoadInfo.setLoading(true);
            LogUtil.debug(TAG, "pullToLoadMore Success");
            loadMore();
        }
    }

    protected int getDataNumber() {
        // Returns 0 before the adapter exists, which sends onLoadCompleted down its empty-list
        // branches.
        return mListViewAdapter == null ? 0 : mListViewAdapter.size();
    }

    protected void updateLoadInfo(boolean hasError, boolean hasMoreData, int noDataTips) {
        if (mListViewAdapter != null)
            mListViewAdapter.setFooterState(hasError, hasMoreData, noDataTips);
    }

    /**
     * Same outcome table as the activity version, with extra null checks. On success nothing past
     * the loading flag changes while mPtrFrame is null. The empty-list text comes from
     * getEmptyViewText, falling back to the default no-data tip.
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

        if (isNetworkError) {
            // Checked only after a failure, to choose the footer tip or status view between
            // offline and server error.
            boolean networkAvailable = NetworkUtils2.isNetworkAvailable(mContext);
            if (getDataNumber() <= 0) {
                setPtrFrameHide();
                if (!networkAvailable) {
                    if (mStatusView != null) {
                        mStatusView.showNetworkError();
                    }
                } else {
                    if (mStatusView != null) {
                        mStatusView.showErrorOrRetry();
                    }
                }
            } else {
                setPtrFrameShow();
                updateLoadInfo(true, false, networkAvailable ? R.string.server_return_error : R.string.no_network_tips);
            }
        } else {
            if (mLoadInfo == null) {
                LogUtil.error(TAG, "mLoadInfo is null!");
            } else {
                if (mPtrFrame != null) {
                    if (mLoadInfo.hasMore() && mEnableLoadMore) {
                        if (mStatusView == null) {
                            LogUtil.error(TAG, "mStatusView is null!");
                        } else {
                            setPtrFrameShow();
                            mStatusView.hide();
                            updateLoadInfo(true, true, getNoMoreDataFooterTips());
                        }
                    } else {
                        if (getDataNumber() <= 0) {
                            setPtrFrameHide();
                            if (mStatusView != null) {
                                String emptyViewText = getEmptyViewText();
                                // When the override returns an empty value, such as the default
                                // "", the shared no-data tip is shown.
                                mStatusView.showText(StringUtils.isEmpty(emptyViewText) ? mContext.getString(R.string.no_data_tips) : emptyViewText);
                            }
                        } else {
                            setPtrFrameShow();
                            updateLoadInfo(false, false, getNoMoreDataFooterTips());
                        }
                    }
                }
            }
        }
    }

    /**
     * Subclasses override this to give their own empty-list message.
     */
    protected String getEmptyViewText() {
        return "";
    }

    protected void setPtrFrameHide() {
        if (mPtrFrame != null) {
            mPtrFrame.setVisibility(View.GONE);
        }
    }

    protected void setPtrFrameShow() {
        if (mPtrFrame != null) {
            mPtrFrame.setVisibility(View.VISIBLE);
        }
    }

    protected void scrollToLoadMore() {
        // Example: with 15 items and a last visible index of 14, 14 >= 14 passes, and the load
        // starts only if mEnableLoadMore is true.
        if (mLayoutManager.findLastVisibleItemPosition() >= mLayoutManager.getItemCount() - 1 && mEnableLoadMore) {
            pullToLoadMore();
        }
    }

    protected void loadDataAfterInitView() {
        // Drives the header programmatically so the handler reaches onRefreshBegin and the first
        // page; needs initView to have run.
        mPtrFrame.autoRefresh(true);
    }

    public int getTotalCnt() {
        // No null check; valid only after initView has created mLoadInfo.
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

    protected boolean hasData() {
        // Reports LoadInfo's more-pages flag, and false before initView.
        return mLoadInfo == null ? false : mLoadInfo.hasMore();
    }

    protected int getOffset() {
        return mLoadInfo == null ? 0 : mLoadInfo.getOffset();
    }

    protected boolean canRefresh() {
        // Allows a pull only when refresh is enabled, no load is running and the list is already
        // at its top.
        return mEnableRefresh && mLoadInfo != null && !mLoadInfo.isLoading() && !PtrDefaultHandler.canChildScrollUp(mRecyclerView);
    }

    protected boolean canRefresh(View view) {
        // Same test as canRefresh, but the top-of-content check runs on a supplied view, for
        // layouts where another child scrolls.
        return mEnableRefresh && mLoadInfo != null && !mLoadInfo.isLoading() && !PtrDefaultHandler.canChildScrollUp(view);
    }

    class SafeLinearLayoutManager extends LinearLayoutManager {

        public SafeLinearLayoutManager(Context context) {
            super(context);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                // An IndexOutOfBoundsException during layout is caught, logged with the concrete
                // fragment class and sent as a statistics event, and that layout pass is dropped.
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                LogUtil.error("PtrRecycleViewProblem", "ClassName:" + PtrListFragment.this.getClass().getName());
                java.util.Properties properties = new java.util.Properties();
                properties.put("className", PtrListFragment.this.getClass().getName());
                StatisticsReporter.reportEvent("PtrRecycleViewProblem", properties);
            }
        }

        @Override
        public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate) {
            // Returning false means the list never scrolls by itself to bring a focused or
            // requesting child fully on screen.
            return false;
        }
    }

    public void setIPtrRvScrollListener(ScrollListener listener) {
        mRvScrollListner = listener;
    }

    public void setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
    }

    public void setEnableLoadMore(boolean enableLoadMore) {
        this.mEnableLoadMore = enableLoadMore;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes only this one runnable; other callbacks posted to the shared handler stay
        // queued.
        if (countDownRunnable != null) {
            MainThreadHandler.getHandler().removeCallbacks(countDownRunnable);
        }
    }

    protected int getCustomLayout() {
        return mDefaultCreateViewLayout;
    }

    @Nullable
    @Override
    public View getView() {
        // Returns the cached inflated view; onDestroyView does not clear the field, so it stays
        // non-null afterwards.
        return view;
    }

    @Override
    protected void lazyLoad() {
        // Does nothing until onCreateView has finished building the views and isVisible is true;
        // the data work itself goes in startLazyLoadData.
        if (!isPrepared || !isVisible) {
            return;
        }
        startLazyLoadData();
    }

    /**
     * Empty by default; subclasses put their first load here, for example loadDataAfterInitView.
     */
    protected void startLazyLoadData() {
    }

    public void scrollToTop() {
        if (mRecyclerView != null) {
            // Animates back to the first item; does nothing before initView has found the list.
            mRecyclerView.smoothScrollToPosition(0);
        }
    }
}
