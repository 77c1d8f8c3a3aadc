/*
 * Abstract list view that combines pull-to-refresh, paging on scroll, and a status view for empty
 * or error states. Construction inflates layoutRes and binds the recycler, adapter, decoration,
 * scroll listeners, status view and refresh frame, then calls onViewsBound. Both a pull and a
 * scroll to the last item go through requestLoad. requestLoad uses the shared LoadInfo to skip
 * requests while one is running and to stop when hasMore is false. Subclasses implement loadData;
 * showLoadResult is what clears the loading flag and chooses what to show from the result and the
 * adapter's item count, so without it no further load is requested.
 */
package com.tencent.app;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tencent.R;
import com.tencent.model.LoadInfo;
import com.tencent.log.LogUtil;
import com.tencent.utils.StringUtils;
import com.tencent.utils.NetworkUtils2;
import com.tencent.view.ListenedRecyclerView;
import com.tencent.view.LoadMoreAdapter;
import com.tencent.view.StatusView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * <br>
 * 包含下拉刷新，翻页加载和StatusView显示的ListView<br>
 */
public abstract class PtrListView<E> extends FrameLayout implements StatusView.RetryListener, PtrHandler {

    private static final String TAG = PtrListView.class.getSimpleName();
    protected Context context;
    private LayoutInflater inflater;
    protected ListenedRecyclerView recyclerView;
    protected LoadMoreAdapter<E> adapter;

    /**
     * Inflated by initLayout. The int constructor overwrites it before initLayout runs, so a
     * replacement layout must be a LinearLayout holding every id that bindViews looks up.
     */
    protected int layoutRes = R.layout.ptr_view_list;
    /**
     * Gates only scroll-triggered paging; pull-to-refresh still reaches requestLoad when this is
     * false.
     */
    protected boolean loadMoreEnabled = true;

    /**
     * Paging state shared by refresh, paging and showLoadResult: the loading flag, the offset, and
     * the hasMore answer that requestLoad and showLoadResult branch on.
     */
    private LoadInfo loadInfo;
    private LinearLayoutManager layoutManager;

    protected PtrClassicFrameLayout ptrFrame;

    private StatusView statusView;

    /**
     * Optional; receives scroll state changes forwarded by the first scroll listener.
     */
    private PtrListFragment.ScrollListener scrollListener;
    private ViewStateListener viewStateListener;

    // 放置头部视图的容器
    private LinearLayout headerContainer;

    public PtrListView(Context context) {
        super(context);
        initLayout(context);
    }

    public PtrListView(Context context, int layoutId){
        super(context);
        this.layoutRes = layoutId;
        initLayout(context);
    }

    public PtrListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    public PtrListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    /**
     * Runs from every constructor. The root is inflated without a parent and then added, so it
     * gets this FrameLayout's default layout params rather than those declared on the layout root.
     */
    private void initLayout(Context context){
        this.context = context;
        inflater = LayoutInflater.from(this.context);

        LinearLayout rootView = (LinearLayout) inflater.inflate(layoutRes, null);
        headerContainer = (LinearLayout) rootView.findViewById(R.id.ptr_view_header_container);
        // Runs before the subclass constructor body, so createAdapter, createItemDecoration and
        // onViewsBound are called while subclass fields still hold their default values.
        bindViews(rootView);
        addView(rootView);

        setBackgroundColor(Color.parseColor("#ffffff"));
    }

    /**
     * Needs recyclerView already found; both the layout manager and the adapter get the
     * application context rather than the view's context.
     */
    protected void initRecyclerView(){
        layoutManager = new LinearLayoutManager(context.getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = createAdapter(context.getApplicationContext());
        recyclerView.setAdapter(adapter);
    }

    private void bindViews(LinearLayout rootView) {
        // Created first so loadInfo exists before any scroll or refresh callback can read it.
        loadInfo = new LoadInfo();
        recyclerView = (ListenedRecyclerView) rootView.findViewById(R.id.id_stickynavlayout_innerscrollview);

        initRecyclerView();

        //创建并装饰RecyclerView
        recyclerView.addItemDecoration(createItemDecoration());

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls (dy > 0) check for paging, so scrolling up past the end
                // never loads.
                if (dy > 0) {
                    loadMoreIfAtEnd();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (scrollListener != null) {
                    scrollListener.onScrollStateChange(recyclerView, newState);
                }
            }
        });

        statusView = (StatusView) rootView.findViewById(R.id.ll_status);
        // This view is passed as the retry listener.
        statusView.bind(rootView.getRootView(), this);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        ptrFrame = (PtrClassicFrameLayout) rootView.findViewById(R.id.ptr_movie_list);
        // With this view as PtrHandler, the frame asks checkCanDoRefresh before a pull and calls
        // onRefreshBegin when one starts.
        ptrFrame.setPtrHandler(this);

        onViewsBound();
    }

    /**
     * 下拉刷新时检查
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) { return checkCanDoRefresh(content); }

    /**
     * Ignores the view and defers to canRefresh.
     */
    public boolean checkCanDoRefresh(View frame) {
        return canRefresh();
    }

    /**
     * 是否可以下拉刷新：未在加载中且列表满足下拉条件，子类可以覆盖此方法
     */
    protected boolean canRefresh() {
        // Refresh is refused while a load runs or while the list can still scroll up, that is,
        // when it is not at its top.
        return loadInfo != null
                && !loadInfo.isLoading()
                && !PtrDefaultHandler.canChildScrollUp(recyclerView);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        // An offset of 0 makes the next loadData fetch the first page. If a load is already
        // running, requestLoad returns early and the frame keeps refreshing until that load's
        // showLoadResult calls refreshComplete.
        loadInfo.setOffset(0);
        requestLoad();
    }

    /**
     * 判断是否需要加载更多，一般在列表滑动时调用
     */
    protected void loadMoreIfAtEnd() {
        // Loads when the last visible position reaches the final adapter position; for example,
        // with 20 items and last visible 19, 19 >= 19 loads. With 0 items, -1 >= -1 also holds.
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        int totalItemCount = layoutManager.getItemCount();
        if (lastVisibleItem >= totalItemCount - 1 && loadMoreEnabled) {
            requestLoad();
        }
    }

    /**
     * 请求加载数据，若加载中直接返回，
     * 若没有更多数据则通知，
     * 否则隐藏当前视图并进行实际数据的加载
     */
    protected void requestLoad() {
        // Drops repeated triggers while a load runs, so scroll events cannot stack requests.
        if (loadInfo.isLoading()) {
            return;
        }
        // With nothing more to fetch, showLoadResult(false) ends any pending refresh and shows the
        // empty text or the no-more footer instead of loading.
        if (!loadInfo.hasMore()) {
            showLoadResult(false);
            return;
        }
        statusView.hide();
        // Set before loadData, so a load started from inside loadData is also rejected.
        loadInfo.setLoading(true);
        loadData();
    }

    /**
     * 加载数据，由子类实现
     */
    protected abstract void loadData();

    /**
     * Ends a load: stops the refresh animation, clears the loading flag and hides the status view,
     * then picks the display from succ, the item count, the network state and hasMore.
     */
    protected void showLoadResult(boolean succ) {
        if (ptrFrame != null) {
            ptrFrame.refreshComplete();
        } else {
            LogUtil.error(TAG, "mPtrFrame is null!");
        }

		if (loadInfo != null) {
			loadInfo.setLoading(false);
		} else {
			LogUtil.error(TAG, "mLoadInfo is null!");
		}

        if (statusView != null) {
            statusView.hide();
        } else {
            LogUtil.error(TAG, "mStatusView is null!");
        }

        if (succ) {
            boolean hasNet = NetworkUtils2.isNetworkAvailable(context);
            // Success with no items hides the list; the status view then shows a network error
            // when offline and the error-or-retry state otherwise.
            if (getDataNumber() <= 0) {// 加载数据为空
                if (ptrFrame != null) {
                    ptrFrame.setVisibility(View.GONE);
                }
                if (!hasNet) {
                    if (statusView != null) {
                        statusView.showNetworkError();
                    }
                } else {
                    if (statusView != null) {
                        statusView.showErrorOrRetry();
                    }
                }
            } else {
                //有数据显示
                if (ptrFrame != null) {
                    ptrFrame.setVisibility(View.VISIBLE);
                }
                // Enables the footer with hasData false; its text is server_return_error when
                // online and no_network_tips when offline.
                updateFooter(true, false, hasNet ? R.string.server_return_error :R.string.no_network_tips );
            }
        } else {
			// Unlike the checks above, a missing loadInfo stops the method here, because every
			// branch below reads hasMore.
			if (loadInfo == null) {
				LogUtil.error(TAG, "mLoadInfo is null!");
				return;
			}

            if (ptrFrame != null) {
                if (!loadInfo.hasMore()) {
                    if (getDataNumber() <= 0) {
                        ptrFrame.setVisibility(View.GONE);
                        if (statusView != null) {
                            String emptyStr = getEmptyViewText();
                            // An empty getEmptyViewText result falls back to the no_data_tips
                            // string.
                            statusView.showText(StringUtils.isEmpty(emptyStr)?context.getString(R.string.no_data_tips):emptyStr);
                        }
                    } else {
                        ptrFrame.setVisibility(View.VISIBLE);
                        // Items exist but no more remain, so the footer is disabled and shows the
                        // subclass's no-more text.
                        updateFooter(false, false, getNoMoreDataFooterTips());
                    }
                } else {
                    // More data remains: the list stays visible and the footer is enabled with
                    // hasData true. Without a status view, nothing changes except the logged
                    // error.
                    if(statusView == null) {
                        LogUtil.error(TAG, "mStatusView is null!");
                    } else {
                        statusView.hide();
                        ptrFrame.setVisibility(View.VISIBLE);
                        updateFooter(true, true, getNoMoreDataFooterTips());
                    }
                }
            }
        }
    }

    protected int getDataNumber() {
        // Reports the adapter's size(), or 0 before the adapter exists.
        return adapter == null ? 0 : adapter.size();
    }

    protected void updateFooter(boolean enable, boolean hasData, int stringId) {
        // Does nothing before the adapter exists; otherwise the arguments go straight to the
        // adapter's footer state.
        if (adapter != null) {
            adapter.setFooterState(enable, hasData, stringId);
        }
    }

    /**
     * String resource id for the footer once hasMore is false.
     */
    protected abstract int getNoMoreDataFooterTips();

    /**
     * Empty by default, which makes showLoadResult use no_data_tips.
     */
    protected String getEmptyViewText() {
        return "";
    }

    //===================================================================
    //                      各种接口
    //===================================================================

    public void setIPtrRvScrollListener(PtrListFragment.ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void setEnableLoadMore(boolean loadMoreEnabled){
        this.loadMoreEnabled = loadMoreEnabled;
    }

	protected int getOffset() {
		// Offset for the next page; onRefreshBegin resets it to 0, and addOffset or setOffset
		// change it between pages.
		return loadInfo == null ? 0 : loadInfo.getOffset();
	}

	public void addOffset(int offsetToAdd){
		if(loadInfo != null){
			loadInfo.addOffset(offsetToAdd);
		}
	}

    public void setOffset(int offset){
        if(loadInfo != null){
            loadInfo.setOffset(offset);
        }
    }

	public void setTotalCnt(int totalCnt){
		if(loadInfo != null){
			loadInfo.setTotalCnt(totalCnt);
		}
	}

    protected abstract RecyclerView.ItemDecoration createItemDecoration();

    /**
     * Receives the application context from initRecyclerView.
     */
    protected abstract LoadMoreAdapter<E> createAdapter(Context context);

    protected abstract void onViewsBound();

    @Override
    protected void onDetachedFromWindow() {
        // The listener is told after the framework's own detach and attach handling.
        super.onDetachedFromWindow();
        if(viewStateListener != null) {
            viewStateListener.onViewDetached();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(viewStateListener != null) {
            viewStateListener.onViewAttached();
        }
    }

    public void setonViewStateListener(ViewStateListener viewStateListener){
        this.viewStateListener = viewStateListener;
    }

    public void addHeaderView(View view){
        // Headers go into a container from the inflated layout, not into the adapter, so they
        // never count in getDataNumber.
        headerContainer.addView(view);
    }

    public interface ViewStateListener{
        void onViewDetached();
        void onViewAttached();
    }
}
