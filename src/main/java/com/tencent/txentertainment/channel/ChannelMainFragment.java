/*
 * Drives a three-column channel page: it builds the ChannelAdapter2, its spacing decoration and a
 * ChannelPresenter2, then loads data, and the presenter answers through the ChannelView callbacks.
 * Module-list results are posted to the UI thread, while recommend results are written into the
 * adapter's shared list map and announced by sending message 3 to the handler. handleDataChangeMsg
 * applies those messages only while the fragment is visible to the user. Every cast to
 * ChannelAdapter2 holds because createGridAdapter is what supplies mPtrGridAdapter.
 */
package com.tencent.txentertainment.channel;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.log.Logger;
import com.tencent.utils.StringUtils;
import com.tencent.txentertainment.ui.decoration.GridSpacingDecoration;
import com.tencent.txentertainment.apputils.Analytics;
import com.tencent.txentertainment.apputils.favorite.FavoriteManager;
import com.tencent.txentertainment.bean.FilmInfoBean;
import com.tencent.txentertainment.bean.ModuleBean;
import com.tencent.txentertainment.channel.presenter.ChannelPresenter2;
import com.tencent.txentertainment.channel.presenter.ChannelView;
import com.tencent.txentertainment.core.AppContextHolder;
import com.tencent.txentertainment.home.HomeChannelRepository;
import com.tencent.utils.DensityUtils;
import com.tencent.utils.ThreadUtils;
import com.tencent.view.BaseGridAdapter;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * ChannelFragment的子类
 * 主要负责ChannelFragment中的View的渲染控制
 */
public class ChannelMainFragment extends ChannelFragment implements ChannelView {

    String TAG = ChannelMainFragment.class.getSimpleName();
    private GridSpacingDecoration mRecyclerViewDecroation;

    /**
     * Message codes 3 and 4 get names; codes 1 and 2 are matched as plain literals in
     * handleDataChangeMsg.
     */
    private final int MSG_NOTIFY_RECOMMEND_DATA_CHANGE = 3;
    private final int MSG_RESET_ITEM_DECORATION = 4;

    public ChannelMainFragment() {
    }

    public static ChannelMainFragment newInstance(long moduleId, int position) {
        ChannelMainFragment fragment = new ChannelMainFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("moduleId", moduleId);
        bundle.putInt("tabPosition", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same as the overload above, but no "tabPosition" is put in the arguments.
     */
    public static ChannelMainFragment newInstance(long moduleId) {
        ChannelMainFragment fragment = new ChannelMainFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("moduleId", moduleId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void handleDataChangeMsg(Message msg) {
        // While hidden, messages are dropped and only isNeedNotifyAll is set to true.
        if (getUserVisibleHint()) {
            if (msg.what == MSG_NOTIFY_RECOMMEND_DATA_CHANGE) { //推荐位更新
                int index = ((ChannelAdapter2) mChannelAdapter).getRecommendIndex();
                // The recommend row sits one position after the recommend index, so index 5
                // refreshes adapter item 6 with the current recommend list.
                mChannelAdapter.updateItem(index + 1, ((ChannelAdapter2) mChannelAdapter).getRecommendList());
            } else if (msg.what == MSG_RESET_ITEM_DECORATION) {
                // The decoration is detached while its positions are reset from the recommend
                // index, then attached again so the list lays out with the new values.
                mRecyclerView.removeItemDecoration(mRecyclerViewDecroation);
                mRecyclerViewDecroation.setRecommendPosition(((ChannelAdapter2) mChannelAdapter).getRecommendIndex());
                mRecyclerViewDecroation.setHeaderCount(((ChannelAdapter2) mChannelAdapter).getRecommendIndex());
                mRecyclerView.addItemDecoration(mRecyclerViewDecroation);
            } else if (msg.what == 1) {
                // For code 1, only the item at msg.arg1 is refreshed before loading is marked
                // finished.
                mChannelAdapter.refreshItem(msg.arg1);
                onFinishLoad(false);
            } else if (msg.what == 2) {
                mChannelAdapter.refreshAll();
            }
        } else {
            isNeedNotifyAll = true;
        }
    }

    @Override
    protected void onInitView() {
        isCreated = true;
        setEnableLoadMore(false);
        mGridLayoutManager.a(new ChannelScrollListener(this));

        // The presenter must exist before the data loader below, which is given it.
        mHomeChannelPresenter = new ChannelPresenter2(mModuleId, new HomeChannelRepository(), this);
        mHomeChannelPresenter.setCacheEnabled(true);
        mHomeChannelPresenter.setAutoRefresh(true);

        // The adapter built by createGridAdapter is kept as the channel adapter.
        mChannelAdapter = (ChannelAdapter2) mPtrGridAdapter;
        mChannelAdapter.setModuleId(mModuleId);
        ((ChannelAdapter2) mChannelAdapter).setAdapterListener(new ChannelAdapterListener(this));
        mChannelAdapter.setDataLoader(new ChannelDataLoader(getActivity(), mHomeChannelPresenter, mChannelAdapter,
                                                            mCurrentTab, mModuleId));
        // Its first argument, 3, matches getSpanCount.
        mRecyclerViewDecroation = new GridSpacingDecoration(3, 8.65f, 14.42f);
        mRecyclerView.addItemDecoration(mRecyclerViewDecroation);
        mRecyclerView.setAdapter(mChannelAdapter);
        // The horizontal padding uses the same 14.42 dp value that the decoration receives.
        mRecyclerView.setPadding((int) DensityUtils.dpToPx(AppContextHolder.getContext(), 14.42f), 0,
                (int) DensityUtils.dpToPx(AppContextHolder.getContext(), 14.42f), 0);
        mRecyclerView.setItemAnimator(null);
        // View type 0 keeps up to 14 recycled views.
        mRecyclerView.getRecycledViewPool().setMaxRecycledViews(0, 14);

        // This map is the adapter's own data, so the writes in showRecommendView change what the
        // adapter shows.
        mListDataMap = mChannelAdapter.getListDataMap();
        // Loading starts only after the adapter, listener and data loader are wired.
        mHomeChannelPresenter.loadData();
        Analytics.reportEvent("expose_page", mModuleId, 0L, null, "");
    }

    @Override
    protected List<RecyclerView.ItemDecoration> createItemDecoration(Context context) {
        // Returns no list; the spacing decoration is attached directly in onInitView.
        return null;
    }

    @Override
    public void showModuleLists(ArrayList<ModuleBean> moduleBeans, boolean isCache) {
        // Wrapping the update in ModuleListUpdater makes it run on the UI thread, whichever thread
        // calls this method.
        ThreadUtils.runOnUiThread(new ModuleListUpdater(this, moduleBeans));
    }

    /**
     * 展示推荐影片View
     */
    @Override
    public void showRecommendView(long i, ArrayList<FilmInfoBean> simpleFilmInfoBeanList, int actionType) {
        // Results are ignored until both the adapter and a recommend module exist.
        if (mChannelAdapter != null && mRecommendBean != null) {
            mListDataMap.put(mRecommendBean.moduleId, simpleFilmInfoBeanList);
            // Code 3 is MSG_NOTIFY_RECOMMEND_DATA_CHANGE, which refreshes the recommend row.
            mHandler.sendEmptyMessage(3);
        }
    }

    @Override
    public void showRecommendEmptyView() {
        if (mChannelAdapter != null && mRecommendBean != null) {
            if (((ChannelAdapter2) mChannelAdapter).getRecommendBean() != null) {
                ((ChannelAdapter2) mChannelAdapter).getRecommendBean().viewState = 1;
                // The list is cleared in place, so the adapter, which shares the same map, sees it
                // empty.
                if (mListDataMap.get(mRecommendBean.moduleId) != null) {
                    mListDataMap.get(mRecommendBean.moduleId).clear();
                }
                mHandler.sendEmptyMessage(3);
            }
        }
    }

    @Override
    public void showRecommendFailView() {
        if (mChannelAdapter != null) {
            // Unlike the empty case, the existing recommend list is kept; only viewState changes
            // to 3.
            if (((ChannelAdapter2) mChannelAdapter).hasRecommendBean()) {
                ((ChannelAdapter2) mChannelAdapter).getRecommendBean().viewState = 3;
                mHandler.sendEmptyMessage(3);
            }
        }
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // A pull-to-refresh turns off the presenter's auto refresh before the base class starts
        // the refresh.
        mHomeChannelPresenter.setAutoRefresh(false);
        super.onRefreshBegin(frame);
    }

    @Override
    public int getSpanCount() {
        return 3;
    }

    /**
     * moduleBean is dereferenced for its moduleId, so it must not be null; the click event carries
     * both this channel's id and the clicked module's id.
     */
    final void handleFilmItemClick(String filmId, int filmSource, String filmTitle, ModuleBean moduleBean,
                                   View view, String itemTraceInfo) {
        FavoriteManager.getInstance().recordClick(filmId);
        Logger.info(TAG, "home not recommend click  itemId:" + filmId);
        Analytics.reportEvent("click_tiaomu", mModuleId, moduleBean.moduleId, filmId, filmTitle);
        logItemClickExcep(filmSource, filmId, filmTitle);
        Analytics.reportItemClick(getActivity(), view, itemTraceInfo, filmSource, filmId, filmTitle);
    }

    private void logItemClickExcep(int filmSource, String filmId, String filmTitle) {
        // A debug line is written only when the source is 0 or the id or title is empty.
        if (filmSource == 0 || StringUtils.isEmpty(filmId) || StringUtils.isEmpty(filmTitle)) {
            Logger.debug(TAG,
                    "ChannelFragment itemClick: " + "点击类型:" + filmSource + "电影id" + filmId + "电影标题" + filmTitle);
        }
    }

    @Override
    public BaseGridAdapter createGridAdapter(Context context, ArrayList datas) {
        return new ChannelAdapter2(context, datas, mCurrentTab);
    }

    @Override
    protected void refreshChannelModules() {
        super.refreshChannelModules();
        if (mRecommendBean != null) {
            // Once the base modules are refreshed, recommend data is requested again, with the
            // arguments 0 and 30, when a recommend module is known.
            mHomeChannelPresenter.loadRecommendData(mRecommendBean.moduleId, 0, 30);
        }
    }
}
