/*
 * Gives fragments a pull-to-refresh page: a refresh frame around a scroll container, a status view
 * for errors and empty results, and a load-more indicator. onCreateView inflates the shared
 * layout, and initView adds the subclass's own layout to the container before passing it to
 * onInitView. Loading state lives in a LoadInfo, which pullToLoadMore sets, canRefresh reads and
 * onLoadCompleted clears. Subclasses call onLoadCompleted after each load to hide the indicators
 * and choose between the list, a network error, a retry prompt or a no-data message.
 */
package com.tencent.app;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.R;
import com.tencent.model.LoadInfo;
import com.tencent.log.LogUtil;
import com.tencent.utils.NetworkUtils2;
import com.tencent.view.ListenedScrollView;
import com.tencent.view.StatusView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler;

public abstract class PtrClassicFragment extends BaseFragment implements StatusView.RetryListener,PtrHandler {
    private final static String TAG = PtrClassicFragment.class.getSimpleName();
    /**
     * Holds the subclass view added in initView. canRefresh checks whether it can still scroll up.
     */
    protected ListenedScrollView mScrollContainer;
    private StatusView mStatusView;
    private PtrClassicFrameLayout mPtrFrame;
    public int loadShowTagY;
    private View mLoadMoreView;
    /**
     * 加载信息，主要用于判断是否可以下拉加载更多
     */
    private LoadInfo mLoadInfo;
    private boolean mEnableLoadMore = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_ptr, container, false);
        // Assigned before initView, which inflates the subclass layout into this container.
        mScrollContainer = (ListenedScrollView) rootView.findViewById(R.id.fl_container);
        initView(rootView);
        return rootView;
    }

    /** 子view的receid */
    protected abstract int subViewResourceId();

    protected abstract void onInitView(View rootView);

    /**
     * 主要起初始化作用，请在自己的代码中重载这个方法。
     */
    protected void initView(View rootView) {
        // A null root returns early and leaves mLoadInfo, mStatusView, mLoadMoreView and mPtrFrame
        // null.
        if (rootView == null) {
            return;
        }

        // Each created view gets a fresh LoadInfo, so a re-created view starts with no load in
        // progress.
        mLoadInfo = new LoadInfo();
        mStatusView = (StatusView) rootView.findViewById(R.id.ll_status);
        mLoadMoreView = rootView.findViewById(R.id.loadmore_view);
        // Bound to the top of the view hierarchy, and it reports retries to this fragment as its
        // RetryListener.
        mStatusView.bind(rootView.getRootView(), this);
        mPtrFrame = (PtrClassicFrameLayout) rootView.findViewById(R.id.fl_ptr);
        mPtrFrame.setPtrHandler(this);

        // Inflated against the container for its layout params but not attached by the inflater.
        // It is then added by hand, so onInitView receives the subclass root rather than the
        // container.
        View subView = LayoutInflater.from(getContext()).inflate(subViewResourceId(), mScrollContainer, false);
        mScrollContainer.addView(subView);
        onInitView(subView);
    }

    /**
     * 加载更多
     */
    private void pullToLoadMore() {
        // Marks loading before calling the subclass, so canRefresh refuses a pull until
        // onLoadCompleted clears the flag.
        mLoadInfo.setLoading(true);
        loadMore();
    }

    /** 加载更多 */
    protected abstract void loadMore();

    /**
     * 设置是否开启加载更多功能
     * 
     * @param enable
     */
    public void enableLoadMore(boolean enable) {
        mEnableLoadMore = enable;
    }

    protected boolean canRefresh() {
        // Refuses when the view is not set up, when a load is running, or when the container can
        // still scroll up. Only a list at its top can refresh.
        if ((mLoadInfo == null) || mLoadInfo.isLoading() || (PtrDefaultHandler.canChildScrollUp((mScrollContainer)))) {
            return false;
        }
        return true;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) { return checkCanDoRefresh(content); }

    public boolean checkCanDoRefresh(View view) {
        return false;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
    }

    /**
     * 在刷新操作结束后调用。
     * 
     * @param success
     *            true 参数表示数据加载成功
     */
    protected void onLoadCompleted(boolean success) {
        // Used without a null check, so this method must not run before initView has set
        // mLoadMoreView.
        if (mLoadMoreView.getVisibility() == View.VISIBLE) {
            mLoadMoreView.setVisibility(View.GONE);
        }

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

        // After a failed load, the refresh frame is shown only when there is data. Otherwise
        // the status view takes its place.
        if (!success) {
            // Network state only decides which message an empty list gets: a network error when
            // offline, a retry prompt otherwise.
            boolean isAvailable = NetworkUtils2.isNetworkAvailable(mContext);
            if (isDataEmpty()) {// 列表没有数据时按网络状态显示提示
                if (mPtrFrame != null) {
                    mPtrFrame.setVisibility(View.GONE);
                }

                if (!isAvailable) {
                    if (mStatusView != null) {
                        mStatusView.showNetworkError();
                    }
                } else {
                    if (mStatusView != null) {
                        mStatusView.showErrorOrRetry();
                    }
                }
            } else {
                if (mPtrFrame != null) {
                    mPtrFrame.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // After a successful load, an empty list shows the no-data text unless the load info says
            // there is no more data. In that case the frame stays visible.
            if (mLoadInfo == null) {
                LogUtil.error(TAG, "mLoadInfo is null!");
            } else {
                // When the load info says there is no more data, the status view is hidden and the
                // frame stays visible even for an empty list.
                if (!mLoadInfo.isNoMoreData()) {
                    if (isDataEmpty()) {// 列表为空，显示提示数据为空
                        if (mPtrFrame != null) {
                            mPtrFrame.setVisibility(View.GONE);
                        }
                        if (mStatusView != null) {
                            mStatusView.showText(mContext.getString(R.string.no_data_tips));
                        }
                    } else {
                        if (mPtrFrame != null) {
                            mPtrFrame.setVisibility(View.VISIBLE);
                        }
                    }
                } else {// 如果没有更多数据
                    if (mStatusView == null) {
                        LogUtil.error(TAG, "mStatusView is null!");
                    } else {
                        mStatusView.hide();
                        mPtrFrame.setVisibility(View.VISIBLE);
                    }
                }
                
            }

        }
    }

    /**
     * Decides, after each load, between showing the refresh frame and showing a status message.
     */
    protected abstract boolean isDataEmpty();

}
