/*
 * Paged, pull-to-refresh list of short videos with inline auto-play. isKanKanTab picks the data
 * source: ShortListsResolver for the KanKan tab, or ModuleRequestManager for the module passed in
 * arguments. Both paths end in handleResponseData, which keeps offset, total and the adapter's
 * items. One TXPlayer is created lazily and handed to ShortVideoViewHolder's static helpers, which
 * auto-play visible rows when scrolling settles, stop play while scrolling, and destroy the player
 * when the fragment is paused, hidden or made invisible. Setters such as setIsKanKanTab must run
 * before onInitView, since that starts the first load.
 */
package com.tencent.txentertainment.shortvideo;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.net.RequestError;
import com.tencent.app.AppContext;
import com.tencent.app.PtrListFragment;
import com.tencent.mvp.callback.Listener;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportEvents;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.*;
import com.tencent.txentertainment.bean.ModuleContentResponseBean;
import com.tencent.txentertainment.bean.ModuleInfoBean;
import com.tencent.txentertainment.common.base.ModuleRequestManager;
import com.tencent.txentertainment.model.NetworkState;
import com.tencent.txentertainment.model.PlayProgress;
import com.tencent.txentertainment.resolver.ShortListsResolver;
import com.tencent.txentertainment.share.ShareDialog;
import com.tencent.txentertainment.uicomponent.CustomActionBar;
import com.tencent.txentertainment.uicomponent.LinearDividerDecoration;
import com.tencent.txentertainment.viewholder.ShortVideoViewHolder;
import com.tencent.view.LoadMoreAdapter;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * @description: 短视频列表frament
 */
public class ShortVideoListFragment extends PtrListFragment {
    private CustomActionBar mActionBar;
    private String mHeaderTitle = "";
    private boolean mEnableActionBar;
    private TXPlayer txPlayer;
    private ShortListsResolver mDisCoverListResolver;
    private ModuleInfoBean mModuleInfoBean;
    /**
     * Written by setUserVisibleHint. On the KanKan tab it gates the exposure report and the first
     * auto-play.
     */
    private boolean isVisibleToUser;//fragment是否可见
    //是否是看看频道
    private boolean isKanKanTab;
    //返回后是否需要继续自动播放
    private boolean isNeedContinueAutoPlay;

    /**
     * Play position brought back from the detail page by handleShortVideoBackEvent.
     */
    private int mDurationFromDetail;
    private boolean mHasInit; // 是否已完成首次数据加载
    /**
     * Page size sent to both data sources, and the step added to the KanKan offset.
     */
    private final int PAGE_LIMIT = 10;
    ModuleRequestManager mModuleModel;

    public void enableActionBar(boolean mEnableActionBar) {
        this.mEnableActionBar = mEnableActionBar;
    }

    public void setActionBarTitle(String headerTitle) {
        mHeaderTitle = headerTitle;
    }

    public void setIsKanKanTab(boolean is_kankan_tab) {
        this.isKanKanTab = is_kankan_tab;
    }

    public static ShortVideoListFragment newInstance(ModuleInfoBean moduleInfoBean) {
        ShortVideoListFragment fragment = new ShortVideoListFragment();
        // With a null bean no arguments are set. mModuleInfoBean then stays null, and module id 0
        // is used for requests and reports.
        if (moduleInfoBean != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("moduleInfoBean", moduleInfoBean);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    public static ShortVideoListFragment newInstance() {
        return new ShortVideoListFragment();
    }

    @Override
    protected String getPageName() {
        return "expose_page_18";
    }

    @Override
    protected int getCustomLayout() {
        return R.layout.fg_short_video_list;
    }

    @Override
    protected void onInitView() {
        // The model, resolver, adapter setup and scroll listener must all exist before initData at
        // the end of this method sends the first request.
        mModuleModel = new ModuleRequestManager();
        if (getArguments() != null) {
            mModuleInfoBean = (ModuleInfoBean) getArguments().getSerializable("moduleInfoBean");
        }
        mDisCoverListResolver = new ShortListsResolver();
        mDisCoverListResolver.enableCache(true);
        setIPtrRvScrollListener(new ScrollListener() {
            @Override
            public void onScrollStateChange(RecyclerView recyclerView, int newState) {
                // When scrolling stops, the visible row is auto-played. During any other scroll
                // state, play is stopped if the playing row has left the screen.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ShortVideoViewHolder.autoPlayVisible(mRecyclerView, mListViewAdapter.getItems(), 0);
                } else {
                    ShortVideoViewHolder.stopIfScrolledAway(recyclerView);
                }
            }
        });
        ((ShortVideoAdapter) mListViewAdapter).setModuleInfo(mModuleInfoBean);
        LinearDividerDecoration dividerDecoration = new LinearDividerDecoration(1, 9.61f, 19.23f, 0f, 14.42f);
        dividerDecoration.setDividerColor(Color.parseColor("#f9f9f9"));
        mRecyclerView.addItemDecoration(dividerDecoration);
        ((ShortVideoAdapter) mListViewAdapter).setShareHelper(new ShareDialog(getActivity()));
        initData();
    }

    @Override
    protected int getNoMoreDataFooterTips() {
        return R.string.finish_load;
    }


    @Override
    protected void onFragmentArgument(Bundle bundle) {
    }

    @Override
    protected List<RecyclerView.ItemDecoration> createItemDecoration(Context context) {
        return null;
    }

    @Override
    protected ArrayList<ItemClickListener> getOnItemClickListener() {
        return null;
    }

    @Override
    protected LoadMoreAdapter createListViewAdapter(Context context, ArrayList data) {
        return new ShortVideoAdapter(getActivity());
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        super.onRefreshBegin(frame);
    }

    @Override
    protected void loadMore() {
        // Play is stopped before the next page is requested and appended.
        ShortVideoViewHolder.stopPlayer();
        addData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause destroys the player through ShortVideoViewHolder. This re-registers the same
        // instance with the holders.
        initTxPlayer();
        // Outside the KanKan tab the module id is reported, or 0 without a module. On the KanKan
        // tab a report is sent only while the fragment is visible to the user.
        if (!isKanKanTab) {
            ReportEvents.PageReport.reportExposePage(mModuleInfoBean == null ? 0L : mModuleInfoBean.moduleId);
        } else {
            if (isVisibleToUser) {
                ReportEvents.PageReport.reportExposePage(18);
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        ShortVideoViewHolder.destroyPlayer();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            initTxPlayer();
            if (isKanKanTab) {
                ReportEvents.VideoReport.reportExposePage(18);
                // Before the first load completes, handleResponseData starts auto-play itself.
                // Here, becoming visible restarts it only after data exists.
                if (mHasInit) {
                    ShortVideoViewHolder.autoPlayVisible(mRecyclerView, mListViewAdapter.getItems(), 0);
                }
            }
        } else {
            ShortVideoViewHolder.destroyPlayer();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initTxPlayer();
            // isResumed keeps the report from firing when the fragment is unhidden while not
            // resumed.
            if (isKanKanTab && isResumed()) {
                ReportEvents.PageReport.reportExposePage(18);
            }
        } else {
            ShortVideoViewHolder.destroyPlayer();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    private void initData() {
        // Offset 0 makes handleResponseData treat the next reply as a first page: it records the
        // total and clears the old items.
        setOffset(0);
        addData();
    }

    private void addData() {
        if (isKanKanTab) {
            mDisCoverListResolver.sendRequest(
                    new MessageListener<Object, ModuleContentResponseBean, Boolean>() {
                        @Override
                        public void onResponse(JsonMessageRequest<Object, ModuleContentResponseBean, Boolean> request, Boolean aBoolean, ModuleContentResponseBean moduleContentResponseBean) {
                            handleResponseData(moduleContentResponseBean);
                        }

                        @Override
                        public void onError(JsonMessageRequest request, RequestError error) {
                            // Errors and null replies both end the load with
                            // onLoadCompleted(true); successful replies use false.
                            onLoadCompleted(true);
                        }
                    }, getOffset(), PAGE_LIMIT);
        } else {
            getDataFromModuleModel();
        }

    }

    private void getDataFromModuleModel() {
        mModuleModel.getModuleContentInfo(new Listener.Observer() {
            @Override
            public void onValue(Object data) {
                handleResponseData((ModuleContentResponseBean) data);
            }

            @Override
            public void onEvent(RequestError reason) {
                onLoadCompleted(true);
            }
        }, mModuleInfoBean == null ? 0L : mModuleInfoBean.moduleId, getOffset(), PAGE_LIMIT);
    }

    private void handleResponseData(ModuleContentResponseBean moduleContentResponseBean) {
        // A reply with no body or no video list is handled like a request error.
        if (moduleContentResponseBean != null && moduleContentResponseBean.mShortVideoInfo != null) {
            if (getOffset() == 0) {
                // The total is taken only from the first page; later pages do not change it.
                setTotalCnt(moduleContentResponseBean.total);
            }
            if (moduleContentResponseBean.total != 0) {
                if (getOffset() == 0) {
                    // A first page, from retry or initData, replaces the items instead of
                    // appending to them.
                    mListViewAdapter.clearItems();
                }
                if (isKanKanTab) {
                    // The KanKan offset is the server's offset plus PAGE_LIMIT. A reply at offset
                    // 20 sets 30 even if fewer than 10 videos came back. The module path instead
                    // advances by the real count: 7 videos from offset 0 gives 7.
                    setOffset(moduleContentResponseBean.offset + PAGE_LIMIT);
                } else {
                    addOffset(moduleContentResponseBean.mShortVideoInfo.size());
                }
                mListViewAdapter.appendItems(moduleContentResponseBean.mShortVideoInfo);
            } else {
                // A total of zero empties the list, so the adapter falls back to its placeholder
                // rows. addOffset(0) leaves the offset as it was.
                mListViewAdapter.clearItems();
                addOffset(0);
            }
            //每次加载完毕 置状态为下一次上啦加载
            onLoadCompleted(false);
            if (!mHasInit) {
                // On a KanKan tab that is not visible, this returns before mHasInit is set. The
                // next successful load tries the first auto-play again, and until then
                // setUserVisibleHint does not auto-play.
                if (isKanKanTab && !isVisibleToUser) {
                    return;
                }
                ShortVideoViewHolder.autoPlayVisible(mRecyclerView, mListViewAdapter.getItems(), 0);
            }
            mHasInit = true;
        } else {
            onLoadCompleted(true);
        }

    }


    private void initTxPlayer() {
        // Created once per fragment with the application context. setPlayer runs on every call so
        // that the holders get the player back after destroyPlayer.
        if (txPlayer == null) {
            txPlayer = new TXPlayer(AppContext.getContext());
            txPlayer.setUpPageId("expos_shortvideo");
            txPlayer.lockControls();
        }
        ShortVideoViewHolder.setPlayer(txPlayer);
    }

    @Override
    public void onRetryBtnClick(View v) {
        // Retry restarts from the first page.
        initData();
    }

    @Override
    public void scrollToTop() {
        // mRecyclerView is null until the view has been created.
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    @Subscribe
    public void isWifiConnected(NetworkState netEvent) {
    }

    @Subscribe
    public void handleShortVideoBackEvent(PlayProgress playProgress) {
        // Records that play should resume and the position reached on the detail page.
        isNeedContinueAutoPlay = true;
        mDurationFromDetail = playProgress.currentDuration;
    }

}
