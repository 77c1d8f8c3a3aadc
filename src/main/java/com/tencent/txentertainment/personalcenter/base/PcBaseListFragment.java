/*
 * A pull-to-refresh list fragment for personal center pages that uses its own layout and hides the
 * pull header. It wraps each subclass adapter so that the list starts with a placeholder header
 * row inflated from a layout. Refresh start and load completion are broadcast as LoadingState
 * events on the default EventBus, and requestUpdate simply reruns the subclass's initData.
 */
package com.tencent.txentertainment.personalcenter.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.app.PtrListFragment;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.model.LoadingState;
import com.tencent.txentertainment.personalcenter.PersonalCenterContracts;
import com.tencent.view.LoadMoreAdapter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public abstract class PcBaseListFragment extends PtrListFragment implements ListContract.ListHost {

    protected PersonalCenterContracts.UserInfoView mParentFragment;
    private PtrClassicFrameLayout ptrClassicFrameLayout;

    @Override
    protected int getCustomLayout() {
        return R.layout.pc_fragment_ptr_list;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater , ViewGroup container , Bundle savedInstanceState) {
        super.onCreateView(inflater , container , savedInstanceState);

        //下拉刷新布局，隐藏其头部
        ptrClassicFrameLayout = (PtrClassicFrameLayout) view.findViewById(R.id.ptr_movie_list);
        // With the header hidden and not kept during refresh, a pull shows no header area while
        // loading.
        ptrClassicFrameLayout.setKeepHeaderWhenRefresh(false);
        ptrClassicFrameLayout.getHeader().setVisibility(View.GONE);

        setStatusViewBottom();

        return view;
    }

    @Override
    protected LoadMoreAdapter createListViewAdapter(Context context , ArrayList datas) {
        HeaderAdapter adapter = createCustomPcListViewAdapter(context , datas);
        // The placeholder header layout is inflated without a parent and without being attached;
        // the RecyclerView attaches it as row 0.
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_head_hold , null , false);
        // Set before the adapter is returned, so the header is already in place when the list
        // first asks for rows.
        adapter.addHeaderView(view);
        return adapter;
    }

    protected abstract HeaderAdapter createCustomPcListViewAdapter(Context context , ArrayList datas);

    protected abstract void initData();

    @Override
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    public void requestUpdate() {
        initData();
    }

    /**
     * Stores the parent user info view in the protected field for subclasses to use.
     */
    public void serParentFragment(PersonalCenterContracts.UserInfoView fragment) {
        mParentFragment = fragment;
    }

    /**
     * 此方法是列表加载框架的方法，加载开始
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        super.onRefreshBegin(frame);
        // Paired with the false event in onLoadCompleted, so listeners can show and hide a loading
        // state.
        EventBus.getDefault().post(new LoadingState(true));
    }

    /**
     * 此方法是列表加载框架的方法，加载结束
     */
    @Override
    protected void onLoadCompleted(boolean isNetworkError) {
        super.onLoadCompleted(isNetworkError);
        // Posted whether or not the load failed with a network error.
        EventBus.getDefault().post(new LoadingState(false));
    }

}
