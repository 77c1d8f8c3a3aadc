/*
 * Shows one user's items of one item type as a paged grid, loading pages through OpsPresenter and
 * taking results back through the OpsView callbacks. Every load goes through realLoad: index 0
 * replaces the list, and any other index appends to it. DATA_FLAG records which kind of load is
 * running so that showUserOpsData applies the response the same way. isLoading drops new requests
 * until a success or failure callback clears it. The pull-up control stays enabled only while the
 * adapter holds fewer items than the reported total. The first load runs once, from onCreateView.
 * When contentChange is set, onResume and setUserVisibleHint reload from the start.
 */
package com.tencent.txentertainment.personalcenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.app.AppContext;
import com.tencent.app.BaseFragment;
import com.tencent.txentertainment.GlobalInfo;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.bean.SimItemInfoBean;
import com.tencent.txentertainment.bean.UserOpsResponseBean;
import com.tencent.txentertainment.uicomponent.GridSpacingDecoration;
import com.tencent.utils.DensityUtils;
import com.tencent.utils.PreferenceUtils;
import com.tencent.view.PulltoRefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户内容列表Fragment
 */

public class PcContentFragment extends BaseFragment implements PersonalCenterContracts.OpsView {
    public static String TAG = "PcContentFragment";

    private RecyclerView mRecyclerView = null;
    SimItemListAdapter adapter;
    GridLayoutManager gridLayoutManager;
    int item_type;
    int op_type;
    int total;
    int SPAN_COUNT = 2;
    boolean isLoading = false;
    long targetUserId;
    PersonalCenterContracts.ListStateCallback presenter;

    int FLAG_UPDATE = 18;
    int FLAG_LOADMORE = 19;

    int DATA_FLAG = FLAG_UPDATE;

    private PullToRefreshLayout mPullToRefreshLayout;
    private boolean firstTaskTaken = false;
    GridSpacingDecoration spaceItemDecoration;
    boolean contentChange = false;

    /**
     * The user id is stored as a string and parsed back to a long in onCreateView.
     */
    public static PcContentFragment newInstance(int itemType, int total, long user_id, int op_type) {
        Bundle bundle = new Bundle();
        PcContentFragment fragment = new PcContentFragment();
        bundle.putInt("item_type", itemType);
        bundle.putInt("total", total);
        bundle.putString("targetUserId", ""+user_id);
        bundle.putInt("op_type",op_type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pc_content, container, false);

        item_type = getArguments().getInt("item_type");
        op_type = getArguments().getInt("op_type");
        targetUserId = Long.parseLong(getArguments().getString("targetUserId"));
        total = getArguments().getInt("total");
        // Item type 100 gets two columns and every other type gets three. SPAN_COUNT also sets the
        // page size, SPAN_COUNT*5, which gives 10 or 15 items.
        if(item_type==100){
            SPAN_COUNT = 2;
        }else{
            SPAN_COUNT = 3;
        }
        mRecyclerView = (RecyclerView)view.findViewById(R.id.id_stickynavlayout_innerscrollview);

        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        initViewAndData(view);

        // startTask needs the presenter, so it must run after initViewAndData has created it.
        startTask();

        // Only the item type 1 list shows an unread count, read from "SP_VIDEO_CNT" with 0 as the
        // default.
        int unreadCount = PreferenceUtils.getInt(AppContext.getContext(), "SP_VIDEO_CNT",0);
        if(item_type==1){
            adapter.setUnreadCount(unreadCount);
        }

        return view;
    }

    private void initViewAndData(View view) {

        // The last argument tells the adapter whether the shown user is GlobalInfo.mUserId.
        adapter = new SimItemListAdapter(total, getActivity(), item_type,SPAN_COUNT,(targetUserId==GlobalInfo.mUserId));
        gridLayoutManager = new GridLayoutManager(getActivity(), SPAN_COUNT);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        // The adapter gives each position its column span, so one entry can fill several columns.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.getSpanSize(position);
            }
        });
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(adapter);
        // The first spacing is 10dp for three columns and 20dp for two; the second is fixed at
        // 19dp. Both are converted to pixels.
        int itemWidth = SPAN_COUNT==3?10:20;
         spaceItemDecoration = new GridSpacingDecoration((int) DensityUtils.dp2px(getActivity(), itemWidth), (int) DensityUtils.dp2px(getActivity(), 19));
        mRecyclerView.addItemDecoration(spaceItemDecoration);
        mPullToRefreshLayout = (PullToRefreshLayout)view.findViewById(R.id.pullrefresh_layout);
        mPullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                loadMoreData();
            }

        });
       // With a total of 0 there is nothing to page in, so pull-up starts disabled. A later
       // response can enable it again.
       if(total == 0){
           mPullToRefreshLayout.setPullUpEnable(false);
       }
        presenter = new OpsPresenter(this, targetUserId);

    }
    /**
     * Before the first load has run, this only stores the new total, and startTask's load will
     * follow later.
     */
    public void updateTotal(int total){
        this.total = total;
        if(firstTaskTaken){
            updateData();
        }
    }
    @Override
    protected String getPageName() {
        return "";
    }

    public void startTask(){
        if(!firstTaskTaken){
            firstTaskTaken = true;
            updateData();
        }
    }

    public void updateData(){
        contentChange = false;
        realLoad(0);
    }

    public void loadMoreData(){
     // The next page starts at the count already held: with 15 items loaded, the request starts at
     // index 15.
     realLoad(adapter.getDataCount());
    }

    private void realLoad(int index){
        // A call that arrives while a request is running is dropped, not queued.
        if(!isLoading){
            isLoading = true;
            if(index==0){
                DATA_FLAG = FLAG_UPDATE;
            }else{
                DATA_FLAG = FLAG_LOADMORE;
            }
            // With total 15 and 15 items held, no request is made. The pull-up is finished and
            // disabled, and isLoading is cleared right away.
            if(DATA_FLAG==FLAG_LOADMORE&&!canLoadMore()){
                isLoading = false;
                mPullToRefreshLayout.loadmoreFinish(0);
                mPullToRefreshLayout.setPullUpEnable(false);
            }else{
                presenter.loadPage(index,SPAN_COUNT*5, item_type,op_type);
            }

        }
    }
    public boolean canLoadMore(){
        return total>adapter.getDataCount();
    }
    @Override
    public void showUserOpsData(Object data) {
        isLoading = false;
        // Any response ends the pull-up indicator with code 0, even data that is not a
        // UserOpsResponseBean. In that case nothing else changes.
        mPullToRefreshLayout.loadmoreFinish(0);
       if(data instanceof UserOpsResponseBean){
           UserOpsResponseBean bean = (UserOpsResponseBean)data;
           // A refresh replaces both the total and the list with the response's values. A
           // load-more appends its items and keeps the old total.
           if(DATA_FLAG==FLAG_UPDATE){
               this.total = bean.total;
               adapter.setItems(bean.itemInfoBeenlist,total);
           }else{

               adapter.appendItems(bean.itemInfoBeenlist);
           }
           // Compared against the response's total: 20 held of 35 keeps pull-up on, while 35 of 35
           // turns it off.
           if(adapter.getDataCount()>=bean.total){
               mPullToRefreshLayout.setPullUpEnable(false);
           }else{
               mPullToRefreshLayout.setPullUpEnable(true);
           }
       }
    }

    @Override
    public void onResume() {
        super.onResume();

        // updateData clears contentChange, so each flagged change causes one reload.
        if(getUserVisibleHint()&&contentChange){
            updateData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The adapter is null until onCreateView runs, and this hint can arrive before that.
        if(isVisibleToUser&&adapter!=null){
            adapter.notifyDataSetChanged();
        }
        if(isVisibleToUser&&contentChange){
            updateData();
        }
    }

    @Override
    public void showGetOpsFail() {
        // Code 1 ends the pull-up indicator as a failure. The items already shown stay as they
        // are, and the next pull-up retries the same index.
        isLoading = false;
        mPullToRefreshLayout.loadmoreFinish(1);
    }

    private void createInitData(){
        List<SimItemInfoBean> list = new ArrayList<SimItemInfoBean>();
        for(int i = 0;i<SPAN_COUNT*5;i++){
            list.add(new SimItemInfoBean());
        }
        adapter.setItems(list,SPAN_COUNT*5);
    }

    /**
     * Only events of type 12 reach the item type 1 list. A positive count reloads from index 0,
     * while zero or less only redraws with the new count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewPost(ItemCountBean item){
        if(item.type == 12&&item_type==1){
            adapter.setUnreadCount(item.num);
            if(item.num>0){
                updateData();
            }else{
                adapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.cancelLoad();
    }
}
