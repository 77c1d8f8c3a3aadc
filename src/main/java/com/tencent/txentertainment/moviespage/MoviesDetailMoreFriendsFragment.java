/*
 * Shows a paged list of user operations on one film. The first page comes from the caller through
 * the fragment arguments, and later pages are requested through MoviesDetailModel. onInitView
 * reads the arguments, builds the model around a MoviesDetailCallback that wraps this fragment,
 * and loads the initial response into the adapter. Each loadMore asks for the next page from the
 * current offset.
 */
package com.tencent.txentertainment.moviespage;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.app.PtrListFragment;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.Analytics;
import com.tencent.txentertainment.bean.OpUsersResponseBean;
import com.tencent.txentertainment.bean.UserOpBean;
import com.tencent.view.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class MoviesDetailMoreFriendsFragment extends PtrListFragment<UserOpBean> {
    public static String FILM_ID = "film_id";
    public static String OP_RSP_BEAN = "op_bean";
    public static int TEMP_DATA_NUM = 10;
    String filmId;
    int contentType;
    MoviesDetailModel moviesDetailModel;
    Handler mHandler;
    /**
     * Page size for every loadMore request; the first page holds however many items the caller's
     * response contained.
     */
    int litmit = 16;

    /**
     * The response travels through the Bundle as a Serializable. contentType is used both for
     * analytics and by the adapter.
     */
    public static MoviesDetailMoreFriendsFragment newInstance(String filmId, int contentType, OpUsersResponseBean opUsersRspBean) {
        MoviesDetailMoreFriendsFragment fragment = new MoviesDetailMoreFriendsFragment();
        Bundle args = new Bundle();
        args.putString(FILM_ID, filmId);
        args.putSerializable(OP_RSP_BEAN, opUsersRspBean);
        args.putInt("contentType", contentType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onInitView() {
        moviesDetailModel = new MoviesDetailModel(new MoviesDetailCallback(this));
        mHandler = new Handler();

        if (getArguments() != null) {
            filmId = getArguments().getString(FILM_ID);
            contentType = getArguments().getInt("contentType");
            addInitData((OpUsersResponseBean) getArguments().getSerializable(OP_RSP_BEAN));
        }
        // Runs even without arguments, in which case contentType is still 0.
        Analytics.reportContentType(contentType);
    }

    /**
     * Takes the total from the response and sets the offset to the initial list size, so the next
     * request continues after it. For example, 10 items out of 40 give offset 10, and loadMore
     * then asks for 16 items starting at 10. The response and its list must be non-null.
     */
    private void addInitData(OpUsersResponseBean rspBean) {
        setTotalCnt(rspBean.total);
        setOffset(rspBean.userOpBeanList.size());
        mListViewAdapter.setData(rspBean.userOpBeanList);
        onLoadCompleted(false);
    }

    @Override
    public void onRetryBtnClick(View v) {
    }

    @Override
    protected int getNoMoreDataFooterTips() {
        return R.string.customloadingfooter_no_more_friends;
    }

    @Override
    protected void loadMore() {
        addData();
    }

    private void addData() {
        // Uses the offset set by addInitData (and by the base class as pages arrive) with a page
        // size of litmit.
        moviesDetailModel.requestOpUsers(filmId, getOffset(), litmit, 2);
    }

    @Override
    protected BaseListAdapter<UserOpBean> createListViewAdapter(Context context, ArrayList<ItemClickListener> items) {
        return new MoviesDetailFriendsAdapter(context, contentType, items);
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
    protected String getPageName() {
        return "UV_MoviesDetailMoreFriendsFragment";
    }
}
