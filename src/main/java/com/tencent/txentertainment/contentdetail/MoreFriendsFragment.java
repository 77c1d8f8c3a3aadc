/*
 * Paged list of users linked to a film. start stores filmId and contentType and seeds the list
 * from a response fetched elsewhere, taking total from it and setting offset to its user count.
 * Later pages come from ContentModel.loadOpUsers at the current offset with a page size of 16. The
 * callback posts its work to a Handler made on the thread that ran onInitView, so list changes
 * happen on that thread. A successful load appends users and advances the offset; onLoadFinish
 * ends loading with the true flag.
 */
package com.tencent.txentertainment.contentdetail;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.app.PtrListFragment;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportHelper;
import com.tencent.txentertainment.bean.OpUsersResponseBean;
import com.tencent.txentertainment.bean.UserOpBean;
import com.tencent.view.LoadMoreAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能:用户头像list页面
 */
public class MoreFriendsFragment extends PtrListFragment<UserOpBean> {
    private Handler mHandler;

    public static int TEMP_DATA_NUM = 10;
    ContentModel moviesDetailModel;
    /**
     * Page size: 4*4 = 16 users per request.
     */
    int litmit = 4*4;
    String filmId;
    int contentType;
    @Override
    protected void onInitView() {
        moviesDetailModel = new ContentModel();
        // Made here so the model callbacks can move back to this thread.
        mHandler = new Handler();

        ReportHelper.reportClickHaoyouList(contentType);
    }

    @Override
    protected void onFragmentArgument(Bundle arguments) {

    }

    public void start(String filmId,int contentType,OpUsersResponseBean response){
        this.filmId = filmId;
        this.contentType = contentType;
        addInitData(response);
    }

    private void addInitData(OpUsersResponseBean response){
        // The response must be non-null. With total 40 and 16 users, offset becomes 16, so the
        // next loadMore asks for users starting at 16.
        setTotalCnt(response.total);
        setOffset(response.userOpBeanList.size());
        mListViewAdapter.appendItems(response.userOpBeanList);
        onLoadCompleted(false);
    }

    @Override
    protected int getNoMoreDataFooterTips() {
        return R.string.finish_load;
    }

    @Override
    protected void loadMore() {
        addData();
    }

    private void addData(){
        moviesDetailModel.loadOpUsers(filmId,getOffset(),litmit,2,new FriendsCallback());
    }

    @Override
    protected LoadMoreAdapter<UserOpBean> createListViewAdapter(Context context, ArrayList<ItemClickListener> importantLanes) {
        return new OpUserListAdapter(context,contentType,importantLanes);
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
    public void onRetryBtnClick(View view) {

    }

    @Override
    protected String getPageName() {
        return "UV_MoviesDetailMoreFriendsFragment";
    }

    class FriendsCallback extends ContentDetailCallbacks{
        @Override
        public void onOpUsersLoaded(final OpUsersResponseBean response) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Offset 0 marks a first page, so the total is taken from this response. Later
                    // pages keep the total set earlier.
                    if(getOffset() == 0){
                        setTotalCnt(response.total);
                    }
                    // A zero total leaves the items and the offset untouched and only ends
                    // loading.
                    if(response.total != 0){
                        if(getOffset() == 0){
                            // On a first page, earlier items are cleared before the fresh results
                            // are appended.
                            mListViewAdapter.clearItems();
                            mListViewAdapter.notifyDataSetChanged();
                        }

                        // Offset grows by the number of users received, for example 16 then 32,
                        // and becomes the start of the next request.
                        addOffset(response.userOpBeanList.size());
                        mListViewAdapter.appendItems(response.userOpBeanList);
                    }
                    onLoadCompleted(false);
                }
            });
        }

        @Override
        public void onLoadFinish() {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Ends loading with true, where the success path passes false.
                    onLoadCompleted(true);
                }
            });
        }
    }
}
