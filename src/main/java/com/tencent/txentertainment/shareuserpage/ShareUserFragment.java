/*
 * Shows a paged list of the resources a user has shared, fetching pages through a Presenter that
 * the host passes to start. start stores the user id and presenter and loads the first page at
 * offset 0; loadMore fetches the next page from the current offset, PAGE_LIMIT items at a time. A
 * reply at offset 0 replaces the rows and reports the total through the presenter, while a later
 * reply is appended; either way the offset advances by the page size. Refresh is switched off, so
 * the no-data views and the list holder are toggled by hand.
 */
package com.tencent.txentertainment.shareuserpage;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.net.RequestError;
import com.tencent.app.PtrListFragment;
import com.tencent.mvp.callback.Listener;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.bean.ShareUser2ResBean;
import com.tencent.txentertainment.resolver.response.GetUserShareResResponse;
import com.tencent.txentertainment.uicomponent.LinearDividerDecoration;
import com.tencent.view.LoadMoreAdapter;

import java.util.ArrayList;
import java.util.List;

public class ShareUserFragment extends PtrListFragment{
    private static final int PAGE_LIMIT=10;
    /**
     * Stays -1 until start stores the real id.
     */
    private long mUserId=-1;
    /**
     * Supplied by start; getDataFromModuleModel calls it, so start must run before any load,
     * including loadMore.
     */
    ShareUserContract.Presenter presenter;
    private View ptrView;
    private View llNoData;
    private TextView  tvNoData;
    private Boolean isMySelf;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_shareuser,container,false);
        initView(view);
        // Caches the no-data and list-holder views that setEmpty and handleResponseData toggle, so
        // onCreateView must have run before start.
        shareUserInitView(view);
        return view;
    }

    @Override
    protected void onFragmentArgument(Bundle argument) {

    }

    public void shareUserInitView(View view){
        llNoData = view.findViewById(R.id.ll_recent_no_data);
        tvNoData = (TextView) view.findViewById(R.id.tv_no_data);
        ptrView = view.findViewById(R.id.ptr_holder);
        // Both no-data views start hidden; setEmpty shows them and a non-empty first page hides
        // them again.
        llNoData.setVisibility(View.GONE);
        tvNoData.setVisibility(View.GONE);
    }

    @Override
    public boolean checkCanDoRefresh(View view) {
        // Pull-to-refresh is disabled here and in canRefresh; the list only grows through start
        // and loadMore.
        return false;
    }

    @Override
    public void onRetryBtnClick(View v) {

    }

    @Override
    protected boolean canRefresh() {
        return false;
    }

    @Override
    protected ArrayList<ItemClickListener> getOnItemClickListener() {
        return null;
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected void onInitView() {
        LinearDividerDecoration lines = new LinearDividerDecoration(
                1,
                1.0F,
                1.0F,
                0.0F,
                1.0F);
        lines.setDividerColor(Color.parseColor("#EEEEEE"));
        // Runs on the base class's init hook and adds a single divider decoration to
        // mRecyclerView.
        mRecyclerView.addItemDecoration(lines);
    }
    private void initData(){
        // Resetting the offset to 0 makes handleResponseData treat the reply as a first page: it
        // clears the adapter and reports the total.
        setOffset(0);
        addData();
    }
    private void addData(){
        getDataFromModuleModel();
    }
    private void getDataFromModuleModel(){
        String userId=String.valueOf(mUserId);
        Listener.Observer<GetUserShareResResponse> observer = new Listener.Observer<GetUserShareResResponse>() {
            @Override
            public void onValue(GetUserShareResResponse response) {
                // The model passes null when the request reports failure; that case ends loading
                // with true and leaves the rows as they are.
                if (response!=null) {
                    ShareUserFragment.this.handleResponseData(response);
                }
                else {
                    ShareUserFragment.this.onLoadCompleted(true);
                }
            }

            @Override
            public void onEvent(RequestError error) {
                ShareUserFragment.this.onLoadCompleted(true);
            }
        };
        // Asks for PAGE_LIMIT items from the current offset, e.g. offset 20 requests items 20 to
        // 29.
        presenter.requestShareUsers(observer,userId,getOffset(),PAGE_LIMIT);
    }
    private void handleResponseData(GetUserShareResResponse response){
        // Without base_res and its db_param there is no total to read, so the page is dropped and
        // loading ends with true.
        if (response == null || response.getBase_res() == null ||
                response.getBase_res().getDb_param() == null) {
            onLoadCompleted(true);
            return;
        }
        List<ShareUser2ResBean> shareResList = response.getShareResList();
        int resTotal =response.getBase_res().getDb_param().getTotal();

        if (shareResList != null && shareResList.size() > 0) {
            // The total is recorded only on the first page, so later pages never overwrite it;
            // visibility 0 equals View.VISIBLE.
            if(getOffset() == 0) {
                setTotalCnt(resTotal);
                presenter.updateResTotal(resTotal,0);
            }
            // A non-empty page whose total is 0 is still treated as empty and shows the no-data
            // views.
            if(resTotal != 0) {
                if(getOffset() == 0) {
                    ptrView.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                    tvNoData.setVisibility(View.GONE);
                    // The first page replaces the old rows and sets the offset to its size; e.g.
                    // 10 items gives offset 10, and a following page of 7 moves it to 17.
                    mListViewAdapter.clearItems();
                    handleAddData(shareResList);
                    setOffset(shareResList.size());
                } else {
                    handleAddData(shareResList);
                    addOffset(shareResList.size());
                }
            } else {
                setEmpty();
            }
        } else if (getOffset() == 0) {
            setEmpty();
        }
        // Reached for each reply that passed the null checks, including empty pages, so the base
        // class is told loading finished with false.
        onLoadCompleted(false);
    }
    private void handleAddData(List<ShareUser2ResBean> listBean){
        mListViewAdapter.appendItems(listBean);
    }

    @Override
    protected void loadMore() {
        addData();
    }

    @Override
    protected List<RecyclerView.ItemDecoration> createItemDecoration(Context context) {
        return null;
    }

    @Override
    protected int getNoMoreDataFooterTips() {
        return R.string.finish_load;
    }

    @Override
    protected LoadMoreAdapter createListViewAdapter(Context context, ArrayList arrayList) {
        // The passed list is ignored; a fresh ShareUserListAdapter holds the rows that
        // handleAddData appends.
        return new ShareUserListAdapter(getActivity());
    }
    public void start(long userId,Boolean isRefresh,Boolean isMySelf,ShareUserContract.Presenter presenter){
        mUserId=userId;
        this.isMySelf=isMySelf;
        this.presenter=presenter;
        // For the user's own page the no-data views are shown first, but initData still runs, and
        // a non-empty first page with a non-zero total makes the list visible again.
        if(this.isMySelf) setEmpty();
        initData();
    }
    /**
     * Shows the no-data message and hides the list holder; the views must already have been found
     * by shareUserInitView.
     */
    public void setEmpty(){
        llNoData.setVisibility(View.VISIBLE);
        tvNoData.setVisibility(View.VISIBLE);
        ptrView.setVisibility(View.GONE);
    }
}
