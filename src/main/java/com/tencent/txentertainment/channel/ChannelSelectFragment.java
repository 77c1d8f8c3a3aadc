/*
 * Shows two module lists, one in a FlowLayout and one in a three-column grid. Both are loaded
 * through one cached ModuleListResolver by getHotData and getAllData, at creation and every time
 * the fragment is unhidden. Each list falls back to its own retry layout on failure.
 * checkUpDownFail uses the two fail flags to swap the whole data area for a no-network view when
 * both lists are empty. The resolver is released in onDestroy.
 */
package com.tencent.txentertainment.channel;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.app.BaseFragment;
import com.tencent.paging.request.PageRequest;
import com.tencent.text.IconFontTextView;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.Analytics;
import com.tencent.txentertainment.resolver.ModuleListResolver;
import com.tencent.txentertainment.uicomponent.ChannelSpacingDecoration;
import com.tencent.utils.DensityUtils;
import com.tencent.view.FlowLayout;

public class ChannelSelectFragment extends BaseFragment {
    FlowLayout flowLayout;
    RecyclerView mRecyclerView;
    ChannelSelectAdapter adapter;
    /**
     * 热词没数据或者不可用时显示的
     */
    View hot_word_empty_layout, all_channel_empty_layout, ll_data, no_net_refresh;
    String TAG = "ChannelSelectFragment";
    /**
     * One resolver serves both loads; caching is enabled in initView before the first request.
     */
    ModuleListResolver getModuleListResolver = new ModuleListResolver();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_channel_select, container, false);
        initView(view);
        return view;
    }

    @Override public void onResume() {
        super.onResume();
        // A page view is reported on resume only when the fragment is visible, since show and hide
        // changes are reported in onHiddenChanged.
        if (!isHidden()) {
            Analytics.reportPageView();
        }
    }

    @Override public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Unhiding reloads both lists, so the data is refreshed each time the page is shown
            // again.
            getHotData();
            getAllData();
            Analytics.reportPageView();
        }
    }

    private void initView(View view) {
        ll_data = view.findViewById(R.id.ll_data);
        no_net_refresh = view.findViewById(R.id.no_net_refresh);
        no_net_refresh.findViewById(R.id.back).setOnClickListener(new BackClickListener(this));
        ((IconFontTextView) view.findViewById(R.id.iconfont_close)).setOnClickListener(new CloseClickListener(this));
        getModuleListResolver.setCacheEnabled(true);
        flowLayout = (FlowLayout) view.findViewById(R.id.flow_layout);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        hot_word_empty_layout = view.findViewById(R.id.hot_word_empty_layout);
        all_channel_empty_layout = view.findViewById(R.id.all_channel_empty_layout);
        // Each retry button is inside its own empty layout and reloads only its list.
        hot_word_empty_layout.findViewById(R.id.retry).setOnClickListener(new HotWordRetryListener(this));
        all_channel_empty_layout.findViewById(R.id.retry).setOnClickListener(new
                AllChannelRetryListener(this));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        // 1 is the vertical orientation.
        gridLayoutManager.setOrientation(1);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.addItemDecoration(new ChannelSpacingDecoration((int) DensityUtils.dpToPx(getActivity(), 45.2f), (int)
                DensityUtils.dpToPx(getActivity(), 38.46f)));
        adapter = new ChannelSelectAdapter(getActivity());
        mRecyclerView.setAdapter(adapter);
        getHotData();
        getAllData();
    }

    final void getHotData() {
        HotDataCallback callback = new HotDataCallback(this);
        // Differs from getAllData only in the callback and the second argument, 3 instead of 2.
        getModuleListResolver.loadModules(callback, 3, 0, new PageRequest(0, 999));
    }

    final void getAllData() {
        AllDataCallback callback = new AllDataCallback(this);
        getModuleListResolver.loadModules(callback, 2, 0, new PageRequest(0, 999));
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // The resolver is released when the fragment is destroyed.
        getModuleListResolver.release();
    }

    @Override protected String getPageName() {
        return "";
    }

    /**
     * Both flags start false and are read by checkUpDownFail.
     */
    boolean hot_word_fail = false;
    boolean all_channel_fail = false;

    final void showHotFail() {
        // The empty layout replaces the hot list only when no adapter was ever set, so a failed
        // reload leaves earlier hot data in place.
        if (flowLayout.adapter == null) {
            hot_word_empty_layout.setVisibility(View.VISIBLE);
            flowLayout.setVisibility(View.GONE);
        }
    }

    final void showAllChannelFail() {
        // Likewise, the grid is hidden only when it has no items.
        if (adapter.getItemCount() <= 0) {
            all_channel_empty_layout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    final void checkUpDownFail() {
        // Acts only when both lists are empty; if either has data, visibility is left as it is.
        if (flowLayout.adapter == null && adapter.getItemCount() <= 0) {
            // Only both failures show the no-network view; otherwise the data area stays visible
            // with its per-list empty layouts.
            if (all_channel_fail && hot_word_fail) {
                ll_data.setVisibility(View.GONE);
                no_net_refresh.setVisibility(View.VISIBLE);
            } else {
                ll_data.setVisibility(View.VISIBLE);
                no_net_refresh.setVisibility(View.GONE);
            }
        }
    }
}
